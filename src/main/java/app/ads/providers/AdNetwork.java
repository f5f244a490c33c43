/*
 * Enumerates the supported ad networks; each constant passes its own name string.
 */
package app.ads.providers;

public enum AdNetwork  {
    ADMOB("ADMOB"),
    FACEBOOK("FACEBOOK"),
    STARTAPP("STARTAPP"),
    APPNEXT("APPNEXT"),
    APPLOVIN("APPLOVIN"),
    DUMMY("DUMMY");

    AdNetwork(String name) {

    }
}

package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad listener, under the shrunk name the providers call. Every event
 * is empty here; a provider overrides the ones it reports.
 */
public abstract class a_2 {
    // Closed: an interstitial was dismissed (for a banner, the user left the app)
    public void a() {
    }

    // Failed to load, with an error code
    public void a(int errorCode) {
    }

    // Impression
    public void b() {
    }

    // Opened: an interstitial covers the screen
    public void c() {
    }

    // Loaded
    public void d() {
    }

    // Clicked through to the advertiser
    public void e() {
    }

    // Clicked
    public void G() {
    }
}

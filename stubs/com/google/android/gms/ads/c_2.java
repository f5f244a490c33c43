package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad request, under the shrunk names the providers call; a_2 is its
 * builder. The stand-in serves no real ads, so a request carries nothing.
 */
public class c_2 {

    public static class a_2 {
        // Adds a test device: every ad of the stand-in is a test ad already
        public a_2 b(String deviceId) {
            return this;
        }

        // Builds the request
        public c_2 a() {
            return new c_2();
        }
    }
}

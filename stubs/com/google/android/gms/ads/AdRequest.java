package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad request and its builder. The stand-in serves no real ads, so a
 * request carries nothing.
 */
public class AdRequest {

    public static class Builder {
        // Every ad of the stand-in is a test ad already
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

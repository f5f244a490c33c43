package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad size; BANNER is the 50 dp high banner.
 */
public class AdSize {
    /**
     * The SDK defines many more sizes.
     */
    public static final AdSize BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}

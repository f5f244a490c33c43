package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's banner size.
 */
public class AdSize {
    /**
     * Only one size here; the SDK defines more.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}

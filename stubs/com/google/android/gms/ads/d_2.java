package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad size, under the shrunk names the providers call; j is the
 * 320x50 dp banner.
 */
public class d_2 {
    public static final d_2 j = new d_2(320, 50);

    final int widthDp;
    final int heightDp;

    private d_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}

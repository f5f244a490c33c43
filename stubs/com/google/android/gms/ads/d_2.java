package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad size, under the shrunk names the providers call; j is the
 * 50 dp high banner.
 */
public class d_2 {
    public static final d_2 j = new d_2(50);

    final int heightDp;

    private d_2(int heightDp) {
        this.heightDp = heightDp;
    }
}

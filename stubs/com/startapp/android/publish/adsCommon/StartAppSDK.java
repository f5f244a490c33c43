package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp SDK's set-up: it keeps the app id that its ads load for.
 */
public class StartAppSDK {
    private static String appId;

    /**
     * Context and the return-ad flag are ignored here.
     */
    public static void init(Context context, String appId, boolean enableReturnAds) {
        StartAppSDK.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }
}

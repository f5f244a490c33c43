package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the AdMob SDK's interstitial, under the shrunk name the providers call. A load
 * answers later on the main thread, loaded when the ad unit id is not empty; showing a loaded ad
 * reports it opened, then closed, and uses it up.
 */
public class h {
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private a_2 listener;
    private boolean loaded;

    public h(Context context) {
    }

    // Sets the ad unit id
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Sets the listener
    public void a(a_2 listener) {
        this.listener = listener;
    }

    // Loads an ad for the request
    public void a(c_2 request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = !TextUtils.isEmpty(adUnitId);
                if (loaded) {
                    listener.d();
                } else {
                    listener.a(ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    // Whether an ad is loaded
    public boolean a() {
        return loaded;
    }

    // Shows the loaded ad
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.c();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.a();
            }
        });
    }
}

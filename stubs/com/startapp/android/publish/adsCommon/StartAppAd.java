package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * Stand-in for the StartApp SDK's full-screen ad. A load answers later on the main thread,
 * received when StartAppSDK was given an app id that is not empty; showing a ready ad reports it
 * displayed, then hidden, and uses it up; one that is not ready is reported not displayed.
 */
public class StartAppAd implements Ad {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public StartAppAd(Context context) {
    }

    // No splash screen is shown by the stand-in, so there is none to turn off.
    public static void disableSplash() {
    }

    public void loadAd(final AdEventListener listener) {
        final String appId = StartAppSDK.getAppId();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ready = !TextUtils.isEmpty(appId);
                if (ready) {
                    listener.onReceiveAd(StartAppAd.this);
                } else {
                    listener.onFailedToReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Nothing is put on screen and adClicked is never called; adHidden follows on the next
     * main-loop turn, while the SDK waits for the user to close the ad.
     */
    public boolean showAd(final AdDisplayListener listener) {
        if (!ready) {
            listener.adNotDisplayed(this);
            return false;
        }
        ready = false;
        listener.adDisplayed(this);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.adHidden(StartAppAd.this);
            }
        });
        return true;
    }
}

package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppSDK;

/**
 * Stand-in for the StartApp SDK's banner: a plain coloured view with the network's name. A load
 * answers later on the main thread, received when StartAppSDK was given an app id that is not
 * empty; a click is reported to the listener.
 */
public class Banner extends TextView {
    private static final int HEIGHT_DP = 50;

    private BannerListener listener;

    public Banner(Context context) {
        super(context);
        setText("StartApp");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF6A1B9A);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (HEIGHT_DP * getResources().getDisplayMetrics().density));
        // Only the listener hears a click here; nothing opens, while the SDK takes the user to the
        // ad's target.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(Banner.this);
            }
        });
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final String appId = StartAppSDK.getAppId();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    listener.onFailedToReceiveAd(Banner.this);
                } else {
                    listener.onReceiveAd(Banner.this);
                }
            }
        });
    }
}

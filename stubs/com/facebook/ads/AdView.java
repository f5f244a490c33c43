package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the Facebook Audience Network SDK's banner: a plain coloured view with the
 * network's name. A load answers later on the main thread, loaded when the placement id is not
 * empty; a click is reported to the listener.
 */
public class AdView extends TextView implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setText("Facebook");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF3B5998);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (adSize.heightDp * getResources().getDisplayMetrics().density));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAdClicked(AdView.this);
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * No network request is made and onLoggingImpression is never called, while the SDK reports an
     * impression once a loaded banner is seen.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(AdView.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No placement id"));
                } else {
                    listener.onAdLoaded(AdView.this);
                }
            }
        });
    }
}

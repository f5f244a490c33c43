package com.appnext.banners;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

/**
 * Stand-in for the Appnext SDK's banner: a plain coloured view with the network's name. A load
 * answers later on the main thread, loaded when the placement id is not empty; a click is
 * reported to the listener.
 */
public class BannerView extends TextView {
    private String placementId;
    private BannerListener listener;

    public BannerView(Context context) {
        super(context);
        setText("Appnext");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF00897B);
        setGravity(Gravity.CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAdClicked();
            }
        });
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerSize(BannerSize bannerSize) {
        setMinimumHeight((int) (bannerSize.heightDp * getResources().getDisplayMetrics().density));
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored and no network call is made; adImpression is never called here, while
     * the SDK reports an impression once a loaded banner is seen.
     */
    public void loadAd(BannerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(new AppnextError(AppnextError.NO_ADS));
                } else {
                    listener.onAdLoaded(placementId, AppnextAdCreativeType.STATIC);
                }
            }
        });
    }
}

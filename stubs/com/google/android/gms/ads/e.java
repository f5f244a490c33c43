package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the AdMob SDK's banner view, under the shrunk name the providers call: a plain
 * coloured view with the network's name. A load answers later on the main thread, loaded when the
 * ad unit id is not empty; a click is reported to the listener.
 */
public class e extends TextView {
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private String adUnitId;
    private a_2 listener;

    public e(Context context) {
        super(context);
        setText("AdMob");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF1A73E8);
        setGravity(Gravity.CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.G();
            }
        });
    }

    public void setAdSize(d_2 size) {
        setMinimumHeight((int) (size.heightDp * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    // Loads an ad for the request
    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    listener.a(ERROR_CODE_INVALID_REQUEST);
                } else {
                    listener.d();
                }
            }
        });
    }
}

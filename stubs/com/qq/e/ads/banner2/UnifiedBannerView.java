// Stand-in for the GDT ad service (com.qq.e): a banner view that fills with a plain "Ad" view when its load answers.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import standin.AdServices;

/**
 * No close button is drawn and clicks are not handled, so onADClosed and onADClicked never fire,
 * unlike the GDT banner, whose close button reports onADClosed.
 */
public class UnifiedBannerView extends FrameLayout {
    private static final int HEIGHT_DP = 50;

    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdServices.later(this, () -> {
            if (posId.isEmpty()) {
                listener.onNoAD(AdError.noAd(posId));
                return;
            }
            removeAllViews();
            addView(AdServices.adView(getContext(), Color.rgb(0x1E, 0x88, 0xE5)), ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (HEIGHT_DP * getResources().getDisplayMetrics().density));
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void destroy() {
        AdServices.cancel(this);
        removeAllViews();
    }
}

// Stand-in for the TT ad service (com.bytedance.sdk.openadsdk): a splash, a plain "Ad" view that reports itself shown once on screen and times out a few seconds later.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import standin.AdServices;

/**
 * This splash has no skip control and handles no clicks, so onAdSkip and onAdClicked never fire,
 * unlike the SDK's splash, which shows a skip button.
 */
public class TTSplashAd {
    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = AdServices.adView(context, Color.rgb(0x8E, 0x24, 0xAA));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE);
                    AdServices.later(TTSplashAd.this, listener::onAdTimeOver, AdServices.SPLASH_MS);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                AdServices.cancel(TTSplashAd.this);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}

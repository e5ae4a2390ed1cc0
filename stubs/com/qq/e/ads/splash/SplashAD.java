// Stand-in for the GDT ad service (com.qq.e): a splash ad that shows a plain "Ad" view in its container for a few seconds.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

import standin.AdServices;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, View skipContainer, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        AdServices.later(this, () -> {
            if (posId.isEmpty()) {
                listener.onNoAD(AdError.noAd(posId));
                return;
            }
            container.addView(AdServices.adView(container.getContext(), Color.rgb(0x8E, 0x24, 0xAA)),
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onADPresent();
            listener.onADExposure();
            AdServices.later(this, listener::onADDismissed, AdServices.SPLASH_MS);
        });
    }

    /** Extra data of the ad; the stand-in's ads carry none. */
    public Map<String, String> getExt() {
        return Collections.emptyMap();
    }
}

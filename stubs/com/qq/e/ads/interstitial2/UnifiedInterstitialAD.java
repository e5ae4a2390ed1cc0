// Stand-in for the GDT ad service (com.qq.e): a picture interstitial that loads for a non-empty posId and, once shown, plays through at once.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import standin.AdServices;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    // The stand-in's interstitials are pictures: the video settings have nothing to act on.
    public void setVideoOption(VideoOption option) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadAD() {
        AdServices.later(this, () -> {
            if (posId.isEmpty()) {
                listener.onNoAD(AdError.noAd(posId));
                return;
            }
            loaded = true;
            listener.onADReceive();
        });
    }

    /** Shows a loaded ad, which is closed as soon as it has been seen; does nothing before the load answers. */
    public void showAsPopupWindow() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onADOpened();
        listener.onADExposure();
        listener.onADClosed();
    }

    /** The shown ad has already closed itself: nothing is left open. */
    public void close() {
    }

    public void destroy() {
        AdServices.cancel(this);
        loaded = false;
    }
}

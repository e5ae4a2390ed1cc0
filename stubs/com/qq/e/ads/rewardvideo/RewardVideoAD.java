// Stand-in for the GDT ad service (com.qq.e): a reward video that loads for a non-empty posId and, once shown, plays through at once.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

import standin.AdServices;

public class RewardVideoAD {
    /** How long a loaded video may be shown, on the elapsedRealtime clock. */
    public static final long LIFETIME_MS = 30 * 60 * 1000;

    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdServices.later(this, () -> {
            if (posId.isEmpty()) {
                listener.onError(AdError.noAd(posId));
                return;
            }
            loaded = true;
            expireTimestamp = SystemClock.elapsedRealtime() + LIFETIME_MS;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        if (!loaded || shown) {
            listener.onError(new AdError(AdError.NO_AD, "video not loaded or already shown"));
            return;
        }
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        listener.onReward();
        listener.onADClose();
    }

    /** The ad's price; -1 as the stand-in's ads are not priced. */
    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    /** Extra data of the ad; the stand-in's ads carry none. */
    public Map<String, Object> getExts() {
        return Collections.emptyMap();
    }
}

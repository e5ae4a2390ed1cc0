// Stand-in for the TT ad service (com.bytedance.sdk.openadsdk): the ad loader; a non-empty code id gets one ad, an empty one an error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.AdServices;

public class TTAdNative {
    public static final int NO_AD = 100;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Runs load after the answer delay when the slot has a code id; otherwise reports the error there. */
    private void answer(final AdSlot slot, final ErrorListener listener, final Runnable load) {
        AdServices.later(this, () -> {
            if (slot.getCodeId().isEmpty()) {
                listener.onError(NO_AD, "no ad for an empty code id");
            } else {
                load.run();
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        answer(slot, listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.getRewardName(), slot.getRewardAmount()));
            listener.onRewardVideoCached();
        });
    }

    /** Interstitials and banners are the same plain express ad here. */
    public void loadInteractionExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        answer(slot, listener, () -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context))));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadInteractionExpressAd(slot, listener);
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        answer(slot, listener, () -> listener.onFeedAdLoad(Collections.singletonList(
                new TTFeedAd(slot.getCodeId(), AdServices.pictureUrl(context, slot.getCodeId())))));
    }

    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeoutMs) {
        // timeoutMs is ignored and onTimeout is never called here, unlike the TT service, which
        // calls it when no splash loads in time.
        answer(slot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}

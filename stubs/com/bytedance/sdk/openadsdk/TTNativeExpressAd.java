// Stand-in for the TT ad service (com.bytedance.sdk.openadsdk): an express ad rendered as a plain "Ad" view, with a close mark when a dislike callback is set.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.AdServices;

/**
 * Unlike the SDK, whose close mark opens a dislike dialog for the user to pick a reason, this
 * close mark at once reports position 0 with a fixed reason; the activity passed to
 * setDislikeCallback is ignored.
 */
public class TTNativeExpressAd {
    public static final int HEIGHT_DP = 50;
    public static final String DISLIKE_REASON = "不感兴趣";

    private final Context context;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View view;

    TTNativeExpressAd(Context context) {
        this.context = context;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        AdServices.later(this, () -> {
            float density = context.getResources().getDisplayMetrics().density;
            FrameLayout frame = new FrameLayout(context);
            frame.addView(AdServices.adView(context, Color.rgb(0xFB, 0x8C, 0x00)),
                    FrameLayout.LayoutParams.MATCH_PARENT, (int) (HEIGHT_DP * density));
            if (dislikeCallback != null) {
                TextView close = new TextView(context);
                close.setText("×");
                close.setTextColor(Color.WHITE);
                close.setOnClickListener(v -> dislikeCallback.onSelected(0, DISLIKE_REASON));
                frame.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            view = frame;
            listener.onRenderSuccess(view, context.getResources().getConfiguration().screenWidthDp, HEIGHT_DP);
        });
    }

    /** Shows the rendered ad as an interstitial, which is seen and dismissed at once; does nothing before it renders. */
    public void showInteractionExpressAd(Activity activity) {
        if (view == null) {
            return;
        }
        listener.onAdShow(view, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE);
        if (listener instanceof AdInteractionListener) {
            ((AdInteractionListener) listener).onAdDismiss();
        }
    }

    public void destroy() {
        AdServices.cancel(this);
        view = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}

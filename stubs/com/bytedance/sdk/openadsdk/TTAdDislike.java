// Stand-in for the TT ad service (com.bytedance.sdk.openadsdk): the dislike choice an ad's close mark offers.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}

// Stand-in for the TT ad service (com.bytedance.sdk.openadsdk): a large-image feed ad (image mode 3) with an icon, one image and a landing page.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTFeedAd implements TTNativeAd {
    private final String codeId;
    private final String pictureUrl;

    TTFeedAd(String codeId, String pictureUrl) {
        this.codeId = codeId;
        this.pictureUrl = pictureUrl;
    }

    public int getImageMode() {
        return TTAdConstant.IMAGE_MODE_LARGE_IMG;
    }

    public String getTitle() {
        return codeId + " title";
    }

    public String getDescription() {
        return codeId + " description";
    }

    public String getSource() {
        return codeId + " source";
    }

    public TTImage getIcon() {
        return new TTImage(pictureUrl);
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(pictureUrl));
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    /** Only a download ad needs the activity; this one opens a landing page. */
    public void setActivityForDownloadApp(Activity activity) {
    }

    /** Clicks on the given views reach the listener; the ad reports itself shown when its container reaches the screen. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(TTFeedAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}

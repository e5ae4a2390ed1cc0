// Stand-in for the GDT ad service (com.qq.e): a native picture ad (pattern type 1: picture, icon, title, description) that is not an app.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.AdServices;

public class NativeUnifiedADData {
    /** Extra data of the ad; the stand-in's ads carry none. */
    public final Map<String, Object> ext = new HashMap<>();

    private final String title;
    private final String desc;
    private final String imgUrl;
    private NativeADEventListener eventListener;

    public NativeUnifiedADData(String title, String desc, String imgUrl) {
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
    }

    public int getAdPatternType() {
        return 1;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIconUrl() {
        return imgUrl;
    }

    public List<String> getImgList() {
        return Collections.singletonList(imgUrl);
    }

    public int getPictureWidth() {
        return AdServices.PICTURE_WIDTH;
    }

    public int getPictureHeight() {
        return AdServices.PICTURE_HEIGHT;
    }

    /** The ad's price; -1 as the stand-in's ads are not priced. */
    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public int getVideoDuration() {
        return 0;
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    /** Clicks on the given views reach the event listener; the ad reports its exposure once bound. */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
        AdServices.later(this, () -> {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    /** A picture ad has no video: it is cached at once, and there is nothing to bind or resume. */
    public void preloadVideo(final VideoPreloadListener listener) {
        AdServices.later(this, listener::onVideoCached);
    }

    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) {
    }

    public void resume() {
    }

    public void destroy() {
        AdServices.cancel(this);
        eventListener = null;
    }
}

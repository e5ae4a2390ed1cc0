// Stand-in for the GDT ad service (com.qq.e): a content-list picture ad that is not an app and has no video.
package com.qq.e.ads.nativ;

import android.util.Log;
import android.view.View;

import com.qq.e.ads.ContentAdType;
import com.qq.e.ads.contentad.ContentAdData;

public class NativeMediaADData implements ContentAdData {
    private final String title;
    private final String desc;
    private final String imgUrl;

    public NativeMediaADData(String title, String desc, String imgUrl) {
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
    }

    @Override
    public ContentAdType getType() {
        return ContentAdType.AD;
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

    public boolean isAPP() {
        return false;
    }

    public int getAPPStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public void onExposured(View view) {
        Log.d("NativeMediaADData", "exposed: " + title);
    }

    public void onClicked(View view) {
        Log.d("NativeMediaADData", "clicked: " + title);
    }

    /** A picture ad holds nothing to release; the stand-in logs that it was let go. */
    public void destroy() {
        Log.d("NativeMediaADData", "destroyed: " + title);
    }

    // A picture ad has no video: nothing to preload, bind, play or listen to.
    public boolean isVideoAD() {
        return false;
    }

    public boolean isVideoLoaded() {
        return false;
    }

    public boolean isPlaying() {
        return false;
    }

    public void preLoadVideo() {
    }

    public void bindView(MediaView view, boolean useDefaultController) {
    }

    public void play() {
    }

    public void setMediaListener(MediaListener listener) {
    }

    public void setVolumeOn(boolean on) {
    }
}

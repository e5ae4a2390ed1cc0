// Stand-in for the GDT ad service (com.qq.e): loads native picture ads for a non-empty posId.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.AdServices;

public class NativeUnifiedAD {
    private final Context context;
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    // The stand-in's native ads are pictures: the video settings have nothing to act on.
    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    public void loadData(final int count) {
        AdServices.later(this, () -> {
            if (posId.isEmpty()) {
                listener.onNoAD(AdError.noAd(posId));
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 1; i <= count; i++) {
                ads.add(new NativeUnifiedADData(posId + " ad " + i, posId + " description " + i,
                        AdServices.pictureUrl(context, posId)));
            }
            listener.onADLoaded(ads);
        });
    }
}

// Stand-in for the GDT ad service (com.qq.e): loads a content list, one article and one picture ad, for a non-empty posId.
package com.qq.e.ads.contentad;

import android.content.Context;

import com.qq.e.ads.nativ.NativeMediaADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.AdServices;

/**
 * Each load answers with exactly one article and one ad made from posId and the page and channel
 * numbers, instead of the entries the GDT service sends; appId and the manual flag are ignored.
 */
public class ContentAD {
    private final Context context;
    private final String posId;
    private final ContentADListener listener;

    public ContentAD(Context context, String appId, String posId, ContentADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(final int page, final int channel, boolean manual) {
        AdServices.later(this, () -> {
            if (posId.isEmpty()) {
                listener.onNoContentAD(AdError.NO_AD);
                return;
            }
            String picture = AdServices.pictureUrl(context, posId);
            List<ContentAdData> list = new ArrayList<>();
            list.add(new ContentData(posId + " article " + page, posId + " channel " + channel, picture));
            list.add(new NativeMediaADData(posId + " ad " + page, posId + " ad description " + page, picture));
            listener.onContentADLoaded(list);
        });
    }

    public interface ContentADListener {
        void onADVideoLoaded(ContentAdData data);

        void onContentADError(ContentAdData data, int errno);

        void onContentADLoaded(List<ContentAdData> list);

        void onContentADStatusChanged(ContentAdData data);

        void onNoContentAD(int errno);
    }
}

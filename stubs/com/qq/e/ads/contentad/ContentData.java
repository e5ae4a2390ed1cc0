// Stand-in for the GDT ad service (com.qq.e): a content-list article with a big picture.
package com.qq.e.ads.contentad;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.qq.e.ads.ContentAdType;

import java.util.Collections;
import java.util.List;

/**
 * onExpouse and onClick only write to the log, where the GDT article reports the exposure or click
 * to its service, and the publish time is when this object was made.
 */
public class ContentData implements ContentAdData {
    private final String title;
    private final String from;
    private final String imageUrl;
    private final long published = SystemClock.elapsedRealtime();

    public ContentData(String title, String from, String imageUrl) {
        this.title = title;
        this.from = from;
        this.imageUrl = imageUrl;
    }

    @Override
    public ContentAdType getType() {
        return ContentAdType.INFORMATION;
    }

    public ContentType getContentType() {
        return ContentType.ARTICLE;
    }

    public boolean isBigPic() {
        return true;
    }

    public List<String> getImages() {
        return Collections.singletonList(imageUrl);
    }

    public String getTitle() {
        return title;
    }

    public String getFrom() {
        return from;
    }

    /** How long ago the article was published. */
    public String getElapseTime() {
        return (SystemClock.elapsedRealtime() - published) / 60000 + "分钟前";
    }

    /** Labels belong to videos; an article has none. */
    public String getLabel() {
        return "";
    }

    public void onExpouse(View view) {
        Log.d("ContentData", "exposed: " + title);
    }

    public void onClick(View view) {
        Log.d("ContentData", "clicked: " + title);
    }
}

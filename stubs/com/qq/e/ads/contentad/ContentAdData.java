// Stand-in for the GDT ad service (com.qq.e): an entry of a content list.
package com.qq.e.ads.contentad;

import com.qq.e.ads.ContentAdType;

public interface ContentAdData {
    ContentAdType getType();
}

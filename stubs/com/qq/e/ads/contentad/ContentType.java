// Stand-in for the GDT ad service (com.qq.e): the kind of a content-list article.
package com.qq.e.ads.contentad;

public enum ContentType {
    ARTICLE,
    VIDEO
}

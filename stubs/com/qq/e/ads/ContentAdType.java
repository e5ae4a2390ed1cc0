// Stand-in for the GDT ad service (com.qq.e): what an entry of a content list is, an ad or an article.
package com.qq.e.ads;

public enum ContentAdType {
    AD,
    INFORMATION
}

// Stand-in for the GDT ad service (com.qq.e): what a native ad's video preload reports.
package com.qq.e.ads.nativ;

public interface VideoPreloadListener {
    void onVideoCacheFailed(int errorNo, String message);

    void onVideoCached();
}

// Stand-in for the TT ad service (com.bytedance.sdk.openadsdk): its entry point, holding the config it was started with.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        manager.config = config;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}

// Stand-in for the TT ad service (com.bytedance.sdk.openadsdk): the manager that makes ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdConfig config;

    /** Fails like an unstarted service when TTAdSdk.init has not been called. */
    public TTAdNative createAdNative(Context context) {
        if (config == null) {
            throw new IllegalStateException("TTAdSdk.init has not been called");
        }
        return new TTAdNative(context);
    }

    /** The stand-in needs no permission, so it asks for none. */
    public void requestPermissionIfNecessary(Context context) {
    }
}

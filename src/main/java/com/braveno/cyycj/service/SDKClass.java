package com.braveno.cyycj.service;

import android.content.Context;
import android.content.Intent;

/**
 * Base of the game's native bridges. The activity calls init once it has made its frame, then
 * hands its own life-cycle calls on; a bridge overrides the ones it needs.
 */
public abstract class SDKClass {
    /**
     * Called once per activity, after its frame is the content view, so a bridge may add views to
     * it.
     */
    public abstract void init(Context context);

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }
}

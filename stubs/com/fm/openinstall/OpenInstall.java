// Stand-in for the install-attribution service (com.fm.openinstall): reads the channel code and bind data from the link that woke or launched the app.
package com.fm.openinstall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    public static final String CHANNEL_CODE = "channelCode";
    public static final String BIND_DATA = "bindData";

    private static Intent launchIntent;

    /** Keeps the launch intent of the activity given, which the install answer reads. */
    public static void init(Context context) {
        launchIntent = context instanceof Activity ? ((Activity) context).getIntent() : null;
    }

    /** Answers, at once, only for an intent that carries a link; a null callback is ignored. */
    public static void getWakeUp(Intent intent, AppWakeUpAdapter callback) {
        if (callback != null && intent != null && intent.getData() != null) {
            callback.onWakeUp(data(intent.getData()));
        }
    }

    /** Answers on the main thread with the launch link's values, or empty ones when the launch carried no link. */
    public static void getInstall(final AppInstallAdapter callback, int timeoutSeconds) {
        // timeoutSeconds is ignored here, unlike the OpenInstall service, which waits up to that
        // long for its answer.
        new Handler(Looper.getMainLooper()).post(() -> callback.onInstall(data(launchIntent == null ? null : launchIntent.getData())));
    }

    private static AppData data(Uri link) {
        if (link == null || link.isOpaque()) {
            return new AppData("", "");
        }
        return new AppData(orEmpty(link.getQueryParameter(CHANNEL_CODE)), orEmpty(link.getQueryParameter(BIND_DATA)));
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}

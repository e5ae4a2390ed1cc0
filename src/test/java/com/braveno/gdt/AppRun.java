package com.braveno.gdt;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.androidquery.callback.BitmapAjaxCallback;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the app from AppActivity as Android does. The bridges keep their state in static fields,
 * which a real process starts fresh and Robolectric keeps from test to test: each test starts
 * with them as the class first had them.
 */
public abstract class AppRun {
    /**
     * Lines the bridges send to the game. Tests compare them with script().
     */
    protected static final String SUC = "nativeData.onWatchVideoSuc()";
    protected static final String FAIL = "nativeData.onWatchVideoFail()";
    protected static final String INTERACTION_SUC = "nativeData.onInteractionAdSuc()";
    protected static final String FEED_FAIL = "nativeData.onFeedFail()";
    protected static final String SPLASH_FINISH = "nativeData.onSplashFinish()";

    private static final Class<?>[] BRIDGES = {SysTools.class, OpenInstallSDK.class, GDTSDK.class, TTSDK.class};
    private static Map<Field, Object> fresh;

    protected ActivityController<AppActivity> controller;
    protected AppActivity app;

    @Before
    public void freshProcess() throws Exception {
        if (fresh == null) {
            fresh = new LinkedHashMap<>();
            for (Class<?> bridge : BRIDGES) {
                for (Field field : bridge.getDeclaredFields()) {
                    // Final fields are left alone. Only references are put back, so an object a
                    // test changed in place keeps that change if it is the first one.
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        // Bridge fields are private.
                        field.setAccessible(true);
                        fresh.put(field, field.get(null));
                    }
                }
            }
        }
        for (Map.Entry<Field, Object> entry : fresh.entrySet()) {
            entry.getKey().set(null, entry.getValue());
        }
        // This must run before every test. See PictureFetches.
        PictureFetches.clear();
    }

    /**
     * android-query keeps each picture fetch in a static queue until its answer reaches the main
     * thread. Robolectric drops the answers a test leaves there, and a later fetch of the same URL
     * would wait in the queue for ever.
     */
    private static final class PictureFetches extends BitmapAjaxCallback {
        static void clear() {
            clearTasks();
        }
    }

    protected AppActivity launch(Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so each bridge's init and
        // onResume have run when it returns.
        controller = Robolectric.buildActivity(AppActivity.class, intent).setup();
        app = controller.get();
        return app;
    }

    protected AppActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN));
    }

    /** Lets the main thread run what is due within the next ms milliseconds. */
    protected static void idle(long ms) {
        // idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** How often this message has been logged under this tag. */
    protected static long logged(String tag, String message) {
        // Counts exact matches. A message with extra text does not count.
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(message)).count();
    }

    protected static String text(View root, int id) {
        // Throws if the id is absent or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The script lines the game has received so far. */
    protected static List<String> script() {
        List<String> lines = new ArrayList<>();
        // This works only if the bridge logs each line it sends under its TAG, in the order sent.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }
}

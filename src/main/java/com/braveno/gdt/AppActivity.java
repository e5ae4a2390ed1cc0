package com.braveno.gdt;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.braveno.cyycj.service.SDKClass;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The activity Android launches. Its content is one frame, into which the bridges put their ad
 * views; it creates the four bridges, inits them, and hands its life-cycle calls on to them.
 */
public class AppActivity extends Cocos2dxActivity {
    private RelativeLayout frame;
    /**
     * The bridges get init, resume, new intent and destroy in this order.
     */
    private final SDKClass[] sdks = {new SysTools(), new OpenInstallSDK(), new GDTSDK(), new TTSDK()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frame = new RelativeLayout(this);
        setContentView(frame);
        // This runs after setContentView, because the bridges put their views into the frame.
        for (SDKClass sdk : sdks) {
            sdk.init(this);
        }
    }

    /**
     * Null until onCreate has run.
     */
    public RelativeLayout getFrame() {
        return frame;
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (SDKClass sdk : sdks) {
            sdk.onResume();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (SDKClass sdk : sdks) {
            sdk.onNewIntent(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Bridges are told first, while the frame and the activity are still whole.
        for (SDKClass sdk : sdks) {
            sdk.onDestroy();
        }
        super.onDestroy();
    }
}

// Stand-in for the Cocos engine's script bridge: logs each script line the game would receive.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    /**
     * Nothing is evaluated here, unlike Cocos2d-x, whose bridge runs the script in the engine.
     */
    public static int evalString(String value) {
        Log.i(TAG, value);
        return 0;
    }
}

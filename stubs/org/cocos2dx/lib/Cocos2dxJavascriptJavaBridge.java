/*
 * Stand-in for the Cocos2d-x JavaScript bridge. There is no JavaScript engine here: each script is
 * logged, so a run shows what the game was told.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        // Only logs and returns 0; the engine's evalString runs the script.
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString: " + value);
        return 0;
    }
}

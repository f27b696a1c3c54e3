package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the Cocos2d-x engine's Activity. It has no GL thread, so runOnGLThread posts the
 * runnable to the main looper.
 */
public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        new Handler(getMainLooper()).post(runnable);
    }
}

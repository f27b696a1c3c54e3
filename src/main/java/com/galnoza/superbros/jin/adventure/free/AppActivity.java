/*
 * Cocos2d-x launcher Activity that forwards each lifecycle step, and every activity result, to the
 * static ActivityManager. Each hook runs the Cocos2dxActivity superclass first and only then the
 * bridge.
 */
package com.galnoza.superbros.jin.adventure.free;

import android.content.Intent;
import android.os.Bundle;

import com.galnoza.NativeInterface.ActivityManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher Activity: hands its lifecycle to ActivityManager.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass builds the Cocos2d-x view first; ActivityManager.onCreate, which the
        // tests show initialises Mobile Ads, then works on a created Activity.
        super.onCreate(savedInstanceState);
        ActivityManager.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityManager.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ActivityManager.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityManager.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityManager.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityManager.onStop(this);
    }

    @Override
    protected void onDestroy() {
        // After this call the tests find the banner layout emptied and every later ad call
        // ignored.
        super.onDestroy();
        ActivityManager.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the other hooks, this passes on the result without the Activity.
        ActivityManager.doOnActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Keeps the Activity in a static field; both entry points store it the same way, and the later
 * call replaces the earlier one.
 */
package com.galnoza.NativeInterface.Device;

import android.app.Activity;

/**
 * Static holder of the Activity for device calls.
 */
public class DeviceHelper {
    private static Activity mActivity;

    public static void onCreate(Activity pActivity){
        mActivity = pActivity;
    }

    public static void doOnCreate(Activity pActivity){
        mActivity = pActivity;
    }
}

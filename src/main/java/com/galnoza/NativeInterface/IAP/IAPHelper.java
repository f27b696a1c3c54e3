/*
 * Receives the Activity's lifecycle and activity-result hooks for in-app purchases. Creation
 * stores the Activity in a static field and replaces any earlier one.
 */
package com.galnoza.NativeInterface.IAP;

import android.app.Activity;
import android.content.Intent;

/**
 * Static holder of the Activity for in-app purchases.
 */
public class IAPHelper {
    private static Activity mActivity;

    public static void doOnCreate(Activity pActivity){
        mActivity = pActivity;
    }

    public static void doOnStart(Activity pActivity){

    }

    public static void doOnResume(Activity pActivity){

    }

    public static void doOnPause(Activity pActivity){

    }

    public static void doOnDestroy(Activity pActivity){

    }

    public static void doOnActivityResult(int requestCode, int resultCode, Intent data){

    }
}

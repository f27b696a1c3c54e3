/*
 * Obtains the Firebase Analytics instance for the given Activity when it is created and keeps it
 * in a static field.
 */
package com.galnoza.NativeInterface.Analytics.Firebase;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Holds Firebase Analytics for the Activity.
 */
public class FirebaseAnalyticsHelper {
    private static FirebaseAnalytics mFirebaseAnalytics;

    public static void doOnCreate(Activity pActivity){
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(pActivity);
    }
}

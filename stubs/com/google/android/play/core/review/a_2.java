package com.google.android.play.core.review;

import android.content.Context;

import y4.b_2;

/**
 * Stand-in for the Play in-app review API's factory: makes the review manager.
 */
public class a_2 {

    public static b_2 a(Context context) {
        return new b_2();
    }
}

package com.google.android.play.core.review;

/**
 * Stand-in for the Play in-app review API's review flow information.
 */
public class ReviewInfo {
}

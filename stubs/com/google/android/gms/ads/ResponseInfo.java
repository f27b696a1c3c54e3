package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' response information.
 */
public class ResponseInfo {
}

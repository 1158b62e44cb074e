/*
 * Stand-in for the Google Mobile Ads SDK, which is not served: it loads no ad, and every load
 * reports a failure to its listener or callback.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}

/*
 * Stand-in for the Google Mobile Ads SDK, which is not served: it loads no ad, and every load
 * reports a failure to its listener or callback.
 */
package com.google.android.gms.ads;

/**
 * Banner events; each does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}

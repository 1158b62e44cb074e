/*
 * Stand-in for the Google Mobile Ads SDK, which is not served: it loads no ad, and every load
 * reports a failure to its listener or callback.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * A full-screen ad. No load succeeds, so no instance is ever handed out.
 */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        // The failure is reported before load returns, whereas the SDK reports either outcome
        // later.
        callback.onAdFailedToLoad(new LoadAdError("No ad for " + adUnitId + ": ads stand-in"));
    }

    public abstract void show(Activity activity);
}

/*
 * Stand-in for the Google Mobile Ads SDK, which is not served: it loads no ad, and every load
 * reports a failure to its listener or callback.
 */
package com.google.android.gms.ads;

/**
 * Why a load failed.
 */
public final class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Message only; the SDK's error also carries a code and domain.
        return message;
    }
}

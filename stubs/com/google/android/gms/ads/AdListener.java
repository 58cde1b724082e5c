/*
 * Stand-in for Google Mobile Ads' ad listener (the ad service is not rebuilt).
 */
package com.google.android.gms.ads;

/**
 * Only onAdLoaded here; the real class has more callbacks.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}

// Stand-in for the Google Mobile Ads interstitial: no network; loaded when asked; a shown ad closes at once; it logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.*;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private boolean loaded;
    private AdListener adListener;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    /**
     * Never calls onAdLoaded on the listener, unlike the real ad, which calls it when loading
     * finishes.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = true;
        Log.i("Ads", "InterstitialAd " + adUnitId + " loaded");
    }

    public boolean isLoaded() { return loaded; }

    public void show() {
        loaded = false;
        Log.i("Ads", "InterstitialAd " + adUnitId + " shown");
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdClosed());
    }
}

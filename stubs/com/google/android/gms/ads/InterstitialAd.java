// Stand-in for the AdMob SDK, not served here: loadAd loads at once and reports it on
// the main thread; show() reports the ad opened and then closed, as if the user closed it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Always succeeds and never calls onAdFailedToLoad; the ad unit id is ignored.
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            adListener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        // Closes at once, where AdMob calls onAdClosed only after the user dismisses the ad.
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}

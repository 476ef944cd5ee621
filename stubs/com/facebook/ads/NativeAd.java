// Stand-in for Facebook's ad SDK, not served here: loadAd loads at once and
// reports it on the main thread; the ad's texts are plain placeholders.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {

    private NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        // Always succeeds, so onError and onMediaDownloaded are never called, unlike Facebook's
        // loader, which can fail.
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdLoaded(this));
    }

    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdSocialContext() {
        return "Social context";
    }

    public String getAdBodyText() {
        return "Ad text";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Does nothing in this stub, where Facebook's SDK wires up the clickable views and logs
     * impressions.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
    }
}

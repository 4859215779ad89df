package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Stand-in for the Yandex Mobile Ads SDK's full-screen ad (an ad service, not to be had here):
 * a load tells the listener that the ad loaded (or failed, see AdRequest), and show() tells it
 * that the ad was shown and then dismissed. Nothing is drawn.
 */
public class InterstitialAd {
    private InterstitialAdEventListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context) {
    }

    /** The stand-in serves no real ads, so the unit id is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setInterstitialAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.answer(() -> {
            if (!destroyed) {
                loaded = true;
                listener.onAdLoaded();
            }
        }, () -> {
            if (!destroyed) {
                loaded = false;
                listener.onAdFailedToLoad(new AdRequestError());
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Unlike the SDK, nothing is displayed. Shown and dismissed are reported at once,
     * synchronously, and a second show before a new load does nothing.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdShown();
            listener.onAdDismissed();
        }
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}

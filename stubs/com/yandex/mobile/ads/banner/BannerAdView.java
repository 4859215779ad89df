package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.RelativeLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Stand-in for the Yandex Mobile Ads SDK's banner (an ad service, not to be had here): a plain,
 * empty view whose loads answer its listener (or fail, see AdRequest).
 */
public class BannerAdView extends RelativeLayout {
    private BannerAdEventListener listener;
    private boolean destroyed;

    public BannerAdView(Context context) {
        super(context);
    }

    /** The stand-in serves no real ads, so the unit id is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, no ad is fetched or drawn: the request only posts one of the two callbacks,
     * and a destroyed view drops it.
     */
    public void loadAd(AdRequest request) {
        request.answer(() -> {
            if (!destroyed) {
                listener.onAdLoaded();
            }
        }, () -> {
            if (!destroyed) {
                listener.onAdFailedToLoad(new AdRequestError());
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}

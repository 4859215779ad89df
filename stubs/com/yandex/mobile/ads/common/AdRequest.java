package com.yandex.mobile.ads.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Yandex Mobile Ads SDK's ad request (an ad service, not to be had here).
 * Loads through it always succeed, unless a test has called setLoadsFail(true).
 */
public final class AdRequest {
    private static boolean loadsFail;

    private AdRequest() {
    }

    /** Test switch of the stand-in: makes every following load fail until it is cleared. */
    public static void setLoadsFail(boolean fail) {
        loadsFail = fail;
    }

    /** Answers a load made with this request on the main thread, as the SDK does. */
    public void answer(Runnable loaded, Runnable failed) {
        // Nothing is fetched, unlike the SDK. loadsFail is read at this call, not when the posted
        // callback runs.
        new Handler(Looper.getMainLooper()).post(loadsFail ? failed : loaded);
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

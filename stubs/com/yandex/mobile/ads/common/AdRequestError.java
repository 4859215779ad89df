package com.yandex.mobile.ads.common;

/** Stand-in for the Yandex Mobile Ads SDK's load error (an ad service, not to be had here). */
public final class AdRequestError {
}

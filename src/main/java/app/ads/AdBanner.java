/*
 * Wraps one BannerAdView that screens move between their own layouts. Load results flip
 * displayType, and screens read it to choose between attaching the view and calling refresh again.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

import ru.zenvitra.testsystempython3x.R;

/**
 * Рекламный баннер, общий для всех экранов. Экраны ставят bannerView в свой linear_advert,
 * пока displayType = PLACE, и вызывают refresh(), пока displayType = REFRESH.
 */
public class AdBanner implements BannerAdEventListener {
    public enum DisplayType {
        PLACE,
        REFRESH
    }

    public DisplayType displayType = DisplayType.PLACE;
    public BannerAdView bannerView;

    public AdBanner(Context context, String adUnitId) {
        bannerView = new BannerAdView(context);
        bannerView.setAdUnitId(adUnitId);
        bannerView.setBannerAdEventListener(this);
        // Loading starts as soon as the banner exists, before any screen attaches it.
        refresh();
    }

    /** Загружаем баннер заново */
    public void refresh() {
        bannerView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdLoaded() {
        displayType = DisplayType.PLACE;
    }

    @Override
    public void onAdFailedToLoad(AdRequestError error) {
        // A failed load only records REFRESH; nothing loads again until a screen calls refresh.
        displayType = DisplayType.REFRESH;
    }

    /** Переносим баннер в linear_advert экрана rootView */
    public void attach(View rootView) {
        // A view can have only one parent, so the banner leaves the previous screen's layout
        // before addView, which would otherwise throw.
        detach();
        ((ViewGroup) rootView.findViewById(R.id.linear_advert)).addView(bannerView);
    }

    /** Убираем баннер с экрана */
    public void detach() {
        if (bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
    }
}

/*
 * Robolectric tests of the ad layer: the banner view moving into each screen's advert slot, the
 * interstitial shown before the bad-answer screen, and the error screen when every load fails.
 * Failure is toggled through a static switch on AdRequest, so each test resets it afterwards.
 * Timed retries are driven by advancing the main looper's clock rather than by real waiting.
 */
package ru.zenvitra.testsystempython3x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yandex.mobile.ads.common.AdRequest;

import org.junit.After;
import org.junit.Test;

/** Banner, interstitial and the ad-error screen. */
public class AdsTest extends AppTest {
    /**
     * Runs after every test, because the fail switch is static and would otherwise carry into
     * later tests.
     */
    @After
    public void loadsSucceed() {
        AdRequest.setLoadsFail(false);
    }

    @Test
    public void bannerMovesToEachScreensAdvertSlot() {
        click(R.id.button_start);
        // One banner view instance is reused, so its parent shows which screen last took it into
        // its slot.
        assertEquals(activity.findViewById(R.id.linear_advert), session.adBanner.bannerView.getParent());
        answer(true);
        assertEquals(activity.findViewById(R.id.linear_advert), session.adBanner.bannerView.getParent());
        click(R.id.button_continue);
        assertEquals(activity.findViewById(R.id.linear_advert), session.adBanner.bannerView.getParent());
    }

    @Test
    public void wrongAnswerShowsLoadedInterstitialThenBadScreen() {
        click(R.id.button_start);
        // Starting a quiz must already have an interstitial loaded so the wrong answer below can
        // show it.
        assertTrue(activity.interstitialAd.isLoaded());
        option(false).performClick();
        activity.findViewById(R.id.button_answer).performClick();
        // Pressing Answer shows the ad before any idling, and showing it uses it up.
        assertFalse(activity.interstitialAd.isLoaded());

        // The bad-answer screen loads the next one; with none loaded it opens at once.
        idle();
        assertEquals("Неправильно (1/10)", text(R.id.text_caption));
        assertTrue(activity.interstitialAd.isLoaded());
        click(R.id.button_continue);
        // Destroying the preloaded ad forces the next wrong answer down the path with no ad.
        activity.interstitialAd.destroy();
        answer(false);
        assertEquals("Неправильно (2/10)", text(R.id.text_caption));
    }

    @Test
    public void failedLoadsShowErrorScreenThatClosesToMainMenu() {
        AdRequest.setLoadsFail(true);
        click(R.id.button_start);
        // With loads failing, the flag is already set once the quiz starts.
        assertTrue(activity.adFailed);
        answer(true);
        // Because adFailed is set, answering leads to the error screen instead of the right-answer
        // screen.
        assertEquals(activity.getString(R.string.text_noLoad), text(R.id.text_caption));
        click(R.id.button_close);
        assertTrue(shown(R.id.button_start));
    }

    @Test
    public void failedBannerIsLoadedAgain() {
        AdRequest.setLoadsFail(true);
        // Refreshing while loads fail leaves the banner without an ad, and the question screen
        // then does not attach it.
        session.adBanner.refresh();
        idle();
        click(R.id.button_start);
        assertNull(session.adBanner.bannerView.getParent());
        AdRequest.setLoadsFail(false);
        // Two 5 s steps give the screen's timed retries room to run now that loads succeed.
        wait(5000);
        wait(5000);
        assertEquals(activity.findViewById(R.id.linear_advert), session.adBanner.bannerView.getParent());
    }

    @Test
    public void screensLeftBehindDoNotTakeTheBanner() {
        click(R.id.button_start);
        AdRequest.setLoadsFail(true);
        session.adBanner.refresh();
        idle();
        // The right-answer screen retries at 0, 5 and 10 s, the next question screen at 2.5 s and
        // 7.5 s; the load that works comes at 5 s from the screen left behind.
        answer(true);
        wait(2500);
        click(R.id.button_continue);
        wait(500);
        AdRequest.setLoadsFail(false);
        wait(10000);
        // The banner must end up in the slot of the screen now shown, even though the load that
        // worked came from the screen left behind.
        assertEquals(activity.findViewById(R.id.linear_advert), session.adBanner.bannerView.getParent());
    }
}

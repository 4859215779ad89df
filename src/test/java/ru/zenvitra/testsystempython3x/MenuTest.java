/*
 * Robolectric tests of the screens reached from the main menu and settings: help, settings,
 * results, respect, the other-apps list, and the font-size and keep-screen-on controls. Each test
 * starts at the main menu and moves by clicks and Back, telling which screen is open by the
 * presence of a view id. The other-apps test also starts a local HTTP icon server and Picasso's
 * provider, so that row icons load over the network and can be awaited.
 */
package ru.zenvitra.testsystempython3x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import iconserver.IconServer;

/** Main menu, help, settings, other apps and respect screens. */
public class MenuTest extends AppTest {
    @Test
    public void mainMenuButtonsOpenTheirScreens() {
        // Help is left with its close button, while settings, results and respect are left with
        // Back; each step returns to the main menu before the next button.
        click(R.id.button_help);
        assertEquals(activity.getString(R.string.help_caption_pravila), text(R.id.text_caption));
        click(R.id.button_close);
        click(R.id.button_settings);
        assertTrue(shown(R.id.seek_font_size));
        back();
        click(R.id.button_results);
        assertTrue(shown(R.id.list_results));
        back();
        click(R.id.button_respect);
        // The respect screen is identified by the activity's current page rather than by a view
        // id.
        assertEquals(StartContainer.Screen.RESPECT, activity.page);
        back();
        click(R.id.button_close);
        click(R.id.button_start);
        assertTrue(shown(R.id.button_answer));
        // Starting must also set inProgress on the session, not only change the view.
        assertTrue(session.inProgress);
    }

    @Test
    public void fontSizeSeekBarSetsQuestionTextSize() {
        click(R.id.button_settings);
        SeekBar seekBar = activity.findViewById(R.id.seek_font_size);
        // A fresh launch starts the seek bar at 5.
        assertEquals(5, seekBar.getProgress());
        seekBar.setProgress(2);
        // Progress 2 puts 17 in the label, and the question text must later be drawn at 17 sp.
        assertTrue(text(R.id.text_font_size).contains(" 17 "));
        back();
        click(R.id.button_start);
        // getTextSize reports pixels, so 17 sp is converted with the device metrics before
        // comparing.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, activity.getResources().getDisplayMetrics());
        assertEquals(size, ((TextView) activity.findViewById(R.id.text_question)).getTextSize(), 0.01);
    }

    @Test
    public void keepScreenOnSwitchSetsAndClearsFlag() {
        click(R.id.button_settings);
        click(R.id.switch_keep_screen_on);
        assertTrue(session.keepScreenOn);
        // Masks the window flags so that only the keep-screen-on bit is compared.
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        click(R.id.switch_keep_screen_on);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void resetProgressStartsNewQuiz() {
        // Fakes a finished quiz sitting on its last question, so the reset has all of that state
        // to clear.
        session.progress.currentIndex = session.questions.size() - 1;
        session.quizFinished = true;
        session.ready = true;
        click(R.id.button_settings);
        click(R.id.button_reset);
        back();
        click(R.id.button_start);
        // After the reset, Start opens question 1 instead of the faked finished quiz.
        assertEquals("Вопрос номер 1 из 10", text(R.id.text_caption));
    }

    @Test
    public void otherAppsListOpensStorePages() throws Exception {
        // Picasso needs its content provider registered to obtain a context under Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Serves icons under the app's icon prefix; the finally block stops the server even when
        // an assertion fails.
        HttpServer icons = IconServer.start(activity.getString(R.string.prefix_png_ico));
        try {
            click(R.id.button_settings);
            click(R.id.button_other_apps);
            ViewGroup list = activity.findViewById(R.id.recycler_view01);
            // The list must lay out one row per app.
            assertEquals(session.apps.size(), list.getChildCount());
            ViewGroup row = (ViewGroup) list.getChildAt(1);
            assertEquals(session.apps.get(1).name, ((TextView) row.findViewById(R.id.app_name)).getText().toString());
            assertEquals(session.apps.get(1).description, ((TextView) row.findViewById(R.id.app_description)).getText().toString());
            ImageView icon = row.findViewById(R.id.recycler_image);
            // Icons arrive from background threads, so the loop sleeps real time and advances the
            // looper to deliver them, giving up after 100 rounds.
            for (int i = 0; i < 100 && icon.getDrawable() == null; i++) {
                Thread.sleep(20);
                wait(250);
            }
            assertNotNull(icon.getDrawable());

            row.performClick();
            // Tapping row 1 must start a view intent for that app's store page.
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + session.apps.get(1).packageName, store.getDataString());

            // Both the close button and Back return to settings.
            click(R.id.button_close);
            assertTrue(shown(R.id.seek_font_size));
            click(R.id.button_other_apps);
            back();
            assertTrue(shown(R.id.seek_font_size));
        } finally {
            icons.stop(0);
        }
    }
}

/*
 * Drives the app's launch under Robolectric. One test runs the splash activity itself, replays the
 * intent it recorded into StartContainer, then prints and renders what the screen shows. The other
 * tests start from the activity and session that AppTest prepares, relaunching or restoring where
 * the case needs it. collectTexts supplies the visible text for the first test's check.
 */
package ru.zenvitra.testsystempython3x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;

import iconserver.IconServer;

/**
 * The app's start, as its host does it: SplashActivity opens StartContainer and finishes.
 * Prints the texts of the screen and saves it to target/start-screen.png (the README's start).
 * Restart after the process was killed, Back, the night theme and keeping the screen on.
 */
public class StartTest extends AppTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void splashOpensMainMenu() throws Exception {
        // The host's part: Robolectric starts no manifest providers; the icon server stand-in.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The server is bound to the host and port taken from prefix_png_ico, and it is started
        // before any activity, so icon requests made during setup can reach it.
        HttpServer icons = IconServer.start(RuntimeEnvironment.getApplication().getString(R.string.prefix_png_ico));
        // setup() runs create, start and resume, so the splash's redirect has already happened by
        // the next line.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        // Robolectric records started intents instead of launching them, so the recorded one is
        // checked here and replayed below.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartContainer.class.getName(), next.getComponent().getClassName());

        StartContainer app = Robolectric.buildActivity(StartContainer.class, next).setup().get();
        // Runs the work posted to the main looper, such as callbacks and layout, so the tree is
        // complete before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = app.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(screen, texts);
        System.out.println("Screen texts:\n" + texts);
        // Any visible text containing the label passes, and Buttons are TextViews, so a button
        // label counts.
        assertTrue(texts.toString().contains(app.getString(R.string.action_start_test)));

        // The bitmap is sized from the decor view that setup and idle laid out; in native graphics
        // mode, draw produces real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        icons.stop(0);
    }

    @Test
    public void restartAfterProcessDeathOpensMainMenu() {
        click(R.id.button_start);
        Bundle state = new Bundle();
        // Takes the activity down to stopped and saves its state into the Bundle, as the system
        // does before the process is killed.
        controller.pause().stop().saveInstanceState(state);
        // A fresh activity restored from that Bundle, with no intent, stands for the restart; it
        // must still show the main menu.
        activity = Robolectric.buildActivity(StartContainer.class).setup(state).get();
        idle();
        assertTrue(shown(R.id.button_start));
    }

    @Test
    public void backOnMainMenuFinishes() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * The night qualifier applies to the whole test, including the setup that builds the activity.
     */
    @Test
    @Config(qualifiers = "night")
    public void nightSystemChoosesNightTheme() {
        assertTrue(session.nightMode);
        assertEquals(R.style.Theme_TestSystemPython3xNight, activity.getThemeResId());
        TypedValue night = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.colorBackground, night, true);
        // The cast throws unless the window background is a plain color; that color must equal the
        // colorBackground of the night theme.
        assertEquals(night.data, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
        click(R.id.button_start);
        // After the click, the next screen's scroll view must carry the same night color.
        assertEquals(night.data, ((ColorDrawable) activity.findViewById(R.id.nestedScroll).getBackground()).getColor());
    }

    @Test
    public void keepScreenOnSetsWindowFlag() {
        // The mask keeps only the keep-screen-on bit, so other window flags don't affect the
        // check; the bit starts cleared.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        session.keepScreenOn = true;
        session.save();
        // The setting is saved before a new launch, so the flag must be applied from the stored
        // session at startup.
        launch();
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Appends each TextView's text on its own line, depth-first in child order. isShown is true
     * only if the view and all its ancestors are visible and attached to a window.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

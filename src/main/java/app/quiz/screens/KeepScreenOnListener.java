/*
 * Applies the keep-screen-on setting. The checked state is stored in the session, and the
 * container window's FLAG_KEEP_SCREEN_ON is added or cleared to match, taking effect at once.
 */
package app.quiz.screens;

import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

public class KeepScreenOnListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingsFragment fragment;

    public KeepScreenOnListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        fragment.session.soundPlayer.playEffect(1);
        fragment.session.keepScreenOn = isChecked;

        Window window = fragment.container.getWindow();

        // This reads back the value just stored, so the flag always follows isChecked.
        if (fragment.session.keepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}

/*
 * Links the settings seek bar to the session font size. The bar's progress plus 15 is shown in the
 * label and stored in session.fontSize, so progress 0 gives 15 and progress 10 gives 25.
 */
package app.quiz.screens;

import android.widget.SeekBar;
import android.widget.TextView;

import ru.zenvitra.testsystempython3x.R;

public class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final TextView progressText;
    private final SettingsFragment fragment;

    public FontSizeSeekListener(SettingsFragment settingsFragment, TextView settingsProgress) {
        fragment = settingsFragment;
        progressText = settingsProgress;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        progressText.setText(fragment.getResources().getString(R.string.setup_font) + " " + (seekBar.getProgress() + 15) + " " +
                fragment.getResources().getString(R.string.setup_font_line2));
        // The size is stored on every change as well as on release, so session.fontSize follows
        // the bar while it is dragged.
        fragment.session.fontSize = seekBar.getProgress() + 15;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A touch start only refreshes the label and leaves the stored size unchanged.
        progressText.setText(fragment.getResources().getString(R.string.setup_font) + " " + (seekBar.getProgress() + 15) + " " +
                fragment.getResources().getString(R.string.setup_font_line2));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        progressText.setText(fragment.getResources().getString(R.string.setup_font) + " " + (seekBar.getProgress() + 15) + " " +
                fragment.getResources().getString(R.string.setup_font_line2));
        fragment.session.fontSize = seekBar.getProgress() + 15;
    }
}

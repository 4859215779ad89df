/*
 * Fills the controls from the stored settings before attaching their listeners, so filling them in
 * fires no handler. The font bar, keep-screen-on switch, reset button and other-apps button then
 * act on the shared session.
 */
package app.quiz.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.quiz.session.QuizSession;
import ru.zenvitra.testsystempython3x.R;
import ru.zenvitra.testsystempython3x.StartContainer;

/**
 * Настройки: размер шрифта, экран без отключения, сброс прогресса и другие приложения.
 */
public class SettingsFragment extends Fragment {
    public StartContainer container;
    public QuizSession session;

    public SettingsFragment(StartContainer mainActivity, QuizSession sessionRef) {
        container = mainActivity;
        session = sessionRef;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        // Шкала от 0 до 10 соответствует шрифту от 15 до 25
        SeekBar seekBar = (SeekBar) rootView.findViewById(R.id.seek_font_size);
        FontSizeSeekListener fontSizeListener = new FontSizeSeekListener(this, (TextView) rootView.findViewById(R.id.text_font_size));
        // For example, fontSize 20 sets progress 5; this happens before the listener is attached,
        // so the listener is not told about it.
        seekBar.setProgress(session.fontSize - 15);
        // Called once by hand with fromUser false, so the label shows the current size without
        // waiting for a drag.
        fontSizeListener.onProgressChanged(seekBar, seekBar.getProgress(), false);
        seekBar.setOnSeekBarChangeListener(fontSizeListener);

        CompoundButton keepScreenOn = (CompoundButton) rootView.findViewById(R.id.switch_keep_screen_on);
        // Checked before the listener is attached, so restoring the stored value does not run
        // KeepScreenOnListener.
        keepScreenOn.setChecked(session.keepScreenOn);
        keepScreenOn.setOnCheckedChangeListener(new KeepScreenOnListener(this));

        // Сброс прогресса начинает новый тест
        rootView.findViewById(R.id.button_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.soundPlayer.playEffect(2);
                // newQuiz reshuffles and resets only the test; counters, likes and history stay,
                // and save writes the new state at once.
                session.newQuiz();
                session.save();
            }
        });

        // this.container refers to the field, since the parameter of the same name shadows it.
        rootView.findViewById(R.id.button_other_apps).setOnClickListener(
                new ShowPageListener(this.container, session, StartContainer.Screen.APP_IN_GOOGLE_PLAY));
        return rootView;
    }
}

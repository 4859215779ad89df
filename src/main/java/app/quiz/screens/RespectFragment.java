/*
 * Plays its own sound and offers a single close button back to the main page.
 */
package app.quiz.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.quiz.session.QuizSession;
import ru.zenvitra.testsystempython3x.R;
import ru.zenvitra.testsystempython3x.StartContainer;

/**
 * Экран благодарностей. Кнопка Назад здесь не работает, выход только кнопкой закрытия.
 */
public class RespectFragment extends Fragment {
    public StartContainer container;
    public QuizSession session;

    public RespectFragment(StartContainer mainActivity, QuizSession sessionRef) {
        container = mainActivity;
        session = sessionRef;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retained across activity recreation, which keeps the references passed to the
        // constructor.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_respect, container, false);
        // Effect 12 plays on every view creation, including a rebuild after the activity is
        // recreated.
        session.soundPlayer.playEffect(12);
        // Named this.container because the onCreateView parameter shadows the field.
        rootView.findViewById(R.id.button_close).setOnClickListener(
                new ShowPageListener(this.container, session, StartContainer.Screen.MAIN_PAGE));
        return rootView;
    }
}

/*
 * Builds the main menu. Every button plays the click sound and switches page through the
 * container, and the start button also marks the test as in progress. Creating the view also
 * clears showAllResults on the shared session.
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
 * Главное меню: тест, помощь, настройки, результаты и благодарности.
 */
public class MainFragment extends Fragment {
    public StartContainer container;
    public QuizSession session;

    public MainFragment(StartContainer mainActivity, QuizSession sessionRef) {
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
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        // Код результата, открытый не из списка результатов, закрывается в главное меню
        session.showAllResults = false;

        // Unlike the other buttons, start also sets inProgress, which QuizSession.save persists
        // and newQuiz clears.
        rootView.findViewById(R.id.button_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.soundPlayer.playEffect(1);
                session.inProgress = true;
                // Named MainFragment.this.container because the onCreateView parameter shadows the
                // field inside this anonymous class too.
                MainFragment.this.container.showPage(StartContainer.Screen.QUEST);
            }
        });
        // Each ShowPageListener plays effect 1 and then calls showPage with its fixed screen.
        rootView.findViewById(R.id.button_help).setOnClickListener(
                new ShowPageListener(this.container, session, StartContainer.Screen.MAIN_HELP));
        rootView.findViewById(R.id.button_settings).setOnClickListener(
                new ShowPageListener(this.container, session, StartContainer.Screen.SETTINGS));
        rootView.findViewById(R.id.button_results).setOnClickListener(
                new ShowPageListener(this.container, session, StartContainer.Screen.ALL_RESULT));
        rootView.findViewById(R.id.button_respect).setOnClickListener(
                new ShowPageListener(this.container, session, StartContainer.Screen.RESPECT));
        return rootView;
    }
}

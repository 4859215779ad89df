/*
 * Shows whatever caption and text the container set on this instance, then returns to the main
 * page with the click sound on close.
 */
package app.quiz.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.quiz.session.QuizSession;
import ru.zenvitra.testsystempython3x.R;
import ru.zenvitra.testsystempython3x.StartContainer;

/**
 * Экран помощи: заголовок и текст задаёт StartContainer.
 */
public class HelpFragment extends Fragment {
    public StartContainer container;
    public QuizSession session;
    /**
     * Both default to empty and are read only while the view is built, so they must be set before
     * the fragment is shown.
     */
    public String caption = "";
    public String text = "";

    public HelpFragment(StartContainer mainActivity, QuizSession sessionRef) {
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
        View rootView = inflater.inflate(R.layout.fragment_help, container, false);
        ((TextView) rootView.findViewById(R.id.text_caption)).setText(caption);
        ((TextView) rootView.findViewById(R.id.text_help)).setText(text);
        // this.container is needed because the container parameter shadows the field here.
        rootView.findViewById(R.id.button_close).setOnClickListener(
                new ShowPageListener(this.container, session, StartContainer.Screen.MAIN_PAGE));
        return rootView;
    }
}

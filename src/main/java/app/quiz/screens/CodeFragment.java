/*
 * Displays the code fixed at construction. The rating button opens the rating page, and the close
 * button hands navigation to ResultNavClickListener.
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
 * Экран с кодом результата: рейтинг по коду и выход.
 */
public class CodeFragment extends Fragment {
    public StartContainer container;
    public QuizSession quizState;
    /**
     * Final and read only when the view is built, so showing another code needs a new fragment.
     */
    public final String code;

    public CodeFragment(StartContainer container, QuizSession quizState, String code) {
        this.container = container;
        this.quizState = quizState;
        this.code = code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_code, container, false);
        ((TextView) rootView.findViewById(R.id.text_code)).setText(code);
        // this.container picks the field, since the onCreateView parameter of the same name
        // shadows it.
        rootView.findViewById(R.id.button_rating).setOnClickListener(
                new ShowPageListener(this.container, quizState, StartContainer.Screen.VIEW_RATING));
        rootView.findViewById(R.id.button_close).setOnClickListener(new ResultNavClickListener(this));
        return rootView;
    }
}

/*
 * Shows a screen when the questions cannot be loaded. The view is inflated, sound effect 8 plays,
 * a fixed caption is set, and the close button returns to the main page through MainPageListener.
 * The container and session passed to the constructor are kept in public fields that the listener
 * reads.
 */
package app.quiz.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.quiz.session.QuizSession;
import ru.zenvitra.testsystempython3x.R;
import ru.zenvitra.testsystempython3x.StartContainer;
import ru.zenvitra.testsystempython3x.fragments.LockableNestedScrollView;

/**
 * Простой фрагмент без дополнительных умений. Используется, когда нет возможности загрузить
 * вопросы.
 */
public class ServerErrorFragment extends Fragment {

    public StartContainer container;
    public View rootView;
    public QuizSession session;


    /**
     * Здесь устанавливается ссылка на основную активность и класс хранения текущей информации о вопросах
     *
     * @param mainActivity основная активность
     */
    public ServerErrorFragment(StartContainer mainActivity, QuizSession sessionRef) {
        container = mainActivity;
        session = sessionRef;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retains the instance so the container and session set by the constructor stay in place
        // when the activity is recreated.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_server_error, container, false);
        // The sound plays on each view creation, so coming back to this screen plays it again.
        session.soundPlayer.playEffect(8);
        LockableNestedScrollView scrollView = (LockableNestedScrollView) rootView.findViewById(R.id.nestedScroll);

        scrollView.setScrollingEnabled(true);

        TextView c = (TextView) rootView.findViewById(R.id.text_caption);
        c.setText(getResources().getString(R.string.text_noLoad));

        Button b = (Button) rootView.findViewById(R.id.button_close);
        b.setOnClickListener(new MainPageListener(this));

        return rootView;
    }

}

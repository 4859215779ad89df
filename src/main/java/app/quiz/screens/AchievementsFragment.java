/*
 * Shows lifetime counters from the shared session in one formatted string, and plays a sound each
 * time its view is built.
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
 * Достижения: счётчики ответов, подсказок, общего времени и полученных кодов.
 */
public class AchievementsFragment extends Fragment {
    public StartContainer container;
    public QuizSession quizState;

    public AchievementsFragment(StartContainer container, QuizSession quizState) {
        this.container = container;
        this.quizState = quizState;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance across activity recreation, so the container and session passed to
        // the constructor survive.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_achievements, container, false);
        // Runs on every view creation, so returning here replays the effect. The text below
        // divides totalTime by 1000 because formatTime takes seconds, so 125000 becomes 125 and
        // then "2:05".
        quizState.soundPlayer.playEffect(11);
        ((TextView) rootView.findViewById(R.id.text_achievements)).setText(getResources().getString(R.string.text_achievements,
                quizState.totalAnswers, quizState.rightAnswers, quizState.wrongAnswers, quizState.hintsUsed,
                quizState.progress.formatTime(quizState.totalTime / 1000), quizState.launchCount));
        return rootView;
    }
}

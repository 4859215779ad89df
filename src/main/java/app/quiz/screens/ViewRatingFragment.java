/*
 * Picks the code to rate from the session, decodes it with ResultParser and fills one formatted
 * string with its figures. The percent comes from the matching history slot. Marking slots as
 * checked changes only memory, since nothing here calls save.
 */
package app.quiz.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.quiz.core.results.ResultParser;
import app.quiz.core.session.HistoryItem;
import app.quiz.session.QuizSession;
import ru.zenvitra.testsystempython3x.R;
import ru.zenvitra.testsystempython3x.StartContainer;

/**
 * Рейтинг по коду результата: верные ответы, баллы, время и процент.
 * Показанный код отмечается в истории как просмотренный.
 */
public class ViewRatingFragment extends Fragment {
    public StartContainer container;
    public QuizSession quizState;

    public ViewRatingFragment(StartContainer container, QuizSession quizState) {
        this.container = container;
        this.quizState = quizState;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_view_rating, container, false);
        quizState.soundPlayer.playEffect(10);

        // showCodeKey is raised when a code is opened from the history list, and it switches from
        // the current test's code to the chosen one.
        String code = quizState.showCodeKey ? quizState.codeKey : quizState.code;
        // Below, parts[0].length() is the number of questions in the mask and parts[3] the count
        // of right answers.
        String[] parts = new ResultParser(this.container, quizState).parse(code);
        int percent = 0;
        // Every slot with this code is marked. The percent comes from the last match and stays 0
        // when nothing matches.
        for (HistoryItem item : quizState.history) {
            if (item.code.equals(code)) {
                item.checked = true;
                percent = item.percent;
            }
        }
        ((TextView) rootView.findViewById(R.id.text_rating)).setText(getResources().getString(R.string.text_rating,
                parts[3], parts[0].length(), parts[2], parts[1],
                quizState.progress.formatTime(Long.parseLong(parts[4])), percent));
        return rootView;
    }
}

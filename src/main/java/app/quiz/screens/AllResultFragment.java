/*
 * Builds one clickable row per filled history slot from the shared session. A click stores the
 * slot's code in selectedCode and codeKey. It raises showCodeKey so the rating screen reads
 * codeKey instead of the current code, raises showAllResults, and then asks the container for the
 * code screen.
 */
package app.quiz.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.quiz.core.session.HistoryItem;
import app.quiz.session.QuizSession;
import ru.zenvitra.testsystempython3x.R;
import ru.zenvitra.testsystempython3x.StartContainer;

/**
 * История результатов: дата, процент, отметка о просмотре рейтинга и код.
 * Выбранный код открывается на экране кода, а его закрытие возвращает сюда.
 */
public class AllResultFragment extends Fragment {
    public StartContainer container;
    public QuizSession quizState;

    public AllResultFragment(StartContainer container, QuizSession quizState) {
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
        View rootView = inflater.inflate(R.layout.fragment_all_result, container, false);
        LinearLayout list = (LinearLayout) rootView.findViewById(R.id.list_results);

        for (final HistoryItem item : quizState.history) {
            // Slots that were never filled keep an empty code and get no row.
            if (item.code.equals("")) {
                continue;
            }
            TextView row = (TextView) inflater.inflate(R.layout.item_result, list, false);
            // Each row shows the date, the percent such as "80%", a check mark only when checked
            // is set, and then the code on its own line.
            row.setText(item.date + "   " + item.percent + "%" + (item.checked ? "   \u2713" : "") + "\n" + item.code);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quizState.soundPlayer.playEffect(1);
                    quizState.selectedCode = item.code;
                    quizState.codeKey = item.code;
                    quizState.showCodeKey = true;
                    // MainFragment clears this flag when it builds its view, so only codes opened
                    // from here lead back to this list.
                    quizState.showAllResults = true;
                    // The onCreateView parameter named container shadows the field, so the outer
                    // instance is named explicitly.
                    AllResultFragment.this.container.showCodeFragment();
                }
            });
            list.addView(row);
        }

        rootView.findViewById(R.id.button_achievements).setOnClickListener(
                new ShowPageListener(this.container, quizState, StartContainer.Screen.ACHIEVEMENTS));
        return rootView;
    }
}

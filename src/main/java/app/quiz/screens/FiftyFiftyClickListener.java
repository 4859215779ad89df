/*
 * Applies the 50/50 hint on a question screen. It charges the bonus, counts the hint use and
 * shrinks the option text by 4 sp. It hides two of the wrong options, picked at random, then calls
 * clearAnswers and showStats on the fragment. It also sets fragment.answered, which
 * AnswerButtonClickListener reads when it scores a wrong answer.
 */
package app.quiz.screens;

import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import java.util.Vector;

import ru.zenvitra.testsystempython3x.R;

public class FiftyFiftyClickListener implements View.OnClickListener {
    public final QuestionFragment fragment;
    public final Button button;

    public FiftyFiftyClickListener(QuestionFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        fragment.session.soundPlayer.playEffect(1);
        fragment.setupCancelButton();
        button.setEnabled(false);
        fragment.answered = true;
        fragment.session.hintsUsed++;

        // The hint costs 21 bonus points, floored at zero: 15 becomes 0 and 40 becomes 19.
        fragment.session.progress.bonus -= 21;
        if (fragment.session.progress.bonus < 0) {
            fragment.session.progress.bonus = 0;
        }

        fragment.session.progress.fiftyFiftyUses++;

        fragment.optionOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, fragment.session.fontSize - 4);
        fragment.optionTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, fragment.session.fontSize - 4);
        fragment.optionThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, fragment.session.fontSize - 4);
        fragment.optionFour.setTextSize(TypedValue.COMPLEX_UNIT_SP, fragment.session.fontSize - 4);

        // lst collects, in display order, the options whose correct field is not positive. The
        // loop below reads indexes 0 to 2, so at least three such options are required.
        Vector<RadioButton> lst = new Vector<>();

        if (fragment.options.get(0).correct <= 0) {
            lst.add(fragment.optionOne);
        }
        if (fragment.options.get(1).correct <= 0) {
            lst.add(fragment.optionTwo);
        }
        if (fragment.options.get(2).correct <= 0) {
            lst.add(fragment.optionThree);
        }
        if (fragment.options.get(3).correct <= 0) {
            lst.add(fragment.optionFour);
        }

        //оставляем видимым один случайный неверный ответ
        int discard = (int) (Math.random() * 3);
        // discard is 0, 1 or 2. For example, with discard 1 the first and third wrong options are
        // hidden and the second stays visible beside the right one.
        for (int i = 0; i < 3; i++) {
            if (discard != i) {
                lst.elementAt(i).setVisibility(View.GONE);
            }
        }

        fragment.clearAnswers();

        ((Button) fragment.rootView.findViewById(R.id.button_answer)).setEnabled(false);
        fragment.showStats();
    }
}

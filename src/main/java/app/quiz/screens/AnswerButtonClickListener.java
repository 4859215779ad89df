/*
 * Handles the answer button on a question screen. It locks the buttons and the four options, then
 * reads which option is checked. It records the outcome in the shared session and adjusts the
 * bonus, counters and answer log. Finally it calls session.advance() and switches to the
 * RIGHT_ANSWER or BAD_ANSWER screen.
 */
package app.quiz.screens;

import android.view.View;
import android.widget.Button;

import ru.zenvitra.testsystempython3x.R;
import ru.zenvitra.testsystempython3x.StartContainer;

public class AnswerButtonClickListener implements View.OnClickListener {
    public final QuestionFragment fragment;

    public AnswerButtonClickListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.session.soundPlayer.playEffect(1);
        fragment.setupCancelButton();
        ((Button) fragment.rootView.findViewById(R.id.button_answer)).setEnabled(false);
        ((Button) fragment.rootView.findViewById(R.id.button_50_50)).setEnabled(false);

        // ansVal stays -1 when nothing is checked. Each later test overwrites the earlier one, so
        // if several were checked the highest index would win. With -1 the scoring branch below is
        // skipped.
        int ansVal = -1;
        if (fragment.optionOne.isChecked()) ansVal = 0;
        if (fragment.optionTwo.isChecked()) ansVal = 1;
        if (fragment.optionThree.isChecked()) ansVal = 2;
        if (fragment.optionFour.isChecked()) ansVal = 3;

        fragment.optionOne.setEnabled(false);
        fragment.optionTwo.setEnabled(false);
        fragment.optionThree.setEnabled(false);
        fragment.optionFour.setEnabled(false);

        // The position comes from progress.currentIndex and is copied to session.questionIndex,
        // which RightAnswerFragment reads; questVal indexes results.
        int questVal = fragment.session.questionOrder.get(fragment.session.progress.currentIndex);

        fragment.session.questionIndex = fragment.session.progress.currentIndex;

        // The result entry is marked answered whether or not an option is checked; its correct
        // field is set only inside the branch below.
        fragment.session.results.elementAt(questVal).answered = true;

        if (ansVal >= 0) {
            // An option counts as right when its correct field is positive; zero or negative means
            // wrong.
            if (fragment.options.get(ansVal).correct > 0) {
                fragment.session.results.elementAt(questVal).correct = true;
                // Worked example: a bonus of 10 becomes 15.95, and any result above 70000 is
                // capped at 70000.
                fragment.session.progress.bonus += 5.9500003f;
                if (fragment.session.progress.bonus > 70000) {
                    fragment.session.progress.bonus = 70000;
                }
                // answerLog gains one character per scored answer, '1' for right and '0' for
                // wrong, so right, wrong, right leaves it ending in 101.
                fragment.session.answerLog = fragment.session.answerLog + "1";
                fragment.session.progress.questionsAnswered++;
                fragment.session.totalAnswers++;
                fragment.session.rightAnswers++;
                fragment.session.advance();

                fragment.container.showPage(StartContainer.Screen.RIGHT_ANSWER);
            } else {
                fragment.session.results.elementAt(questVal).correct = false;
                // Worked example: a bonus of 3 drops to -2.25 and is clamped to 0.
                fragment.session.progress.bonus -= 5.25f;
                if (fragment.session.progress.bonus < 0) {
                    fragment.session.progress.bonus = 0;
                }
                fragment.session.answerLog = fragment.session.answerLog + "0";
                fragment.session.progress.questionsAnswered++;
                fragment.session.totalAnswers++;
                if (fragment.answered) {
                    fragment.session.wrongAnswers++;
                }
                fragment.session.advance();

                fragment.container.showPage(StartContainer.Screen.BAD_ANSWER);
            }
        }
    }
}

/*
 * Ends the quiz from the right-answer screen, where RightAnswerFragment puts it on the continue
 * button once endOfTest is set. It plays two sound effects, finishes the session, saves
 * statistics, clears inProgress and then opens the result-generation screen.
 */
package app.quiz.screens;

import android.view.View;

import app.quiz.session.SessionFinisher;
import app.quiz.session.StatsSaver;
import ru.zenvitra.testsystempython3x.StartContainer;

public class GenerateResultFromRightAnswerListener implements View.OnClickListener
{
    public final RightAnswerFragment fragment;

    public GenerateResultFromRightAnswerListener(RightAnswerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.quizState.soundPlayer.playEffect(1);
        fragment.quizState.soundPlayer.playEffect(9);
        new SessionFinisher(fragment.quizState).finish();
        new StatsSaver(fragment.quizState).save();

        fragment.quizState.inProgress = false;
        fragment.container.showPage(StartContainer.Screen.GENERATE_RESULT);
    }
}

/*
 * Ends the quiz from the wrong-answer screen. It plays two sound effects, finishes the session and
 * saves statistics, then marks the session no longer in progress and opens the result-generation
 * screen.
 */
package app.quiz.screens;

import android.view.View;

import app.quiz.session.SessionFinisher;
import app.quiz.session.StatsSaver;
import ru.zenvitra.testsystempython3x.StartContainer;

public class GenerateResultFromReviewListener implements View.OnClickListener
{
    public final BadAnswerFragment fragment;

    public GenerateResultFromReviewListener(BadAnswerFragment fragment)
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
        // inProgress is cleared only after the finish and the save have both run.
        fragment.quizState.inProgress = false;
        fragment.container.showPage(StartContainer.Screen.GENERATE_RESULT);
    }
}

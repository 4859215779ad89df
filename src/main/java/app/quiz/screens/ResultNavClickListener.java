/*
 * Leaves a CodeFragment after a click sound. The container shows ALL_RESULT when the session's
 * showAllResults flag is set, and MAIN_PAGE otherwise.
 */
package app.quiz.screens;

import android.view.View;

import ru.zenvitra.testsystempython3x.StartContainer;

public class ResultNavClickListener implements View.OnClickListener
{
    public final CodeFragment presenter;

    public ResultNavClickListener(final CodeFragment presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view)
    {
        this.presenter.quizState.soundPlayer.playEffect(1);
        if (this.presenter.quizState.showAllResults)
        {
            presenter.container.showPage(StartContainer.Screen.ALL_RESULT);
        }
        else
        {
            presenter.container.showPage(StartContainer.Screen.MAIN_PAGE);
        }
    }
}

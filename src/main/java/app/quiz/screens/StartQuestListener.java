/*
 * Start button handler on the right-answer screen: plays sound effect 1 through the fragment's
 * quiz state and makes the container show the question screen.
 */
package app.quiz.screens;

import android.view.View;

import ru.zenvitra.testsystempython3x.StartContainer;

public class StartQuestListener implements View.OnClickListener {
    private final RightAnswerFragment fragment;

    public StartQuestListener(RightAnswerFragment rightAnswerFragment) {
        fragment = rightAnswerFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.quizState.soundPlayer.playEffect(1);
        fragment.container.showPage(StartContainer.Screen.QUEST);
    }
}

/*
 * Returns from the wrong-answer screen to the question screen by switching the container to QUEST;
 * it plays no sound and changes no session state.
 */
package app.quiz.screens;

import android.view.View;

import ru.zenvitra.testsystempython3x.StartContainer;

public class QuestNavClickListener implements View.OnClickListener {
    public final BadAnswerFragment fragment;

    public QuestNavClickListener(BadAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.container.showPage(StartContainer.Screen.QUEST);
    }
}

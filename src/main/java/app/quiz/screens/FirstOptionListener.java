/*
 * Click handler for the first answer option; it only plays sound effect 1 and does not record a
 * selection.
 */
package app.quiz.screens;

import android.view.View;

public class FirstOptionListener implements View.OnClickListener {
    private final QuestionFragment fragment;

    public FirstOptionListener(QuestionFragment questionFragment) {
        fragment = questionFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.session.soundPlayer.playEffect(1);
    }
}

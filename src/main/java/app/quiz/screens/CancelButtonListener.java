/*
 * Handles a click on the cancel button during the countdown: plays sound effect 1, then
 * setupCancelButton stops the countdown and restores the button.
 */
package app.quiz.screens;

import android.view.View;

public class CancelButtonListener implements View.OnClickListener {
    private final QuestionFragment fragment;

    public CancelButtonListener(QuestionFragment questionFragment) {
        fragment = questionFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.session.soundPlayer.playEffect(1);
        fragment.setupCancelButton();
    }
}

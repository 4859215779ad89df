/*
 * Reaches the sound player through the fragment's session on each click, so it follows whatever
 * session the fragment holds at that moment.
 */
package app.quiz.screens;

import android.view.View;

/**
 * Like FirstOptionListener, this only plays the click sound.
 */
public class FourthOptionListener implements View.OnClickListener {
    private final QuestionFragment fragment;

    public FourthOptionListener(QuestionFragment questionFragment) {
        fragment = questionFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.session.soundPlayer.playEffect(1);
    }
}

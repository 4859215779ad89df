/*
 * Lets a tap on the like icon of the wrong-answer screen flip the like checkbox to the opposite of
 * the stored liked flag. The checkbox's checked listener then updates the flag and the count;
 * CompoundButton notifies it only when the state actually changes.
 */
package app.quiz.screens;

import android.view.View;
import android.widget.CheckBox;

public class ReviewLikeClickListener implements View.OnClickListener {
    public final BadAnswerFragment fragment;
    public final int index;
    public final CheckBox checkBox;

    public ReviewLikeClickListener(BadAnswerFragment fragment, int index, CheckBox checkBox) {
        this.fragment = fragment;
        this.index = index;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        fragment.quizState.soundPlayer.playEffect(1);
        checkBox.setChecked(!fragment.quizState.getAnswerStats(index).liked);
    }
}

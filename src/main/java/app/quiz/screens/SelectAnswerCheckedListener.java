/*
 * Reacts only when a compound button becomes checked, and then always highlights optionFour on the
 * question screen, whichever button raised the event; unchecking does nothing.
 */
package app.quiz.screens;

import android.widget.CompoundButton;

public class SelectAnswerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final QuestionFragment fragment;

    public SelectAnswerCheckedListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        if (isChecked) {
            fragment.highlightSelected(fragment.optionFour);
        }
    }
}

package app.quiz.screens;

import android.widget.CompoundButton;

/**
 * Highlights optionTwo through the fragment's highlightSelected when its check box becomes
 * checked; unchecking triggers nothing here.
 */
public class SecondCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final QuestionFragment fragment;

    public SecondCheckedListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        if (isChecked) {
            fragment.highlightSelected(fragment.optionTwo);
        }
    }
}

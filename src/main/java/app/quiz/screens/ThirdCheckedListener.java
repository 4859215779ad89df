package app.quiz.screens;

import android.widget.CompoundButton;

/**
 * Highlights optionThree through the fragment's highlightSelected when its check box becomes
 * checked; unchecking triggers nothing here.
 */
public class ThirdCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final QuestionFragment fragment;

    public ThirdCheckedListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        if (isChecked) {
            fragment.highlightSelected(fragment.optionThree);
        }
    }
}

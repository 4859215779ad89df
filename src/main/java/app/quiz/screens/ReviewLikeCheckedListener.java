/*
 * Keeps the like checkbox on the wrong-answer screen in step with the session. Each change stores
 * the liked flag for the question index and adjusts its like count. It then shows or hides the
 * caption row, icon and count text to match.
 */
package app.quiz.screens;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.zenvitra.testsystempython3x.R;

public class ReviewLikeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final BadAnswerFragment fragment;
    public final int index;
    public final ImageView likeIcon;
    public final TextView likeCount;

    public ReviewLikeCheckedListener(BadAnswerFragment fragment, int index, ImageView likeIcon, TextView likeCount) {
        this.fragment = fragment;
        this.index = index;
        this.likeIcon = likeIcon;
        this.likeCount = likeCount;
    }

    @Override
    public void onCheckedChanged(CompoundButton compound, boolean isChecked) {
        fragment.quizState.soundPlayer.playEffect(1);
        fragment.quizState.setLiked(index, isChecked);

        // Checking adds one like and shows the caption row, icon and count; for example, 4 becomes
        // 5.
        if (isChecked) {
            fragment.quizState.getAnswerStats(index).likes++;
            ((LinearLayout) fragment.rootView.findViewById(R.id.caption_linear)).setVisibility(View.VISIBLE);
            likeIcon.setVisibility(View.VISIBLE);
            // Prefixing "" turns the int into text; passing the int straight to setText would be
            // read as a resource id.
            likeCount.setText("" + fragment.quizState.getAnswerStats(index).likes);
        } else {
            // Unchecking removes one like, floored at zero. A count of 1 drops to 0 and hides the
            // caption row, icon and count, while 3 drops to 2 and keeps them shown.
            fragment.quizState.getAnswerStats(index).likes--;
            if (fragment.quizState.getAnswerStats(index).likes < 0) {
                fragment.quizState.getAnswerStats(index).likes = 0;
            }
            if (fragment.quizState.getAnswerStats(index).likes > 0) {
                ((LinearLayout) fragment.rootView.findViewById(R.id.caption_linear)).setVisibility(View.VISIBLE);
                likeIcon.setVisibility(View.VISIBLE);
                likeCount.setText("" + fragment.quizState.getAnswerStats(index).likes);
            } else {
                ((LinearLayout) fragment.rootView.findViewById(R.id.caption_linear)).setVisibility(View.GONE);
                likeCount.setText("");
                likeIcon.setVisibility(View.GONE);
            }
        }
    }
}

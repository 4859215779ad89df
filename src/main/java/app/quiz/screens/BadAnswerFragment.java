/*
 * Reuses the right-answer screen through super.onCreateView, then overwrites the caption, sound,
 * like handling and continue action on the same rootView. The like listeners get the question's
 * index in questions, found through questionOrder. The continue button either ends the test or
 * moves on, depending on endOfTest.
 */
package app.quiz.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.quiz.session.QuizSession;
import ru.zenvitra.testsystempython3x.R;
import ru.zenvitra.testsystempython3x.StartContainer;

/**
 * Screen shown after a wrong answer: the right-answer screen with its own caption, like
 * listeners and continue button, and the bad-answer sound.
 */
public class BadAnswerFragment extends RightAnswerFragment
{
    public BadAnswerFragment(StartContainer container, QuizSession quizState)
    {
        super(container, quizState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Must run first, because it inflates the rootView that every lookup below reads.
        super.onCreateView(inflater, container, savedInstanceState);
        quizState.soundPlayer.playEffect(7);

        TextView textCaption = (TextView) rootView.findViewById(R.id.text_caption);
        // Shows the position, not the question number: questionIndex 0 of 20 questions reads
        // "(1/20)".
        textCaption.setText(getResources().getString(R.string.text_nepravilno) + " (" + (quizState.questionIndex + 1) + "/" + quizState.questions.size() + ")");

        // Maps the shown position to the index in questions, so likes stay with the question
        // itself whatever the shuffle.
        int questionIndex = quizState.questionOrder.get(quizState.questionIndex);
        CheckBox checkBox = (CheckBox) rootView.findViewById(R.id.switch_like_quest);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.image_like);
        imageView.setOnClickListener(new ReviewLikeClickListener(this, questionIndex, checkBox));
        // The image listener is always set, but the check box reacts only while likes are enabled.
        if (quizState.likesEnabled)
        {
            checkBox.setOnCheckedChangeListener(new ReviewLikeCheckedListener(this, questionIndex, imageView, (TextView) rootView.findViewById(R.id.text_likes)));
        }

        // After the last question the button finishes the test.
        Button buttonContinue = (Button) rootView.findViewById(R.id.button_continue);
        if (quizState.endOfTest)
        {
            buttonContinue.setOnClickListener(new GenerateResultFromReviewListener(this));
        }
        else
        {
            buttonContinue.setOnClickListener(new QuestNavClickListener(this));
        }
        return rootView;
    }
}

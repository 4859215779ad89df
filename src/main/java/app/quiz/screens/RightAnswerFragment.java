/*
 * Builds the screen shown after a right answer from the shared QuizSession. It shows a 1-based
 * caption, the question's text and points, likes, and optional code, license and image. The
 * continue button starts the next question or, when endOfTest is set, generates the result.
 * onCreateView also starts a timer that keeps trying to place the ad banner; onPause detaches the
 * banner and onDestroy cancels the timer.
 */
package app.quiz.screens;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ads.AdBanner;
import app.quiz.model.Question2;
import app.quiz.session.QuizSession;
import ru.zenvitra.testsystempython3x.R;
import ru.zenvitra.testsystempython3x.StartContainer;
import ru.zenvitra.testsystempython3x.fragments.LockableNestedScrollView;

public class RightAnswerFragment extends Fragment
{
    public StartContainer container;      //контейнер контекст
    public View rootView;
    public QuizSession quizState;          //глобальные данные контекста теста
    public CountDownTimer countDownTimer; //попытки показать баннер, до закрытия экрана

    public RightAnswerFragment(StartContainer container, QuizSession quizState)
    {
        this.container = container;
        this.quizState = quizState;
    }

    @Override
    public void onDestroy()
    {
        // Cancelling here stops onTick from running after the fragment is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        // Detaches the banner that onCreateView attaches to rootView, before the superclass call.
        this.quizState.adBanner.detach();
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Keeps this instance across configuration changes, so the container and quizState set in
        // the constructor stay available.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //Загрузка фрагмента и отображение
        rootView = inflater.inflate(R.layout.fragment_right_answer, container, false);

        final AdBanner adBanner = quizState.adBanner;

        LinearLayout linearLayout = rootView.findViewById(R.id.linear_advert);

        //периодически пытаемся показать рекламный баннер
        countDownTimer = new CountDownTimer(50000, 5000)
        {
            // Fires every 5000 ms over a 50000 ms span, which gives about ten attempts.
            // CountDownTimer delivers the first tick right after start().
            public void onTick(long millis)
            {
                // Ordinal 0 places an existing bannerView and stops the timer; ordinal 1 calls
                // refresh on every tick; any other ordinal does nothing.
                switch (adBanner.displayType.ordinal())
                {
                    case 0:
                        if (adBanner.bannerView != null)
                        {

                            // A view can have only one parent, and addView throws if the banner
                            // still sits in another layout, so it is removed from that layout
                            // first.
                            if (adBanner.bannerView.getParent() != null)
                            {
                                ((ViewGroup) adBanner.bannerView.getParent()).removeView(adBanner.bannerView);
                            }

                            linearLayout.addView(adBanner.bannerView);
                            // Once the banner is placed no further ticks run; while bannerView is
                            // null, the next tick tries again.
                            cancel();
                        }

                        break;

                    case 1:
                        adBanner.refresh();
                        break;

                }
            }

            // After the last tick nothing more is attempted.
            public void onFinish()
            {

            }
        };

        countDownTimer.start();

        LockableNestedScrollView scrollView = (LockableNestedScrollView) rootView.findViewById(R.id.nestedScroll);
        scrollView.setScrollingEnabled(true);

        // Posted, so the scroll to the top runs later on the UI thread, once the inflated content
        // is in the scroll view, rather than during this call.
        scrollView.post(new ScrollToTopRunnable(this, scrollView));

//устанавливаем текстовые параметры
        TextView textComment = (TextView) rootView.findViewById(R.id.text_comment_right);
        textComment.setTextSize(TypedValue.COMPLEX_UNIT_SP, quizState.fontSize - 1);

        TextView textCaption = (TextView) rootView.findViewById(R.id.text_caption);
        // The caption is 1-based: questionIndex 2 with 10 questions reads (3/10).
        textCaption.setText(getResources().getString(R.string.text_pravilno) + " (" + (quizState.questionIndex + 1) + "/" + quizState.questions.size() + ")");

        // Maps the answered position to the question's slot in questions; for example, position 1
        // with questionOrder [4, 7, 2] selects question 7. The same slot keys the like statistics
        // below.
        int questionIndex = quizState.questionOrder.get(quizState.questionIndex);

        Question2 question = quizState.questions.elementAt(questionIndex);

        textComment.setText(question.text);

        TextView textBall = (TextView) rootView.findViewById(R.id.text_ball);

        // Points are formatted by container.formatQuantity with three plural resource strings,
        // each given a leading space, and the result is wrapped in parentheses.
        textBall.setText
                (
                        "(" +
                                this.container.formatQuantity
                                        (
                                                question.points,
                                                " " + getResources().getString(R.string.plural_ball),
                                                " " + getResources().getString(R.string.plural_balla),
                                                " " + getResources().getString(R.string.plural_ballov),
                                                false
                                        )
                                + ")"
                );

        CheckBox checkBox = (CheckBox) rootView.findViewById(R.id.switch_like_quest);

        // The stored state is applied before any listener is attached, so restoring it neither
        // plays a sound nor changes the like count.
        checkBox.setChecked(quizState.getAnswerStats(questionIndex).liked);
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, quizState.fontSize - 6);

        ImageView imageView = (ImageView) rootView.findViewById(R.id.image_like);
        imageView.setOnClickListener(new RightAnswerLikeClickListener(this, questionIndex, checkBox));

        TextView textViewLikes = (TextView) rootView.findViewById(R.id.text_likes);

        // The caption row, like icon and count are shown only when the question has at least one
        // like.
        if (quizState.getAnswerStats(questionIndex).likes > 0)
        {
            ((LinearLayout) rootView.findViewById(R.id.caption_linear)).setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            textViewLikes.setText("" + quizState.getAnswerStats(questionIndex).likes);
        }
        else
        {
            ((LinearLayout) rootView.findViewById(R.id.caption_linear)).setVisibility(View.GONE);
            textViewLikes.setText("");
            imageView.setVisibility(View.GONE);
        }

        // With likes disabled, the checkbox is hidden and gets no listener.
        if (!quizState.likesEnabled)
        {
            checkBox.setVisibility(View.GONE);
        }
        else
        {
            checkBox.setOnCheckedChangeListener(new RightAnswerLikeCheckedListener(this, questionIndex, imageView, textViewLikes));
        }

        //устанавливаем текст кода

        TextView textCode = (TextView) rootView.findViewById(R.id.text_code);
        textCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, quizState.fontSize - 5);

        // An empty code string hides the code view; the same empty-string rule applies to license
        // and imageName below.
        if (!question.code.equals(""))
        {
            textCode.setText(question.code);
        }
        else
        {
            textCode.setVisibility(View.GONE);
        }

        //устанавливаем лицензию

        TextView textLicense = (TextView) rootView.findViewById(R.id.text_license);

        if (!question.license.equals(""))
        {
            textLicense.setText(getResources().getString(R.string.text_license) + " " + question.license);
        }
        else
        {
            textLicense.setVisibility(View.GONE);
        }

        //устанавливаем изображение

        ImageView imageQuest = (ImageView) rootView.findViewById(R.id.image_quest);
        Drawable drawable;
        if (!question.imageName.equals(""))
        {
            //имя изображения

            int resId = this.container.getResources().getIdentifier(question.imageName, "drawable", this.container.getPackageName());
            // imageName must name a drawable in this package. getIdentifier returns 0 for an
            // unknown name, and getDrawable then throws Resources.NotFoundException.
            drawable = getResources().getDrawable(resId);

            imageQuest.setImageDrawable(drawable);

        }
        else
        {
            imageQuest.setVisibility(View.GONE);
        }

        Button buttonContinue = (Button) rootView.findViewById(R.id.button_continue);

        // On the last question the button is relabelled and ends the test instead of starting the
        // next question.
        if (quizState.endOfTest)
        {
            buttonContinue.setText(getResources().getString(R.string.end_of_test));
            buttonContinue.setOnClickListener(new GenerateResultFromRightAnswerListener(this));
        }
        else
        {
            buttonContinue.setOnClickListener(new StartQuestListener(this));
        }

        // Paired with the detach in onPause.
        quizState.adBanner.attach(rootView);

        return rootView;
    }

}

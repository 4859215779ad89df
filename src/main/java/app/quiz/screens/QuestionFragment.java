/*
 * Shows the current quiz question from the shared QuizSession and runs the controls around it.
 * bindQuestion fills the screen from session.questionOrder and progress.currentIndex, rebuilds the
 * four answer options (shuffled if the setting is on), and wires the option listeners, the answer
 * button, the 50/50 button and a two-stage cancel button. onCreateView and onResume both start the
 * ad rotation and rebind, so the timers and listeners are recreated on every resume. Screen time
 * is measured from onResume to onPause and added to the session totals.
 */
package app.quiz.screens;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import app.ads.AdBanner;
import app.quiz.model.AnswerOption;
import app.quiz.model.Question2;
import app.quiz.session.QuizSession;
import ru.zenvitra.testsystempython3x.R;
import ru.zenvitra.testsystempython3x.StartContainer;
import ru.zenvitra.testsystempython3x.fragments.LockableNestedScrollView;

/**
 * Фрагмент, отображающий вопросы.<br>
 * Содержит информацию о вопросе теста, считает время прохождения теста, владеет
 * кнопками помощи 50/50 и отмены теста
 */
public class QuestionFragment extends Fragment {

    /**
     * Set in onCreateView; every method here finds its views through it, so none may run before
     * the view exists.
     */
    public View rootView = null;
    /**
     * Refreshed by each bindQuestion and resized by highlightSelected; buttons one to four show
     * options entries 0 to 3.
     */
    public RadioButton optionOne, optionTwo, optionThree, optionFour;
    public StartContainer container;
    public QuizSession session;
    //** Кол-во оставшихся запросов-подсказок */
    public int hints;
    //** Время, когда фрагмент был возобновлён */
    public long startTime = 0;

    // Список вариантов ответов для радиобаттонов
    public ArrayList<AnswerOption> options;

    // Ответ уже выбран!
    public boolean answered;


    public CountDownTimer cancelTimer;

    /** Running ad rotation, or null. Pausing the screen cancels it and resuming starts it anew. */
    public CountDownTimer advertTimer;


    /**
     * Здесь устанавливается ссылка на основную активность и класс хранения текущей информации о вопросах
     *
     * @param mainActivity основная активность
     */
    public QuestionFragment(StartContainer mainActivity, QuizSession sessionRef) {
        container = mainActivity;
        session = sessionRef;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retains the instance so the fields passed to the constructor stay set when the activity
        // is recreated.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Here the container parameter is the parent ViewGroup and shadows the field; the view is
        // inflated without being attached to it.
        rootView = inflater.inflate(R.layout.fragment_quest, container, false);
        // Must follow inflation, since both calls find views through rootView; onResume repeats
        // both, which cancels and replaces the timer started here.
        startAdvertRotation();
        bindQuestion(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        clearAnswers();
        super.onDestroy();
    }

    /**
     * Stops any cancel countdown and the ad rotation, and adds the time since startTime to both
     * the session total and the progress timer. A startTime of 0 means counting never began, so
     * nothing is added.
     */
    @Override
    public void onPause() {
        if (cancelTimer != null) {
            cancelTimer.cancel();
            cancelTimer = null;
        }
        // No null check is needed because onCreateView has already started this timer before any
        // pause.
        advertTimer.cancel();

        // Если отсчёт был запущен, добавляем прошедшее время к общему.
        if (startTime != 0) {
            // Example: resuming at clock 10 000 ms and pausing at 25 000 ms adds 15 000 ms to both
            // the session total and the progress timer.
            long elapsed = new Date().getTime() - startTime;
            session.totalTime += elapsed;
            session.progress.elapsedMillis += elapsed;
        }

        super.onPause();
    }


    @Override
    public void onResume() {
        // Возобновляем отсчёт общего времени
        startTime = new Date().getTime();
        // Drops a countdown left over from before the pause; bindQuestion below then puts the
        // cancel button back into its first stage.
        if (cancelTimer != null) {
            cancelTimer.cancel();
            cancelTimer = null;
        }
        startAdvertRotation();
        // Rebinding shows the question that progress.currentIndex now points at, unanswered and
        // with no option checked.
        bindQuestion(rootView);
        super.onResume();
    }

    /**
     * Сброс выбранного ответа.
     */
    public final void clearAnswers() {
        RadioGroup radGroup = (RadioGroup) rootView.findViewById(R.id.answer_group);
        radGroup.clearCheck();
    }

    /**
     * Puts the cancel button into its first stage: the label is reset, and a click starts a
     * five-second countdown. The click then hands the button to CancelButtonListener, so a second
     * click calls this method again, which cancels the countdown and restores this stage.
     */
    public void setupCancelButton() {
        final Button b = (Button) rootView.findViewById(R.id.button_cancel_test);
        b.setText(getResources().getString(R.string.action_cancel_test));
        if (cancelTimer != null) {
            cancelTimer.cancel();
        }
        b.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                session.soundPlayer.playEffect(1);
                Button button = (Button) rootView.findViewById(R.id.button_cancel_test);
                // Отсчёт до отмены теста
                final int[] i = {5};
                // Five seconds with one-second ticks. Each tick lowers the shared counter before
                // showing it, so the button shows 4, 3, 2, 1, and at 0 the timer finishes.
                cancelTimer = new CancelCountdownTimer(QuestionFragment.this, 5000L, 1000L, i, button).start();
                button.setOnClickListener(new CancelButtonListener(QuestionFragment.this));
            }
        });
    }

    /**
     * Enables the answer button and makes the checked option 1 sp larger than the rest; with
     * fontSize 20 the others get 16 sp and the checked one 17 sp. All four are reset first, so an
     * earlier choice loses its larger size.
     */
    public void highlightSelected(RadioButton checked) {

        ((Button) rootView.findViewById(R.id.button_answer)).setEnabled(true);

        optionOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, session.fontSize - 4);
        optionTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, session.fontSize - 4);
        optionThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, session.fontSize - 4);
        optionFour.setTextSize(TypedValue.COMPLEX_UNIT_SP, session.fontSize - 4);

        checked.setTextSize(TypedValue.COMPLEX_UNIT_SP, session.fontSize - 3);

    }

    /**
     * Вывести статистику прохождения теста.
     */
    public void showStats() {
        ((TextView) rootView.findViewById(R.id.text_data_01)).setText("" + (int) (session.progress.bonus / 7.0f));
        TextView t = (TextView) rootView.findViewById(R.id.text_data_02);

        // This is truncating float division: a bonus of 50 shows 7 in the first field and gives 2
        // hints (50 / 7 = 7.14, / 3 = 2.38). bindQuestion reads hints after this call to decide on
        // the 50/50 button.
        hints = (int) (session.progress.bonus / 7.0f / 3.0f);

        t.setText("" + hints);
        t = (TextView) rootView.findViewById(R.id.text_data_03);
        // elapsedMillis is cut to whole seconds and covers only finished resume-to-pause spans;
        // the running span is added at the next onPause.
        t.setText(session.progress.formatTime(session.progress.elapsedMillis / 1000));
        t = (TextView) rootView.findViewById(R.id.text_data_04);

        // userPoints sums the points of correctly answered questions and totalPoints sums all
        // points. results needs an entry for every question index.
        int userPoints = 0, totalPoints = 0;
        for (int i = 0; i < session.questions.size(); i++) {
            // Example: a 3-point question answered correctly adds 3 to both sums, while a wrong or
            // unanswered one adds 3 to totalPoints only.
            if ((session.results.elementAt(i).answered) && (session.results.elementAt(i).correct))
                userPoints += session.questions.get(i).points;
            totalPoints += session.questions.get(i).points;
        }

        t.setText(userPoints + "/" + totalPoints);

    }

    /**
     * Runs a 50-second timer of ten 5-second ticks that acts on session.adBanner according to its
     * display type. Any earlier rotation is cancelled first, so only one runs at a time.
     */
    public void startAdvertRotation() {
        final int rotateEveryMSec = 5000;
        final int rotationsQty = 10;

        final AdBanner adBanner = session.adBanner;
        final LinearLayout advertLayout = (LinearLayout) rootView.findViewById(R.id.linear_advert);

        if (advertTimer != null) {
            advertTimer.cancel();
        }
        advertTimer = new CountDownTimer(rotateEveryMSec * rotationsQty, rotateEveryMSec) {

            public void onTick(long millisUntilFinished) {

                // Действие зависит от типа текущей рекламы
                switch (adBanner.displayType.ordinal()) {
                    case 0:
                        // While bannerView is null the timer keeps ticking, retrying every 5 s
                        // until the banner exists or the ten ticks run out.
                        if (adBanner.bannerView != null) {

                            RelativeLayout rl = adBanner.bannerView;

                            // A view that already has a parent cannot be added to another layout,
                            // so the banner is first detached from wherever it was shown before.
                            if (rl.getParent() != null)
                                ((ViewGroup) rl.getParent()).removeView(rl);
                            advertLayout.addView(adBanner.bannerView);

                            // The banner stays attached, so no further ticks are needed.
                            cancel();

                        }
                        break;

                    // Type 1 is refreshed on each of the ten ticks; any other ordinal does
                    // nothing.
                    case 1:
                        adBanner.refresh();
                        break;
                }


            }

            public void onFinish() {
            }

        }.start();
    }

    /**
     * Fills the screen for the question at position progress.currentIndex. That position is mapped
     * through session.questionOrder to currNum, which selects the question and its like count.
     * Only the scroll view comes from the view argument; everything else is found through
     * rootView, and both callers pass rootView.
     */
    public final void bindQuestion(View view) {
        /** Прокручиваем в самое начало */
        final LockableNestedScrollView scrollView = (LockableNestedScrollView) view.findViewById(R.id.nestedScroll);
        scrollView.setScrollingEnabled(true);
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fling(0);
                scrollView.scrollTo(0, 0);
            }
        });


        answered = false;

        setupCancelButton();
        // Must stay before the 50/50 setup at the end, which reads the hints value this call sets.
        showStats();
        TextView text_quest = (TextView) rootView.findViewById(R.id.text_question);
        text_quest.setTextSize(TypedValue.COMPLEX_UNIT_SP, session.fontSize);

        final int currNum = session.questionOrder.get(session.progress.currentIndex);

        ImageView likeImage = (ImageView) rootView.findViewById(R.id.image_like);
        TextView likeText = (TextView) rootView.findViewById(R.id.text_likes);

        if (session.getAnswerStats(currNum).likes > 0) {
            LinearLayout cl = (LinearLayout) rootView.findViewById(R.id.caption_linear);
            cl.setVisibility(View.VISIBLE);
            likeImage.setVisibility(View.VISIBLE);
            likeText.setText(session.getAnswerStats(currNum).likes + "");
        } else {
            LinearLayout cl = (LinearLayout) rootView.findViewById(R.id.caption_linear);
            cl.setVisibility(View.GONE);
            likeText.setText("");
            likeImage.setVisibility(View.GONE);
        }

        TextView q = (TextView) rootView.findViewById(R.id.text_caption);
        q.setText(getResources().getString(R.string.vopros_nomer) + (session.progress.currentIndex + 1) + " " + getResources().getString(R.string.iz) + " " + session.questions.size());

        Question2 ql = session.questions.elementAt(currNum);

        TextView codeBlock = (TextView) rootView.findViewById(R.id.text_code);
        // All text sizes scale from one setting: with fontSize 20 the question is 20 sp, the
        // options 16 sp and the code block 15 sp.
        codeBlock.setTextSize(TypedValue.COMPLEX_UNIT_SP, session.fontSize - 5);

        // An empty string hides the block; code, license and imageName are each compared with
        // equals, so none of them may be null.
        if (!ql.code.equals("")
                ) {
            codeBlock.setText(ql.code);
            codeBlock.setVisibility(View.VISIBLE);
        } else {
            codeBlock.setVisibility(View.GONE);
        }

        //Баллы
        TextView ball = (TextView) rootView.findViewById(R.id.text_ball);
        ball.setText("(" + container.formatQuantity(ql.points,
                " " + getResources().getString(R.string.plural_ball),
                " " + getResources().getString(R.string.plural_balla),
                " " + getResources().getString(R.string.plural_ballov), false) + ")");

        text_quest.setText((session.progress.currentIndex + 1) + ". " + ql.text);
        TextView license = (TextView) rootView.findViewById(R.id.text_license);

        if (!ql.license.equals("")) {
            license.setText(getResources().getString(R.string.text_license) + " " + ql.license);
            license.setVisibility(View.VISIBLE);
        } else {
            license.setVisibility(View.GONE);
        }

        // Each answer is paired with its correct flag before shuffling, so correctness stays with
        // its text after reordering.
        options = new ArrayList<>();
        options.add(new AnswerOption(ql.answer1, ql.correct1));
        options.add(new AnswerOption(ql.answer2, ql.correct2));
        options.add(new AnswerOption(ql.answer3, ql.correct3));
        options.add(new AnswerOption(ql.answer4, ql.correct4));

        /** Если активирована соответствующая настройка, то перемешиваем варианты ответов */
        if (session.shuffleAnswers) {
            Collections.shuffle(options);
        }

        optionOne = (RadioButton) rootView.findViewById(R.id.o1);
        optionTwo = (RadioButton) rootView.findViewById(R.id.o2);
        optionThree = (RadioButton) rootView.findViewById(R.id.o3);
        optionFour = (RadioButton) rootView.findViewById(R.id.o4);

        optionOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, session.fontSize - 4);
        optionTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, session.fontSize - 4);
        optionThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, session.fontSize - 4);
        optionFour.setTextSize(TypedValue.COMPLEX_UNIT_SP, session.fontSize - 4);

        optionOne.setChecked(false);
        optionTwo.setChecked(false);
        optionThree.setChecked(false);
        optionFour.setChecked(false);

        optionOne.setText(options.get(0).text);
        optionTwo.setText(options.get(1).text);
        optionThree.setText(options.get(2).text);
        optionFour.setText(options.get(3).text);

        optionOne.setOnClickListener(new FirstOptionListener(this));

        optionTwo.setOnClickListener(new SecondOptionListener(this));

        optionThree.setOnClickListener(new ThirdOptionListener(this));

        optionFour.setOnClickListener(new FourthOptionListener(this));

        /** Отображение изображения к вопросу */
        ImageView img = (ImageView) rootView.findViewById(R.id.image_quest);

        if (!ql.imageName.equals("")) {
            // Looks the name up as a drawable in the app package; it must match an existing
            // drawable resource.
            int id = container.getResources().getIdentifier(ql.imageName, "drawable", container.getPackageName());
            img.setImageDrawable(getResources().getDrawable(id));
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }


        optionOne.setOnCheckedChangeListener(new FirstCheckedListener(this));

        optionTwo.setOnCheckedChangeListener(new SecondCheckedListener(this));

        optionThree.setOnCheckedChangeListener(new ThirdCheckedListener(this));

        optionFour.setOnCheckedChangeListener(new SelectAnswerCheckedListener(this));

        final Button buttonAnswer = (Button) rootView.findViewById(R.id.button_answer);
        buttonAnswer.setEnabled(false);
        buttonAnswer.setOnClickListener(new AnswerButtonClickListener(this));

        final Button helpFiftyFifty = (Button) rootView.findViewById(R.id.button_50_50);

        // This only disables the button: a positive hint count leaves its enabled state as it was.
        if (hints == 0) {
            helpFiftyFifty.setEnabled(false);
        }
        helpFiftyFifty.setOnClickListener(new FiftyFiftyClickListener(this, helpFiftyFifty));
    }


}

/*
 * Robolectric tests of taking the quiz: the question page, choosing and sizing options, the right
 * and wrong answer screens, the last answer and its result code, the 50/50 hint, the cancel
 * countdown and liking a question. They expect the data to have ten questions, and after each
 * action they check counters and per-question results on the shared session. One test calls
 * formatQuantity directly to pin down its three-form choice of word.
 */
package ru.zenvitra.testsystempython3x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import app.quiz.model.Question2;

/** Taking the test: question screen, answers, right and wrong screens, 50/50, cancel, likes. */
public class QuizTest extends AppTest {
    private float sp(float size) {
        // getTextSize reports pixels, so expected sizes in sp are converted with the device
        // metrics.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, activity.getResources().getDisplayMetrics());
    }

    @Test
    public void startShowsFirstQuestion() {
        click(R.id.button_start);
        Question2 q = question();
        assertEquals("Вопрос номер 1 из 10", text(R.id.text_caption));
        // The question text is prefixed with its one-based number.
        assertEquals("1. " + q.text, text(R.id.text_question));
        // Only exactly 1 point takes the singular word; every other value takes the second form.
        assertEquals("(" + q.points + (q.points == 1 ? " балл)" : " балла)"), text(R.id.text_ball));
        HashSet<String> shown = new HashSet<>();
        for (int id : OPTIONS) {
            shown.add(text(id));
        }
        // Compared as sets because the options may be shown in any order.
        assertEquals(new HashSet<>(Arrays.asList(q.answer1, q.answer2, q.answer3, q.answer4)), shown);
    }

    @Test
    public void resumeShowsCodeImageAndLicenseOfTheNextQuestion() {
        click(R.id.button_start);
        // 1 has no code, image or licence; 0 has code; 4 has an image and a licence.
        session.questionOrder = new ArrayList<>(Arrays.asList(1, 0, 4, 2, 3, 5, 6, 7, 8, 9));
        // Pausing and resuming must rebuild the question page from the session's current index.
        controller.pause().resume();
        assertEquals(View.GONE, activity.findViewById(R.id.text_code).getVisibility());
        // An answer advances the session while a full-screen ad pauses the app.
        session.advance();
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_code).getVisibility());
        session.advance();
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_quest).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_license).getVisibility());
    }

    @Test
    public void pluralOfPoints() {
        // Endings in 1 take the first form and endings in 2 or 4 the second; 11, 12 and 111 take
        // the third despite their last digit, and -3 shows the sign is ignored.
        String[] expected = {"0 ov", "1 a", "2 b", "4 b", "5 ov", "11 ov", "12 ov", "21 a", "22 b", "111 ov", "-3 b"};
        long[] numbers = {0, 1, 2, 4, 5, 11, 12, 21, 22, 111, -3};
        for (int i = 0; i < numbers.length; i++) {
            assertEquals(expected[i], activity.formatQuantity(numbers[i], "a", "b", "ov", true));
        }
    }

    @Test
    public void answerWaitsForChoiceAndChosenOptionIsLarger() {
        click(R.id.button_start);
        Button answer = activity.findViewById(R.id.button_answer);
        // Answer stays disabled until an option is chosen.
        assertFalse(answer.isEnabled());
        RadioButton chosen = option(false);
        chosen.performClick();
        assertTrue(answer.isEnabled());
        // The chosen option is one sp larger than the others: fontSize minus 3 against fontSize
        // minus 4.
        assertEquals(sp(session.fontSize - 3), chosen.getTextSize(), 0.01);
        assertEquals(sp(session.fontSize - 4), option(true).getTextSize(), 0.01);
    }

    @Test
    public void rightAnswerOpensRightScreen() {
        click(R.id.button_start);
        int index = session.questionOrder.get(0);
        answer(true);
        assertEquals("Правильно! (1/10)", text(R.id.text_caption));
        assertEquals(5.95f, session.progress.bonus, 0.001);
        assertEquals(1, session.rightAnswers);
        assertEquals(1, session.totalAnswers);
        // Results are indexed by question index, not by position, hence the lookup through
        // questionOrder.
        assertTrue(session.results.get(index).correct);
    }

    @Test
    public void wrongAnswerOpensBadScreenAndContinueShowsNext() {
        click(R.id.button_start);
        int index = session.questionOrder.get(0);
        answer(false);
        assertEquals("Неправильно (1/10)", text(R.id.text_caption));
        // A wrong answer adds no bonus but still counts in totalAnswers and marks the question
        // answered.
        assertEquals(0, session.progress.bonus, 0);
        assertEquals(0, session.rightAnswers);
        assertEquals(1, session.totalAnswers);
        assertTrue(session.results.get(index).answered);
        assertFalse(session.results.get(index).correct);
        click(R.id.button_continue);
        assertEquals("Вопрос номер 2 из 10", text(R.id.text_caption));
    }

    @Test
    public void lastAnswerFinishesAndOpensCode() {
        click(R.id.button_start);
        // Nine answers alternate right and wrong starting with right, and the tenth is wrong,
        // which gives the log 1010101010.
        for (int i = 0; i < 9; i++) {
            answer(i % 2 == 0);
            // The continue label stays until the last answer, and only then does it become the
            // end-of-test text.
            assertEquals(activity.getString(R.string.action_continue), text(R.id.button_continue));
            click(R.id.button_continue);
        }
        answer(false);
        assertEquals(activity.getString(R.string.end_of_test), text(R.id.button_continue));
        click(R.id.button_continue);
        assertTrue(session.quizFinished);
        // The code screen shows the code stored on the session.
        assertEquals(session.code, text(R.id.text_code));
        assertEquals("1010101010", activity.settings.answerLog);
    }

    @Test
    public void fiftyFiftyNeedsBonusAndHidesTwoWrongOptions() {
        click(R.id.button_start);
        // With no bonus at the start, 50/50 is disabled.
        assertFalse(activity.findViewById(R.id.button_50_50).isEnabled());

        // Grants bonus, then redraws the question page so the button's enabled state is
        // recomputed.
        session.progress.bonus = 30;
        activity.showPage(StartContainer.Screen.QUEST);
        idle();
        click(R.id.button_50_50);
        int hidden = 0;
        for (int id : OPTIONS) {
            hidden += activity.findViewById(id).getVisibility() == View.GONE ? 1 : 0;
        }
        assertEquals(2, hidden);
        assertEquals(View.VISIBLE, option(true).getVisibility());
        // The hint costs 21, leaving 9 of the 30.
        assertEquals(9, session.progress.bonus, 0.001);
        assertEquals(1, session.hintsUsed);
        // With 9 left the button is disabled again.
        assertFalse(activity.findViewById(R.id.button_50_50).isEnabled());
    }

    @Test
    public void cancelCountsDownToMainMenuUnlessTappedAgain() {
        click(R.id.button_start);
        click(R.id.button_cancel_test);
        // The label counts 4, 3, 2, 1 a second apart, and the main menu then opens.
        for (int second = 4; second >= 1; second--) {
            assertEquals("Отмена (" + second + ")", text(R.id.button_cancel_test));
            wait(1000);
        }
        assertTrue(shown(R.id.button_start));

        click(R.id.button_start);
        click(R.id.button_cancel_test);
        // A second tap stops the countdown and restores the label, so six seconds later the
        // question is still shown.
        click(R.id.button_cancel_test);
        assertEquals("Отменить тест", text(R.id.button_cancel_test));
        wait(6000);
        assertTrue(shown(R.id.button_answer));
    }

    @Test
    public void likesCountUpAndDownNeverBelowZero() {
        click(R.id.button_start);
        int index = session.questionOrder.get(0);
        answer(true);
        // Liking on the right-answer screen raises the count and shows the like image, and tapping
        // the image takes the like back.
        click(R.id.switch_like_quest);
        assertEquals(1, session.getAnswerStats(index).likes);
        assertTrue(session.getAnswerStats(index).liked);
        assertEquals("1", text(R.id.text_likes));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_like).getVisibility());
        click(R.id.image_like);
        assertEquals(0, session.getAnswerStats(index).likes);
        assertEquals(View.GONE, activity.findViewById(R.id.image_like).getVisibility());

        click(R.id.button_continue);
        index = session.questionOrder.get(1);
        // Pre-liking the next question makes the bad-answer screen open with the checkbox already
        // checked.
        session.setLiked(index, true);
        answer(false);
        CheckBox like = activity.findViewById(R.id.switch_like_quest);
        assertTrue(like.isChecked());
        // Unchecking drops likes to 0 and checking again brings it back to 1.
        click(R.id.switch_like_quest);
        assertEquals(0, session.getAnswerStats(index).likes);
        assertFalse(session.getAnswerStats(index).liked);
        click(R.id.switch_like_quest);
        assertEquals(1, session.getAnswerStats(index).likes);
    }
}

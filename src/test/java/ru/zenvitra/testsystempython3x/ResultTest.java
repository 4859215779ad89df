/*
 * Robolectric tests of the result code and the screens around it. finishQuiz fakes a completed
 * quiz directly on the session, marks it finished and opens the code-generation page, which
 * creates the code and puts it at the top of the history. Tests then decode the code with
 * ResultParser, check that damaged codes give FALSE fields, and walk the code, results,
 * achievements and rating screens.
 */
package ru.zenvitra.testsystempython3x;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;

import app.quiz.core.results.ResultParser;
import app.quiz.session.SessionFinisher;

/** Result code, its parsing, the history, the code, rating, results and achievements screens. */
public class ResultTest extends AppTest {
    /** Finishes a quiz where every third question (by index) is right, in 125 s. */
    private String finishQuiz() {
        // Starts from fresh per-question results, so repeated calls give identical answers.
        session.newQuiz();
        for (int i = 0; i < session.questions.size(); i++) {
            session.results.get(i).answered = true;
            // Indices 0, 3, 6 and 9 are right: 4 of 10, giving the log 1001001001.
            session.results.get(i).correct = i % 3 == 0;
        }
        // 125 s later shows as 2:05 on the rating screen.
        session.progress.elapsedMillis = 125_000;
        // Emptying the code first makes the generate page build a new one.
        new SessionFinisher(session).finish();
        activity.showPage(StartContainer.Screen.GENERATE_RESULT);
        idle();
        return session.code;
    }

    @Test
    public void codeDecodesToTheQuizAndGoesToHistory() {
        String code = finishQuiz();
        int total = 0, scored = 0;
        for (int i = 0; i < session.questions.size(); i++) {
            total += session.questions.get(i).points;
            scored += i % 3 == 0 ? session.questions.get(i).points : 0;
        }
        ResultParser parser = new ResultParser(activity, session);
        // Parsed fields are the answer log, total points, scored points, right count and seconds.
        assertArrayEquals(new String[]{"1001001001", "" + total, "" + scored, "4", "125"}, parser.parse(code));
        assertEquals(code, session.history.get(0).code);
        // Percent is the mean of the right-answer share (40) and the truncated point share; for
        // example 40 and 55 give 47.
        assertEquals((40 + (int) (scored * 100f / total)) / 2, session.history.get(0).percent);
        assertEquals(code, text(R.id.text_code));

        // A code with character 8 altered no longer passes field 0.
        String foreign = code.substring(0, 8) + "~" + code.substring(9);
        assertEquals("FALSE", parser.parse(foreign)[0]);
        int dot = code.indexOf('.', 7);
        // Altering the character after the first dot found from position 7 spoils field 1.
        assertEquals("FALSE", parser.parse(code.substring(0, dot + 1) + "Q" + code.substring(dot + 2))[1]);
        // A string too short to be a code reports FALSE in its last field.
        assertEquals("FALSE", parser.parse("short")[4]);
    }

    @Test
    public void nextCodeMovesHistoryDown() {
        String first = finishQuiz();
        String second = finishQuiz();
        assertEquals(second, session.history.get(0).code);
        assertEquals(first, session.history.get(1).code);
        // Unused history slots hold empty codes, and each finish adds one to launchCount.
        assertEquals("", session.history.get(2).code);
        assertEquals(2, session.launchCount);
    }

    @Test
    public void codeScreenClosesToMainMenuOrToResultsList() {
        String code = finishQuiz();
        click(R.id.button_close);
        assertTrue(shown(R.id.button_start));

        // A finished quiz shows the results instead of a question.
        click(R.id.button_start);
        ViewGroup list = activity.findViewById(R.id.list_results);
        // One history entry gives one row, and tapping it reopens that code.
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        idle();
        assertEquals(code, text(R.id.text_code));
        click(R.id.button_close);
        assertTrue(shown(R.id.list_results));

        click(R.id.button_achievements);
        // The achievements text ends with the number of codes received.
        assertTrue(text(R.id.text_achievements).endsWith("Получено кодов: 1"));
        back();
        assertTrue(shown(R.id.list_results));
        back();
        // When a quiz finishes from the results list, close still leads to the main menu.
        finishQuiz();
        click(R.id.button_close);
        assertTrue(shown(R.id.button_start));
    }

    @Test
    public void ratingShowsTheQuizNumbers() {
        finishQuiz();
        click(R.id.button_rating);
        String rating = text(R.id.text_rating);
        assertTrue(rating, rating.startsWith("Верных ответов: 4 из 10\nБаллов: "));
        assertTrue(rating, rating.contains("Время: 2:05\nРезультат: " + session.history.get(0).percent + "%"));
        // Opening the rating marks the history entry checked; Back returns to the code screen.
        assertTrue(session.history.get(0).checked);
        back();
        assertEquals(session.code, text(R.id.text_code));
    }
}

/*
 * Base class for the Robolectric UI tests. Before each test it builds and sets up the launcher
 * activity, keeps its controller, activity and shared session, and drains the main looper. Helpers
 * act on views by id and idle the looper after each action, so posted work and fragment commits
 * run before the test checks anything. wait() advances the paused clock to fire delayed callbacks.
 * option() and answer() read the current question from the session to find the button with the
 * right or a wrong answer.
 */
package ru.zenvitra.testsystempython3x;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.quiz.model.Question2;
import app.quiz.session.QuizSession;

/** Starts StartContainer as the app does and drives its screens through their views. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Ids of the four option buttons, in the order option() searches them.
     */
    static final int[] OPTIONS = {R.id.o1, R.id.o2, R.id.o3, R.id.o4};
    protected ActivityController<StartContainer> controller;
    protected StartContainer activity;
    protected QuizSession session;

    @Before
    public void launch() {
        // setup() takes the activity through create, start and resume, as a real launch does.
        controller = Robolectric.buildActivity(StartContainer.class).setup();
        activity = controller.get();
        session = activity.settings;
        // Runs the work the activity posted during startup before any test acts.
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void wait(int millis) {
        // Moves the looper clock forward and runs every delayed task due within that span; tests
        // use this for countdowns and ad retries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Presses Back; the screen it opens is committed when the main looper idles. */
    protected void back() {
        activity.onBackPressed();
        idle();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected boolean shown(int id) {
        // A view counts as shown when its id is in the current hierarchy, which is how tests tell
        // which screen is open.
        return activity.findViewById(id) != null;
    }

    /** The question shown now, as the data file has it. */
    protected Question2 question() {
        // The current position goes through questionOrder to get an index into the question list.
        return session.questions.get(session.questionOrder.get(session.progress.currentIndex));
    }

    /** The option button holding the right answer, or one holding a wrong answer. */
    protected RadioButton option(boolean right) {
        Question2 q = question();
        // Takes the first answer whose correct flag is positive and falls back to answer4 when
        // none of the first three is marked.
        String answer = q.correct1 > 0 ? q.answer1 : q.correct2 > 0 ? q.answer2 : q.correct3 > 0 ? q.answer3 : q.answer4;
        for (int id : OPTIONS) {
            RadioButton button = activity.findViewById(id);
            // Hidden buttons are skipped, so after 50/50 only a visible wrong option can be
            // returned; with right false the first visible non-matching button wins.
            if (button.getText().toString().equals(answer) == right && button.getVisibility() == android.view.View.VISIBLE) {
                return button;
            }
        }
        throw new AssertionError("no such option");
    }

    /** Chooses an option and presses Answer. */
    protected void answer(boolean right) {
        option(right).performClick();
        click(R.id.button_answer);
    }
}

/*
 * Robolectric tests of QuizSession itself. They cover progress saved mid-quiz and restored by
 * relaunching the activity, saved results rejected when they do not fit the question list,
 * advance() stopping at the last question, and the volume each sound effect plays at.
 */
package ru.zenvitra.testsystempython3x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

/** QuizSession: restore after a restart, advance() and the sound shares. */
public class SessionTest extends AppTest {
    @Test
    public void restartContinuesAtSameQuestion() {
        session.fontSize = 17;
        click(R.id.button_start);
        answer(true);
        click(R.id.button_continue);
        answer(false);
        click(R.id.button_continue);
        float bonus = session.progress.bonus;
        long elapsed = session.progress.elapsedMillis;

        // Relaunching builds a new activity and session from the saved preferences, and launch()
        // reassigns the fields to them.
        launch();
        assertEquals(2, session.progress.currentIndex);
        assertEquals(bonus, session.progress.bonus, 0);
        assertEquals(elapsed, session.progress.elapsedMillis);
        assertEquals(17, session.fontSize);
        // Answering right then wrong gives the log 10 and leaves the index at 2.
        assertEquals("10", session.answerLog);
        click(R.id.button_start);
        assertEquals("Вопрос номер 3 из 10", text(R.id.text_caption));
    }

    @Test
    public void stateSavedForOtherQuestionsStartsNewQuiz() {
        session.progress.currentIndex = 4;
        session.save();
        // Four saved results do not match the question count, so the saved progress is dropped and
        // a new quiz is built.
        session.preferences.edit().putString("results", "0000").apply();
        launch();
        assertEquals(0, session.progress.currentIndex);
        assertEquals(session.questions.size(), session.results.size());
    }

    @Test
    public void advanceSetsEndOfTestAfterLastQuestion() {
        // The loop starts at 1 because a fresh session sits at index 0; nine advances reach the
        // last index.
        for (int i = 1; i < session.questions.size(); i++) {
            session.advance();
            assertEquals(i, session.progress.currentIndex);
            assertFalse(session.endOfTest);
        }
        // Advancing past the last question keeps the index there and sets endOfTest instead.
        session.advance();
        assertEquals(session.questions.size() - 1, session.progress.currentIndex);
        assertTrue(session.endOfTest);
    }

    @Test
    public void eachEffectPlaysItsSoundAtItsShare() {
        int[] sounds = {R.raw.presskey, R.raw.resetprogress, R.raw.secondtick, R.raw.backpage, R.raw.appfactory,
                R.raw.rightanswer, R.raw.badanswer, R.raw.noserverconnect, R.raw.resultpage, R.raw.runrating,
                R.raw.achievement, R.raw.respect};
        // The expected volume is the session volume integer-divided by the effect's divisor, then
        // scaled to 0–1; for example, effect 1 at volume 60 gives 60/5/100 = 0.12.
        int[] divisors = {5, 3, 2, 6, 6, 5, 5, 5, 5, 5, 2, 3};
        session.volume = 60;
        ShadowSoundPool pool = shadowOf(session.soundPlayer.soundPool);
        for (int effect = 1; effect <= 12; effect++) {
            pool.clearPlayed();
            // Effects are numbered 1 to 12, matching the sounds array in order.
            session.soundPlayer.playEffect(effect);
            ShadowSoundPool.Playback playback = pool.getResourcePlaybacks(sounds[effect - 1]).get(0);
            assertEquals(60 / divisors[effect - 1] / 100f, playback.leftVolume, 1e-6);
        }
    }
}

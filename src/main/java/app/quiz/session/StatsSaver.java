/*
 * Writes the session's lifetime counters into its preferences in one editor batch, reading them
 * from the shared session at the moment save() is called.
 */
package app.quiz.session;

/** Сохраняет счётчики: ответы, верные и неверные, подсказки, общее время, число кодов. */
public class StatsSaver {
    private final QuizSession session;

    public StatsSaver(QuizSession session) {
        this.session = session;
    }

    public void save() {
        // totalTime is the only long; the other counters are stored as ints under keys named after
        // their fields.
        session.preferences.edit()
                .putInt("totalAnswers", session.totalAnswers)
                .putInt("rightAnswers", session.rightAnswers)
                .putInt("wrongAnswers", session.wrongAnswers)
                .putInt("hintsUsed", session.hintsUsed)
                .putLong("totalTime", session.totalTime)
                .putInt("launchCount", session.launchCount)
                .apply();
    }
}

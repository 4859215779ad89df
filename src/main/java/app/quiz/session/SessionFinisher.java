/*
 * Marks the shared session finished, clears its ready flag and empties its stored result code; the
 * class keeps no state of its own.
 */
package app.quiz.session;

/** Завершает тест, чтобы generateCode создал новый код результата. */
public class SessionFinisher {
    private final QuizSession session;

    public SessionFinisher(QuizSession session) {
        this.session = session;
    }

    public void finish() {
        session.quizFinished = true;
        session.ready = false;
        session.code = "";
    }
}

/*
 * Per-test counters, made fresh by QuizSession.newQuiz or restored field by field by load.
 */
package app.quiz.session;

/** Прогресс текущего теста. */
public class Progress {
    /** Бонус: верный ответ даёт 5.95, подсказка 50/50 стоит 21. */
    public float bonus;
    /** Номер текущего вопроса в порядке показа. */
    public int currentIndex;
    public long elapsedMillis;
    public int questionsAnswered;
    public int fiftyFiftyUses;

    /** Время в минутах и секундах, например 125 -> "2:05". */
    public String formatTime(long seconds) {
        // Minutes are not padded: 59 gives "0:59" and 3600 gives "60:00".
        return seconds / 60 + ":" + String.format("%02d", seconds % 60);
    }
}

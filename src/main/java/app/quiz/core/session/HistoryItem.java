/*
 * One of the ten slots that QuizSession.load always creates; each field maps to its own stored
 * key.
 */
package app.quiz.core.session;

/** Запись истории результатов: код, дата, просмотрен ли рейтинг и процент. */
public class HistoryItem {
    public String code = "";
    public String date = "";
    public boolean checked;
    public int percent;
}

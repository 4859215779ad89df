/*
 * Immutable once built: both fields are final and set only by the constructor.
 */
package app.quiz.model;

/** Вариант ответа на экране вопроса: текст и признак правильности (> 0 - верный). */
public class AnswerOption {
    public final String text;
    public final int correct;

    public AnswerOption(String text, int correct) {
        this.text = text;
        this.correct = correct;
    }
}

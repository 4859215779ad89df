/*
 * Plain outcome holder, one per question, created by QuizSession.newQuiz or load.
 */
package app.quiz.core.results;

/** Итог одного вопроса: был ли дан ответ и был ли он верным. */
public class Question {
    public boolean answered;
    public boolean correct;
}

/*
 * One per question, created by QuizSession.load and stored under keys indexed by question.
 */
package app.quiz.session;

/** Лайки вопроса: их число и отметил ли вопрос сам пользователь. */
public class AnswerStats {
    public int likes;
    public boolean liked;
}

/*
 * QuizSession.fill sets every public field from the same-named JSON key; a missing key leaves an
 * int at 0 and a string empty.
 */
package app.quiz.model;

/**
 * Вопрос теста в том виде, в каком он хранится в res/raw/questions.json.
 * Варианты ответов с correct > 0 считаются правильными.
 */
public class Question2 {
    public String text;
    public String code;
    public int points;
    public String license;
    public String imageName;
    public String answer1, answer2, answer3, answer4;
    public int correct1, correct2, correct3, correct4;
}

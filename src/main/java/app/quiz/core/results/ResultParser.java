/*
 * Turns a result code back into five figures. It strips the random head and tail, maps the first
 * half of the part before the dot to a right/wrong mask, and reads the three dash-separated
 * numbers, each in its own alphabet. Any mismatch in shape returns the all-"FALSE" array at once.
 */
package app.quiz.core.results;

import app.quiz.session.QuizSession;
import ru.zenvitra.testsystempython3x.StartContainer;

/**
 * Разбор кода результата, который пишет StartContainer.generateCode: 7 случайных символов,
 * hash, code2, ".", сумма баллов, "-", набранные баллы, "-", время в секундах, 12 случайных символов.
 */
public class ResultParser {
    /** Символы hash за верный ответ */
    private static final String RIGHT = "ABCDEFG6789!#$HJKpj1LMNqrst";
    /** Символы hash за неверный ответ */
    private static final String WRONG = "RSTUVWXYZabcdefghPkufv0Qmn2345";

    public final QuizSession session;

    public ResultParser(StartContainer container, QuizSession session) {
        this.session = session;
    }

    /**
     * @return [0] маска ответов из '1' и '0', [1] баллы за все вопросы, [2] набранные баллы,
     * [3] число верных ответов, [4] время в секундах; "FALSE" там, где код не читается
     */
    public String[] parse(String code) {
        String[] parts = {"FALSE", "FALSE", "FALSE", "FALSE", "FALSE"};
        // A code shorter than the 19 random characters leaves no body, so all five slots stay
        // "FALSE".
        if (code.length() < 7 + 12) {
            return parts;
        }
        String body = code.substring(7, code.length() - 12);
        int dot = body.indexOf('.');
        if (dot < 0) {
            return parts;
        }
        // The -1 limit keeps empty trailing fields, so "5-3-" yields three parts, and the empty
        // time later decodes to "FALSE".
        String[] numbers = body.substring(dot + 1).split("-", -1);
        // Only the first dot / 2 characters form the hash, so the part before the dot must have an
        // even length.
        if (dot % 2 != 0 || numbers.length != 3) {
            return parts;
        }
        StringBuilder mask = new StringBuilder();
        for (char c : body.substring(0, dot / 2).toCharArray()) {
            if (RIGHT.indexOf(c) >= 0) {
                mask.append('1');
            } else if (WRONG.indexOf(c) >= 0) {
                mask.append('0');
            } else {
                return parts;
            }
        }
        parts[0] = mask.toString();
        parts[1] = decode(numbers[0], "EOTABR");
        parts[2] = decode(numbers[1], "576849");
        // Counts the '1' characters, so mask "1101" gives 3.
        parts[3] = Integer.toString(parts[0].replace("0", "").length());
        parts[4] = decode(numbers[2], "AEG2486053ZXH");
        return parts;
    }

    /** Число, записанное цифрами-символами алфавита, старшие разряды слева. */
    private static String decode(String digits, String alphabet) {
        if (digits.isEmpty()) {
            return "FALSE";
        }
        long value = 0;
        for (char c : digits.toCharArray()) {
            int digit = alphabet.indexOf(c);
            if (digit < 0) {
                return "FALSE";
            }
            // The base is the alphabet's length: with six symbols, digits at indices 1 and 2 give
            // 1 * 6 + 2 = 8.
            value = value * alphabet.length() + digit;
        }
        return Long.toString(value);
    }
}

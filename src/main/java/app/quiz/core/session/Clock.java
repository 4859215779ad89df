/*
 * Builds a new formatter on every call and uses the device's default time zone; Locale.US keeps
 * the digits ASCII.
 */
package app.quiz.core.session;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Часы для истории результатов. */
public class Clock {
    /** Текущие дата и время, например "16.12.2026 14:05". */
    public String now() {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(new Date());
    }
}

/*
 * All three references are final and bound at construction, so one instance always leads to the
 * same screen of the same container. Many menu and close buttons share this one behaviour.
 */
package app.quiz.screens;

import android.view.View;

import app.quiz.session.QuizSession;
import ru.zenvitra.testsystempython3x.StartContainer;

/**
 * Plays the click sound and opens the given page.
 */
public class ShowPageListener implements View.OnClickListener {
    private final StartContainer container;
    private final QuizSession session;
    private final StartContainer.Screen page;

    public ShowPageListener(StartContainer container, QuizSession session, StartContainer.Screen page) {
        this.container = container;
        this.session = session;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        session.soundPlayer.playEffect(1);
        container.showPage(page);
    }
}

/*
 * Reads the fragment's container and quizState once at construction, so both must be set before
 * this listener is created.
 */
package app.quiz.screens;

import ru.zenvitra.testsystempython3x.StartContainer;

/**
 * Close button of the other-apps screen: back to the settings, as Back does.
 */
public class OtherAppsCloseListener extends ShowPageListener {
    public OtherAppsCloseListener(OtherAppsFragment fragment) {
        super(fragment.container, fragment.quizState, StartContainer.Screen.SETTINGS);
    }
}

/*
 * Close-button handler for the server error screen: plays sound effect 1 and makes the container
 * show the main page.
 */
package app.quiz.screens;

import android.view.View;

import ru.zenvitra.testsystempython3x.StartContainer;

public class MainPageListener implements View.OnClickListener {
    private final ServerErrorFragment fragment;

    public MainPageListener(ServerErrorFragment serverErrorFragment) {
        fragment = serverErrorFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.session.soundPlayer.playEffect(1);
        fragment.container.showPage(StartContainer.Screen.MAIN_PAGE);
    }
}

/*
 * Drives the cancel-test countdown that QuestionFragment.setupCancelButton starts. Each tick plays
 * effect 3, lowers a counter shared with the caller through a one-element array, and relabels the
 * cancel button. At zero the test ends early: answers are cleared and the main page is shown.
 */
package app.quiz.screens;

import android.os.CountDownTimer;
import android.widget.Button;

import ru.zenvitra.testsystempython3x.R;
import ru.zenvitra.testsystempython3x.StartContainer;

public class CancelCountdownTimer extends CountDownTimer {

    private final int[] secondsLeft;
    private final Button cancelButton;
    private final QuestionFragment questionFragment;

    public CancelCountdownTimer(QuestionFragment questionFragment, long startTime, long interval, int[] secondsLeft, Button cancelButton) {
        super(startTime, interval);
        this.questionFragment = questionFragment;
        this.secondsLeft = secondsLeft;
        this.cancelButton = cancelButton;
    }

    public void onFinish() {
        // Stops further ticks, because onTick also calls this method directly.
        this.cancel();
        questionFragment.session.soundPlayer.playEffect(4);
        questionFragment.clearAnswers();
        questionFragment.container.showPage(StartContainer.Screen.MAIN_PAGE);
    }

    public void onTick(long millisUntilFinished) {
        questionFragment.session.soundPlayer.playEffect(3);
        secondsLeft[0]--;
        if (secondsLeft[0] < 1) {
            // The label update below still runs after this, so the button briefly shows 0.
            onFinish();
        }
        cancelButton.setText(questionFragment.getResources().getString(R.string.text_otmena) + " (" + secondsLeft[0] + ")");
    }
}

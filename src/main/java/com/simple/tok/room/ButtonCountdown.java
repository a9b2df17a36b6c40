package com.simple.tok.room;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on a button's label: while running the label is the seconds left (e.g. "3s"), and at
 * the end it becomes finishText. The button stays usable (the splash skip button).
 */
public class ButtonCountdown extends CountDownTimer {

    protected final Button button;
    private final String finishText;

    public ButtonCountdown(Button button, String finishText, int totalSeconds, int intervalSeconds) {
        super(totalSeconds * 1000L, intervalSeconds * 1000L);
        this.button = button;
        this.finishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setText(finishText);
    }
}

package com.simple.tok.room;

import android.widget.Button;

/**
 * Countdown of a "get verification code" button: the button is disabled and shows the seconds left
 * until the code may be requested again, then shows its normal label and is enabled again.
 */
public class CodeCountdown extends ButtonCountdown {

    public CodeCountdown(Button button, String normalText, int totalSeconds, int intervalSeconds) {
        super(button, normalText, totalSeconds, intervalSeconds);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        super.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        button.setEnabled(true);
    }
}

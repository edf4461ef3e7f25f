/*
 * Runs the visible countdown of a timed shot on the activity's mask and counter views, then asks
 * the activity to focus and capture.
 */
package com.obvador.editor.selfie.activity;

import android.os.CountDownTimer;
import android.view.View;

// Counts down before a timed photo, showing the steps left, then takes the picture.
class CaptureCountdownTimer extends CountDownTimer {

	final ActivityCamera activity;
	final long step;

	CaptureCountdownTimer(ActivityCamera activity, long total, long step) {
		super(total, step);
		this.activity = activity;
		this.step = step;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.maskView.setVisibility(View.VISIBLE);
		activity.timerCounterText.setVisibility(View.VISIBLE);
		// Rounding rather than truncating: with a 1000 ms step, 2990 ms left shows 3 rather than
		// 2.
		activity.timerCounterText.setText(String.valueOf(Math.round((float) millisUntilFinished / step)));
	}

	@Override
	public void onFinish() {
		activity.timerCounterText.setVisibility(View.GONE);
		activity.captureAfterFocus();
	}
}

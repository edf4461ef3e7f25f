/*
 * Drives the capture-delay seek bar. Each change sets the activity's delay and shows the number;
 * on release, a CountdownRunnable thread hides it again.
 */
package com.obvador.editor.selfie.activity;

import android.view.View;
import android.widget.SeekBar;

class TimerSeekListener implements SeekBar.OnSeekBarChangeListener {

	final ActivityCamera activity;

	TimerSeekListener(ActivityCamera activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser is ignored, so changes set from code also update the delay and show the
		// counter.
		activity.setCaptureTimeDelay(progress);
		activity.timerCounterText.setText(String.valueOf(progress));
		activity.timerCounterText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// hide the value again a moment after the user lets go
		new Thread(new CountdownRunnable(activity)).start();
	}
}

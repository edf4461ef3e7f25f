package com.obvador.editor.selfie.activity;

import android.view.View;

// Hides the timer's counter text a moment after the timer bar shows it.
class CountdownRunnable implements Runnable {

	final ActivityCamera activity;

	CountdownRunnable(ActivityCamera activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				activity.timerCounterText.setVisibility(View.GONE);
			}
		});
	}
}

package com.obvador.editor.selfie.activity;

import android.hardware.Camera;
import android.view.View;

// Focus callback of the timed photo: takes the picture and lifts the countdown's mask.
@SuppressWarnings("deprecation")
class FocusFallbackCallback implements Camera.AutoFocusCallback {

	final ActivityCamera activity;

	FocusFallbackCallback(ActivityCamera activity) {
		this.activity = activity;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		activity.takePictureNow();
		activity.maskView.setVisibility(View.GONE);
	}
}

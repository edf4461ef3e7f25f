/*
 * Autofocus callback that takes the picture once focusing ends, whether it succeeded or not.
 */
package com.obvador.editor.selfie.activity;

import android.hardware.Camera;

@SuppressWarnings("deprecation")
class FocusCallback implements Camera.AutoFocusCallback {

	final ActivityCamera activity;

	FocusCallback(ActivityCamera activity) {
		this.activity = activity;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		activity.takePictureNow();
	}
}

package com.obvador.editor.selfie.activity;

import android.app.Dialog;
import android.view.View;

// "Later" on the camera permission dialog: close it and leave the camera.
class LaterClickListener implements View.OnClickListener {

	final ActivityCamera activity;
	final Dialog dialog;

	LaterClickListener(ActivityCamera activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		try {
			dialog.dismiss();
			activity.finish();
		} catch (Exception e) {
		}
	}
}

package com.obvador.editor.selfie.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

// "Now" on the camera permission dialog: close it and open the app's page in the system settings.
class NowClickListener implements View.OnClickListener {

	final ActivityCamera activity;
	final Dialog dialog;

	NowClickListener(ActivityCamera activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		try {
			dialog.dismiss();
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
					Uri.fromParts("package", activity.getPackageName(), null));
			activity.startActivity(intent);
		} catch (Exception e) {
		}
	}
}

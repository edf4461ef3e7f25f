/*
 * Confirmation handler that deletes the file at the full-view screen's image path, shows a toast
 * on success and closes that screen.
 */
package com.obvador.editor.selfie.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final ActivityFullViewCreationPhoto photo;

	DeleteConfirmListener(ActivityFullViewCreationPhoto photo) {

		this.photo = photo;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onClick(DialogInterface dialog, int which) {

		File currentFile = new File(this.photo.imagePath);

		if (currentFile.delete()) {
			Toast.makeText(this.photo, "Creation deleted.", Toast.LENGTH_SHORT)
					.show();
		}

		// This runs whether or not the delete succeeded, so a failed delete closes the screen
		// without any message.
		this.photo.finish();
	}

}

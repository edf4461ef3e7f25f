/*
 * Receives the camera's JPEG bytes, writes them unchanged to the file from getOutputMediaFile(1),
 * then decodes them and stores the flipAndRotate result as tempBitmap. Each of the two steps has
 * its own try block, so a failed write still lets the editor open. In continuous mode the preview
 * restarts; otherwise ActivityGallery opens with a slide-down transition.
 */
package com.obvador.editor.selfie.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import com.obvador.editor.selfie.R;

import java.io.File;
import java.io.FileOutputStream;

// Saves the taken JPEG under Pictures/<appName> and hands the picture to the editor.
@SuppressWarnings("deprecation")
class PhotoCallback implements Camera.PictureCallback {

	final ActivityCamera activity;

	PhotoCallback(ActivityCamera activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		File pictureFile = ActivityCamera.getOutputMediaFile(1);
		try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
			fos.write(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			EditorApplication.tempBitmap = activity.flipAndRotate(BitmapFactory.decodeByteArray(data, 0, data.length));
			// The camera stops its preview after taking a picture, so startPreview is what lets
			// the next shot be taken without leaving the screen.
			if (activity.continuousMode) {
				camera.startPreview();
			} else {
				Intent intent = new Intent(activity, ActivityGallery.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

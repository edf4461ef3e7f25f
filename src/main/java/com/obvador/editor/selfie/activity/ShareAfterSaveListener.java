/*
 * Runs after GPUImage saves a picture: it clears isFromCreations, opens Activity_Share, finishes
 * the gallery and applies the down-in and down-out animation pair.
 */
package com.obvador.editor.selfie.activity;

import android.content.Intent;
import android.net.Uri;

import com.obvador.editor.selfie.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;

class ShareAfterSaveListener implements GPUImage.OnPictureSavedListener {
	final ActivityGallery gallery;

	ShareAfterSaveListener(ActivityGallery activity) {
		this.gallery = activity;
	}

	@Override
	public void onPictureSaved(Uri savedUri) {
		EditorApplication.isFromCreations = false;
		Intent i = new Intent(gallery, Activity_Share.class);
		gallery.startActivity(i);
		gallery.finish();
		// Called right after startActivity and finish so these animations replace the default
		// transition between the two screens.
		gallery.overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
	}

}

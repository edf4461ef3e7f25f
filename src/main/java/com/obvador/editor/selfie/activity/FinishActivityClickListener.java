/*
 * Click handler that closes the owning gallery activity by calling finish on it.
 */
package com.obvador.editor.selfie.activity;

import android.view.View;

class FinishActivityClickListener implements android.view.View.OnClickListener {
	final ActivityGallery gallery;

	FinishActivityClickListener(ActivityGallery activity) {
		this.gallery = activity;
	}

	@Override
	public void onClick(View view) {
		gallery.finish();
	}

}

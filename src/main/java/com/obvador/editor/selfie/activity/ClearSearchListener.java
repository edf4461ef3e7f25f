/*
 * Click handler that clears the gallery screen's text input field.
 */
package com.obvador.editor.selfie.activity;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {

	final ActivityGallery gallery;

	ClearSearchListener(ActivityGallery gallery) {

		this.gallery = gallery;
	}

	@Override
	public void onClick(View v) {

		// Any exception while clearing is caught and ignored.
		try {
			this.gallery.textInput.setText("");
		} catch (Exception e) {}
			
	}
}

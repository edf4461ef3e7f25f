/*
 * Click handler that makes the font style list the visible one of the three gallery panels it
 * toggles, then hides the soft keyboard.
 */
package com.obvador.editor.selfie.activity;

import android.view.View;

class ShowFirstTabListener implements View.OnClickListener {

	final ActivityGallery gallery;

	ShowFirstTabListener(ActivityGallery gallery) {

		this.gallery = gallery;
	}

	@Override
	public void onClick(View v) {

		// An exception here skips the remaining steps and is ignored.
		try {
			this.gallery.fontStyleList.setVisibility(View.VISIBLE);
			this.gallery.shaderLayout.setVisibility(View.GONE);
			this.gallery.colorEffectsGrid.setVisibility(View.GONE);
			this.gallery.inputMethodManager.hideSoftInputFromWindow(
					v.getWindowToken(), 0);
		} catch (Exception e) {
		}
	}
}

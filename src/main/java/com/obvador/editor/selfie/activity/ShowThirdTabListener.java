/*
 * Click handler that makes the color effects grid the visible one of the three gallery panels it
 * toggles, then hides the soft keyboard.
 */
package com.obvador.editor.selfie.activity;

import android.view.View;

class ShowThirdTabListener implements View.OnClickListener {

	final ActivityGallery gallery;

	ShowThirdTabListener(ActivityGallery gallery) {

		this.gallery = gallery;
	}

	@Override
	public void onClick(View v) {

		// An exception here skips the remaining steps and is ignored.
		try {
			this.gallery.fontStyleList.setVisibility(View.GONE);
			this.gallery.shaderLayout.setVisibility(View.GONE);
			this.gallery.colorEffectsGrid.setVisibility(View.VISIBLE);
			this.gallery.inputMethodManager.hideSoftInputFromWindow(
					v.getWindowToken(), 0);
		} catch (Exception e) {
		}
	}
}

/*
 * Switches the gallery's shader grid to the blurIds set: it records index 1 in shaderSetIndex,
 * then installs a new ColorResourceAdapter. Any exception is swallowed, so a failing tap does
 * nothing.
 */
package com.obvador.editor.selfie.activity;

import android.view.View;

class SecondFilterListener implements View.OnClickListener {

	final ActivityGallery gallery;

	SecondFilterListener(ActivityGallery gallery) {

		this.gallery = gallery;
	}

	@Override
	public void onClick(View v) {

		try {
			this.gallery.shaderSetIndex = 1;
			this.gallery.shaderAdapter = new ColorResourceAdapter(
					this.gallery.getApplicationContext(),
					EditorApplication.blurIds);
			this.gallery.shadersGrid.setAdapter(this.gallery.shaderAdapter);
		} catch (Exception e) {
		}

	}
}

/*
 * Switches the gallery's shader grid to the textureIds set: it records index 2 in shaderSetIndex,
 * then installs a new ColorResourceAdapter. Any exception is swallowed, so a failing tap does
 * nothing.
 */
package com.obvador.editor.selfie.activity;

import android.view.View;

class ThirdFilterListener implements View.OnClickListener {

	final ActivityGallery gallery;

	ThirdFilterListener(ActivityGallery gallery) {

		this.gallery = gallery;
	}

	@Override
	public void onClick(View v) {

		try {
			this.gallery.shaderSetIndex = 2;
			this.gallery.shaderAdapter = new ColorResourceAdapter(
					this.gallery.getApplicationContext(),
					EditorApplication.textureIds);
			this.gallery.shadersGrid.setAdapter(this.gallery.shaderAdapter);
		} catch (Exception e) {
		}
	}
}

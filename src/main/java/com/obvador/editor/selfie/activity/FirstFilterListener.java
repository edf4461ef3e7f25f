/*
 * Switches the gallery's shader grid to the candyIds set: it records index 0 in shaderSetIndex,
 * then installs a new ColorResourceAdapter. Any exception is swallowed, so a failing tap does
 * nothing.
 */
package com.obvador.editor.selfie.activity;

import android.view.View;

class FirstFilterListener implements View.OnClickListener {

	final ActivityGallery gallery;

	FirstFilterListener(ActivityGallery gallery) {

		this.gallery = gallery;
	}

	@Override
	public void onClick(View v) {

		try {
			this.gallery.shaderSetIndex = 0;
			this.gallery.shaderAdapter = new ColorResourceAdapter(
					this.gallery.getApplicationContext(),
					EditorApplication.candyIds);
			this.gallery.shadersGrid.setAdapter(this.gallery.shaderAdapter);
		} catch (Exception e) {
		}
	}

}

/*
 * Click handler that decodes the easter sticker picked by the clicked view's tag into a drawable
 * and adds it to the gallery activity's sticker view.
 */
package com.obvador.editor.selfie.activity;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class FifthTemplateClickListener implements android.view.View.OnClickListener {
	final ActivityGallery gallery;

	FifthTemplateClickListener(ActivityGallery activity) {
		this.gallery = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer index into easterStickerIds; a missing or non-Integer tag
		// throws here.
		int id = (Integer) v.getTag();
		EditorApplication.isLoaded = true;
		BitmapDrawable drawable = new BitmapDrawable(gallery.getResources(), BitmapFactory.decodeResource(gallery.getResources(), EditorApplication.easterStickerIds[id]));
		gallery.stickerView.addSticker(gallery.getApplicationContext(), drawable);

	}

}

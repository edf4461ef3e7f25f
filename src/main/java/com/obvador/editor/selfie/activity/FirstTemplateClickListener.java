/*
 * Click handler that decodes the animal sticker picked by the clicked view's tag into a drawable
 * and adds it to the gallery activity's sticker view.
 */
package com.obvador.editor.selfie.activity;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class FirstTemplateClickListener implements android.view.View.OnClickListener {
	final ActivityGallery gallery;

	FirstTemplateClickListener(ActivityGallery activity) {
		this.gallery = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer index into animalStickerIds; a missing or non-Integer tag
		// throws here.
		int id = (Integer) v.getTag();
		EditorApplication.isLoaded = true;
		BitmapDrawable drawable = new BitmapDrawable(gallery.getResources(), BitmapFactory.decodeResource(gallery.getResources(), EditorApplication.animalStickerIds[id]));
		gallery.stickerView.addSticker(gallery.getApplicationContext(), drawable);

	}

}

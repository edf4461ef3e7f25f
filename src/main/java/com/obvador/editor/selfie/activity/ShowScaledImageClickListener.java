/*
 * Shows a frame overlay chosen by the clicked view's Integer tag. The static frame image view and
 * the save container are both sized to the display. The frame resource is decoded into
 * EditorApplication.frameBitmap and then scaled to the size of EditorApplication.tempBitmap.
 */
package com.obvador.editor.selfie.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

class ShowScaledImageClickListener implements android.view.View.OnClickListener {
	final ActivityGallery gallery;

	ShowScaledImageClickListener(ActivityGallery activity) {
		this.gallery = activity;
	}

	@Override
	public void onClick(View view) {
		int index = (Integer) view.getTag();
		ActivityGallery.setFrameImage.setVisibility(View.VISIBLE);
		ActivityGallery.setFrameImage.getLayoutParams().width = gallery.displayWidth;
		ActivityGallery.setFrameImage.getLayoutParams().height = gallery.displayHeight;
		gallery.saveContainer.getLayoutParams().width = gallery.displayWidth;
		gallery.saveContainer.getLayoutParams().height = gallery.displayHeight;
		EditorApplication.frameBitmap = BitmapFactory.decodeResource(gallery.getResources(), EditorApplication.frameIds[index]);
		// Scaling to tempBitmap's width and height with filtering makes the frame match the
		// working image pixel for pixel, so tempBitmap must already be set.
		Bitmap tempBitmap = Bitmap.createScaledBitmap(EditorApplication.frameBitmap, EditorApplication.tempBitmap.getWidth(), EditorApplication.tempBitmap.getHeight(),
				true);
		ActivityGallery.setFrameImage.setImageBitmap(tempBitmap);
		EditorApplication.isLoaded = true;
	}

}

package com.obvador.editor.selfie.activity;

import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityGallery gallery;

	GalleryItemClickListener(ActivityGallery activity) {
		this.gallery = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int eventX, long eventY) {
		try {
			gallery.spareIndex = eventX;
			if (gallery.initialDoneId == 0) {
				gallery.cachedBitmap = BitmapFactory.decodeResource(gallery.getResources(), EditorApplication.candyIds[eventX]);
			} else if (gallery.initialDoneId == 1) {
				gallery.cachedBitmap = BitmapFactory.decodeResource(gallery.getResources(), EditorApplication.blurIds[eventX]);
			} else if (gallery.initialDoneId == 2) {
				gallery.cachedBitmap = BitmapFactory.decodeResource(gallery.getResources(), EditorApplication.textureIds[eventX]);
			}

			BitmapShader bitmapShader = new BitmapShader(gallery.cachedBitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
			gallery.textInput.clearFocus();

			gallery.textEffectsView.getPaint().setShader(bitmapShader);
			gallery.textEffectsView.invalidate();
			gallery.selectedColorIndex = 1;
		} catch (Exception e) {
		}
	}

}

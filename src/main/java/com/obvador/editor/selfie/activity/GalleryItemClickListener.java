/*
 * Fills the text effects view with an image when a grid item is picked. shaderSetIndex selects the
 * candy, blur or texture resource array, and position selects the image within it. The decoded
 * bitmap is stored in cachedBitmap and becomes a mirrored BitmapShader on the text paint, and
 * textFillMode is then set to 1.
 */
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			gallery.shaderIndex = position;
			// For a shaderSetIndex outside 0 to 2, nothing is decoded and cachedBitmap keeps the
			// bitmap it held before.
			if (gallery.shaderSetIndex == 0) {
				gallery.cachedBitmap = BitmapFactory.decodeResource(gallery.getResources(), EditorApplication.candyIds[position]);
			} else if (gallery.shaderSetIndex == 1) {
				gallery.cachedBitmap = BitmapFactory.decodeResource(gallery.getResources(), EditorApplication.blurIds[position]);
			} else if (gallery.shaderSetIndex == 2) {
				gallery.cachedBitmap = BitmapFactory.decodeResource(gallery.getResources(), EditorApplication.textureIds[position]);
			}

			// MIRROR tiling repeats the image flipped at each edge, so text larger than the bitmap
			// is still covered.
			BitmapShader bitmapShader = new BitmapShader(gallery.cachedBitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
			gallery.textInput.clearFocus();

			gallery.textEffectsView.getPaint().setShader(bitmapShader);
			gallery.textEffectsView.invalidate();
			gallery.textFillMode = 1;
		} catch (Exception e) {
		}
	}

}

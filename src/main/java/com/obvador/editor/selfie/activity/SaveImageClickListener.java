/*
 * Dialog button handler that stores the typed text as the default name, renders the text effects
 * view into a bitmap, adds that bitmap as a sticker, and then cancels the dialog.
 */
package com.obvador.editor.selfie.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

class SaveImageClickListener implements android.view.View.OnClickListener {
	final ActivityGallery gallery;

	SaveImageClickListener(ActivityGallery gallery, Dialog dialog) {
		this.gallery = gallery;
		this.dialog = dialog;
	}

	private final Dialog dialog;

	@Override
	public void onClick(View widget) {
		try {
			EditorApplication.defaultName = gallery.textInput.getText().toString();
			// Only non-blank text is rasterized; empty or whitespace-only text adds no sticker,
			// but the dialog is still cancelled.
			if (gallery.textEffectsView.getText() != null && gallery.textEffectsView.getText().toString().trim().length() > 0) {
				// ARGB_8888 keeps the area around the text transparent, and createBitmap throws on
				// zero width or height, which the catch below reports as a toast.
				Bitmap textBitmap = Bitmap.createBitmap(gallery.textEffectsView.getWidth(), gallery.textEffectsView.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas textCanvas = new Canvas(textBitmap);
				gallery.textEffectsView.draw(textCanvas);
				BitmapDrawable textDrawable = new BitmapDrawable(gallery.getResources(), textBitmap);
				gallery.stickerView.addSticker(gallery.getApplicationContext(), textDrawable);
			}
		} catch (Exception e) {
			Toast.makeText(gallery.getApplicationContext(), "Do not enter more text !!!", Toast.LENGTH_SHORT).show();
		}
		dialog.cancel();
	}

}

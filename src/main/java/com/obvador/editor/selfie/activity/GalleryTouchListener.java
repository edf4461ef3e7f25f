/*
 * Touch listener that passes every touch event on its view to the gallery screen's gesture
 * detector.
 */
package com.obvador.editor.selfie.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class GalleryTouchListener implements View.OnTouchListener {

	final ActivityGallery gallery;

	GalleryTouchListener(ActivityGallery gallery) {

		this.gallery = gallery;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// The detector's result decides whether the event counts as consumed.
		return this.gallery.gestureDetector.onTouchEvent(event);
	}
}

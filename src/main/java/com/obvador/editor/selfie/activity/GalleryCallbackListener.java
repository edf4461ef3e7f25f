/*
 * Picasso load callback tied to ExitScreenActivity; its success and error handlers both do
 * nothing.
 */
package com.obvador.editor.selfie.activity;

import com.squareup.picasso.Callback;

class GalleryCallbackListener implements Callback {
	final ExitScreenActivity owner;

	GalleryCallbackListener(ExitScreenActivity activity) {
		owner = activity;
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onError() {
	}

}

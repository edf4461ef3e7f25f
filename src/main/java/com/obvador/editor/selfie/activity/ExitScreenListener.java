/*
 * Picasso image-load callback for the exit screen that ignores both success and error.
 */
package com.obvador.editor.selfie.activity;

class ExitScreenListener implements com.squareup.picasso.Callback {

	final ExitScreenActivity activity;

	ExitScreenListener(ExitScreenActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onSuccess() {

	}

	@Override
	public void onError() {

	}

}

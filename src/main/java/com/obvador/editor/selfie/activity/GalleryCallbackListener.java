package com.obvador.editor.selfie.activity;

import com.ads.core.AdCallback;

class GalleryCallbackListener implements AdCallback {
	final ExitScreenActivity owner;

	GalleryCallbackListener(ExitScreenActivity foto) {
		owner = foto;
	}

	@Override
	public void onAdReady() {
	}

	@Override
	public void onAdFailed() {
	}

}

/*
 * Ad listener that triggers the full-view photo screen's interstitial loading each time an ad is
 * closed.
 */
package com.obvador.editor.selfie.activity;

import com.google.android.gms.ads.AdListener;

class FullViewAdListener extends AdListener {

	final ActivityFullViewCreationPhoto photo;

	FullViewAdListener(ActivityFullViewCreationPhoto photo) {

		this.photo = photo;
	}

	@Override
	public void onAdClosed() {

		this.photo.loadInterstitial();
	}
}

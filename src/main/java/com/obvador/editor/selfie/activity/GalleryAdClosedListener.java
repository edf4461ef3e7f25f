/*
 * When the ad this listener is attached to closes, it calls the gallery's loadInterstitialAd to
 * request another ad.
 */
package com.obvador.editor.selfie.activity;

import com.google.android.gms.ads.AdListener;

class GalleryAdClosedListener extends AdListener {
	final ActivityGallery gallery;

	GalleryAdClosedListener(ActivityGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onAdClosed() {
		gallery.loadInterstitialAd();
	}

}

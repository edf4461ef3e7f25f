/*
 * Reacts to the interstitial ad closing by having the grid activity load another one.
 */
package com.obvador.editor.selfie.activity;

import com.google.android.gms.ads.AdListener;

class GridInterstitialListener extends AdListener {

	final ActivityCreationPhotoGrid grid;

	GridInterstitialListener(ActivityCreationPhotoGrid grid) {

		this.grid = grid;
	}

	@Override
	public void onAdClosed() {

		this.grid.loadInterstitial();
	}
}

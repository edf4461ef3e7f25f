/*
 * Dialog button handler that, whichever button was pressed, asks the full-view photo screen to
 * show its interstitial ad.
 */
package com.obvador.editor.selfie.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final ActivityFullViewCreationPhoto photo;

	CancelDialogListener(ActivityFullViewCreationPhoto photo) {

		this.photo = photo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		this.photo.showInterstitial();
	} // onClick
}

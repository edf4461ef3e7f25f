/*
 * Confirms the delete dialog by removing every sticker from the gallery's sticker view, then
 * dismisses the dialog.
 */
package com.obvador.editor.selfie.activity;

import android.app.Dialog;
import android.view.View;

class DeleteConfirmClickListener implements android.view.View.OnClickListener {
	final DeleteDialogGestureListener owner;

	DeleteConfirmClickListener(DeleteDialogGestureListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	private final Dialog dialog;

	@Override
	public void onClick(View v) {
		// Reaches the activity through the gesture listener's owner field, which holds the
		// ActivityGallery.
		owner.owner.stickerView.clearStickers();
		dialog.dismiss();
	}

}

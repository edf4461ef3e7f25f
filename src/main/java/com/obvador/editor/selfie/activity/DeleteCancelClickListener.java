/*
 * Dismisses the delete-confirmation dialog built by DeleteDialogGestureListener and leaves every
 * sticker in place.
 */
package com.obvador.editor.selfie.activity;

import android.app.Dialog;
import android.view.View;

class DeleteCancelClickListener implements android.view.View.OnClickListener {
	final DeleteDialogGestureListener owner;

	DeleteCancelClickListener(DeleteDialogGestureListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	/**
	 * The same dialog the yes button closes, handed in by the gesture listener.
	 */
	private final Dialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}

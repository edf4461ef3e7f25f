/*
 * Responds to a double tap by asking whether to clear all stickers, but only when StickerStore
 * holds at least one. The dialog's yes button goes to DeleteConfirmClickListener and its no button
 * to DeleteCancelClickListener, and both share the one dialog instance.
 */
package com.obvador.editor.selfie.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.TextView;

import com.sticker.view.core.StickerStore;
import com.obvador.editor.selfie.R;

class DeleteDialogGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ActivityGallery owner;

	DeleteDialogGestureListener(ActivityGallery gallery) {
		owner = gallery;
	}

	@Override
	public boolean onDoubleTap(MotionEvent event) {
		if (StickerStore.stickers.size() != 0) {
			final Dialog dialog = new Dialog(owner);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.permition_delete_dialog);
			// Clears the default window background so only the inflated layout is drawn.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// Outside touches no longer dismiss the dialog, so it closes through a button or the
			// back key.
			dialog.setCanceledOnTouchOutside(false);
			TextView yesBtn = (TextView) dialog.findViewById(R.id.btn_yes);
			TextView noBtn = (TextView) dialog.findViewById(R.id.btn_no);
			TextView text = (TextView) dialog.findViewById(R.id.txt_msg);

			text.setText("Are you sure want delete?");

			yesBtn.setOnClickListener(new DeleteConfirmClickListener(this, dialog));

			noBtn.setOnClickListener(new DeleteCancelClickListener(this, dialog));

			dialog.show();
		}
		// Returns true whether or not a dialog was shown, so the double tap is always consumed.
		return true;
	}

}

/*
 * Click handler whose only effect is dismissing the dialog passed to its constructor; it also
 * keeps the ShareDeleteDialogClickListener it was created with.
 */
package com.obvador.editor.selfie.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DeleteCancelClickListener2 implements OnClickListener {
    final ShareDeleteDialogClickListener deleteListener;
    private final Dialog dialog;

    DeleteCancelClickListener2(ShareDeleteDialogClickListener deleteListener, Dialog dialog) {
        this.deleteListener = deleteListener;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

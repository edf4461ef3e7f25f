/*
 * Click handler whose only action is dismissing the dialog passed in at construction; it also
 * holds the Activity_LetsStart it was created with.
 */
package com.obvador.editor.selfie.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class LetsStartDialogDismissListener implements OnClickListener {
    private final Dialog dialog;
    final Activity_LetsStart letsStart;

    LetsStartDialogDismissListener(Activity_LetsStart activity_LetsStart, Dialog dialog) {
        this.letsStart = activity_LetsStart;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

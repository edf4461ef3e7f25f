/*
 * Click handler whose only action is dismissing the dialog supplied at construction; it also holds
 * the ActivityGallery it was created with.
 */
package com.obvador.editor.selfie.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class GalleryDialogDismissListener implements OnClickListener {
    private final Dialog dialog;
    final ActivityGallery gallery;

    GalleryDialogDismissListener(ActivityGallery activityGallery, Dialog dialog) {
        gallery = activityGallery;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

/*
 * Receives the AmbilWarna picker result and, on OK, sets the chosen color as the background of the
 * gallery's mainViewLayout, reached through the button listener that opened the dialog.
 */
package com.obvador.editor.selfie.activity;

import yuku.ambilwarna.AmbilWarnaDialog;

class GalleryBackgroundColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final GalleryColorButtonClickListener buttonListener;

    GalleryBackgroundColorPickerListener(GalleryColorButtonClickListener galleryColorButtonClickListener) {
        this.buttonListener = galleryColorButtonClickListener;
    }

    public void onCancel(AmbilWarnaDialog dialog) {
    }

    public void onOk(AmbilWarnaDialog dialog, int color) {
        this.buttonListener.gallery.mainViewLayout.setBackgroundColor(color);
    }
}

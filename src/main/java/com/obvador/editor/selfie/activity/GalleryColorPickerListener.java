/*
 * Receives the result of the free color picker opened from the gallery's color grid and applies
 * the chosen color to the gallery's effects text.
 */
package com.obvador.editor.selfie.activity;

import yuku.ambilwarna.AmbilWarnaDialog;

class GalleryColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final GalleryColorItemClickListener colorItemClickListener;

    GalleryColorPickerListener(GalleryColorItemClickListener galleryColorItemClickListener) {
        colorItemClickListener = galleryColorItemClickListener;
    }

    /**
     * Cancelling leaves the current text color and pickedTextColor unchanged.
     */
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    public void onOk(AmbilWarnaDialog dialog, int color) {
        // pickedTextColor is reset to -1, then overwritten with the chosen color once it has been
        // applied.
        colorItemClickListener.gallery.pickedTextColor = -1;
        colorItemClickListener.gallery.textEffectsView.getPaint().setShader(null);
        colorItemClickListener.gallery.textEffectsView.setTextColor(color);
        colorItemClickListener.gallery.pickedTextColor = color;
    }
}

/*
 * Opens an AmbilWarna color picker seeded with the gallery's defaultTextColor and with alpha
 * enabled; GalleryBackgroundColorPickerListener applies the chosen color.
 */
package com.obvador.editor.selfie.activity;

import android.view.View;
import android.view.View.OnClickListener;

import yuku.ambilwarna.AmbilWarnaDialog;

class GalleryColorButtonClickListener implements OnClickListener {
    final ActivityGallery gallery;

    GalleryColorButtonClickListener(ActivityGallery gallery) {
        this.gallery = gallery;
    }

    public void onClick(View v) {
        // Any exception while building or showing the dialog is swallowed, so a failed tap does
        // nothing.
        try {
            new AmbilWarnaDialog(gallery, gallery.defaultTextColor, true, new GalleryBackgroundColorPickerListener(this)).show();
        } catch (Exception e) {
        }
    }
}

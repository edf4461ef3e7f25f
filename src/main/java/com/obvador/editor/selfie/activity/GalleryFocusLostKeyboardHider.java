/*
 * Hides the soft keyboard when the watched view loses focus, using the gallery's
 * inputMethodManager and the view's window token; gaining focus does nothing, and exceptions are
 * ignored.
 */
package com.obvador.editor.selfie.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class GalleryFocusLostKeyboardHider implements OnFocusChangeListener {
    final ActivityGallery gallery;

    GalleryFocusLostKeyboardHider(ActivityGallery activityGallery) {
        this.gallery = activityGallery;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            try {
                this.gallery.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            } catch (Exception e) {
            }
        }
    }
}

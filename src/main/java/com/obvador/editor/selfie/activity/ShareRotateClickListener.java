/*
 * Rotates the share screen's image to the angle chosen by rotationIndex after decrementRotation.
 * It stores the result in EditorApplication.orientedBitmap, sets isOriented, then counts the click
 * toward showing an interstitial.
 */
package com.obvador.editor.selfie.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.View.OnClickListener;

class ShareRotateClickListener implements OnClickListener {
    final Activity_Share share;

    ShareRotateClickListener(Activity_Share activity_Share) {
        this.share = activity_Share;
    }

    public void onClick(View view) {
        try {
            this.share.decrementRotation();
            // rotationIndex 0 to 3 selects the angle. Index 0 maps to a full turn and clears
            // isRotated, and any other index keeps the previous angle.
            if (this.share.rotationIndex == 0) {
                this.share.isRotated = false;
                this.share.rotationAngle = -360.0f;
            } else if (this.share.rotationIndex == 1) {
                this.share.isRotated = true;
                this.share.rotationAngle = -270.0f;
            } else if (this.share.rotationIndex == 2) {
                this.share.isRotated = true;
                this.share.rotationAngle = -180.0f;
            } else if (this.share.rotationIndex == 3) {
                this.share.isRotated = true;
                this.share.rotationAngle = -90.0f;
            }
            // Mirroring, rotating and then mirroring back gives a net rotation by the negated
            // angle: -90 becomes 90 degrees, and -270 becomes 270.
            Matrix matrix = new Matrix();
            matrix.setScale(-1.0f, 1.0f);
            matrix.postRotate(this.share.rotationAngle);
            matrix.postScale(-1.0f, 1.0f);
            EditorApplication.isOriented = true;
            EditorApplication.orientedBitmap = EditorApplication.tempBitmap;
            // The source is always tempBitmap, not the previous result, so the angle is absolute
            // rather than added to earlier turns.
            EditorApplication.orientedBitmap = Bitmap.createBitmap(EditorApplication.orientedBitmap, 0, 0, EditorApplication.orientedBitmap.getWidth(), EditorApplication.orientedBitmap.getHeight(), matrix, true);
            this.share.shareImage.setImageBitmap(EditorApplication.orientedBitmap);
        } catch (Exception e) {
        }
        this.share.updateAdCounter();
        if (this.share.showAd) {
            this.share.showInterstitial();
        }
    }
}

/*
 * Returns from the share screen to ActivityGallery, first placing the current image into the
 * shared EditorApplication.tempBitmap.
 */
package com.obvador.editor.selfie.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.View.OnClickListener;

import com.obvador.editor.selfie.R;

class ShareBackToGalleryClickListener implements OnClickListener {
    final Activity_Share share;

    ShareBackToGalleryClickListener(Activity_Share activity_Share) {
        this.share = activity_Share;
    }

    public void onClick(View view) {
        try {
            // When the image is rotated, the displayed view is captured so the rotation is kept;
            // otherwise the saved file is decoded as stored.
            if (this.share.isRotated) {
                try {
                    EditorApplication.tempBitmap = Activity_Share.cropBorder(Activity_Share.captureView(this.share.shareImage), 0);
                } catch (Exception e) {
                }
            } else {
                try {
                    EditorApplication.tempBitmap = BitmapFactory.decodeFile(this.share.imageFile.getAbsolutePath());
                } catch (Exception e2) {
                }
            }
            // Because of the inner catches, a failed capture or decode leaves the previous
            // tempBitmap in place, and navigation still goes ahead.
            Intent intent = new Intent(this.share, ActivityGallery.class);
            this.share.startActivity(intent);
            this.share.overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
            this.share.finish();
        } catch (Exception e3) {
        }
    }
}

/*
 * Sends the current image to other apps through the system share chooser as a JPEG stream.
 */
package com.obvador.editor.selfie.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.View.OnClickListener;

class ShareImageClickListener implements OnClickListener {
    final Activity_Share share;

    ShareImageClickListener(Activity_Share activity_Share) {
        this.share = activity_Share;
    }

    public void onClick(View view) {
        try {
            // A rotated image is taken from the on-screen view so the shared image matches what is
            // displayed; otherwise the saved file is decoded.
            if (this.share.isRotated) {
                EditorApplication.tempBitmap = Activity_Share.cropBorder(Activity_Share.captureView(this.share.shareImage), 0);
            } else {
                EditorApplication.tempBitmap = BitmapFactory.decodeFile(this.share.imageFile.getAbsolutePath());
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            // saveBitmapToUri writes the bitmap out to obtain the stream URI; any failure along
            // the way cancels sharing silently.
            shareIntent.putExtra(Intent.EXTRA_STREAM, this.share.saveBitmapToUri(this.share.getApplicationContext(), EditorApplication.tempBitmap));
            this.share.startActivity(Intent.createChooser(shareIntent, "Share image using"));
        } catch (Exception e) {
        }
    }
}

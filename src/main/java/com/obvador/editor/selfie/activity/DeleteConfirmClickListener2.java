/*
 * Handles the confirm button of the share screen's delete dialog: it removes the saved image file
 * if it exists, then closes the share activity with a slide-down transition.
 */
package com.obvador.editor.selfie.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.obvador.editor.selfie.R;

class DeleteConfirmClickListener2 implements OnClickListener {
    final ShareDeleteDialogClickListener deleteListener;

    DeleteConfirmClickListener2(ShareDeleteDialogClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void onClick(View view) {
        if (this.deleteListener.share.imageFile.exists()) {
            this.deleteListener.share.imageFile.delete();
            try {
                // A media-scan broadcast for the file's URI lets the media index notice the
                // removed image; any failure sending it is ignored.
                this.deleteListener.share.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(this.deleteListener.share.imageFile)));
            } catch (Exception e) {
            }
        }
        this.deleteListener.share.finish();
        this.deleteListener.share.overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
    }
}

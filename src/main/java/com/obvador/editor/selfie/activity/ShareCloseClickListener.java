/*
 * Closes Activity_Share on click and applies the down-in and down-out animation pair to that exit.
 */
package com.obvador.editor.selfie.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.obvador.editor.selfie.R;

class ShareCloseClickListener implements OnClickListener {
    final Activity_Share share;

    ShareCloseClickListener(Activity_Share activity_Share) {
        this.share = activity_Share;
    }

    public void onClick(View view) {
        try {
            this.share.finish();
            // overridePendingTransition must come right after finish to affect this exit; any
            // exception is ignored.
            this.share.overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
        } catch (Exception e) {
        }
    }
}

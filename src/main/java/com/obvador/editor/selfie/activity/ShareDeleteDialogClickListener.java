/*
 * Opens a full-screen confirmation dialog with a transparent background for deleting the shared
 * image. Its yes button is wired to DeleteConfirmClickListener2 and its no button to
 * DeleteCancelClickListener2. The confirm handler reaches the activity through this listener's
 * share field, while the cancel handler also receives the dialog itself.
 */
package com.obvador.editor.selfie.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.obvador.editor.selfie.R;

class ShareDeleteDialogClickListener implements OnClickListener {
    final Activity_Share share;

    ShareDeleteDialogClickListener(Activity_Share activity_Share) {
        this.share = activity_Share;
    }

    public void onClick(View view) {
        try {
            Dialog dialog = new Dialog(share, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.permition_delete_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Touches outside the dialog do not close it, so one of the two buttons must be used.
            dialog.setCanceledOnTouchOutside(false);
            Button confirm = dialog.findViewById(R.id.btn_yes);
            Button cancel = dialog.findViewById(R.id.btn_no);
            ((RelativeLayout) dialog.findViewById(R.id.lin_dialog_anim)).startAnimation(AnimationUtils.loadAnimation(share.getApplicationContext(), R.anim.activity_down_in));
            confirm.setOnClickListener(new DeleteConfirmClickListener2(this));
            cancel.setOnClickListener(new DeleteCancelClickListener2(this, dialog));
            dialog.show();
            // isSaved is cleared before the interstitial is shown, so the ad appears at most once
            // per saved state.
            if (share.isSaved) {
                share.isSaved = false;
                share.showInterstitial();
            }
        } catch (Exception e) {
        }
    }
}

/*
 * Opens the system image picker as soon as it is created. On a result, it decodes the chosen
 * photo, scales it to fit the screen size kept by Activity_LetsStart, stores it in
 * EditorApplication.tempBitmap and starts ActivityGallery. It closes itself in every case.
 */
package com.crop.image.custom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import com.obvador.editor.selfie.R;
import com.obvador.editor.selfie.activity.ActivityGallery;
import com.obvador.editor.selfie.activity.Activity_LetsStart;
import com.obvador.editor.selfie.activity.EditorApplication;

import java.io.InputStream;

// Album: picks a photo from the gallery and opens the editor on it, scaled to fit the screen.
public class CropImage_Activity extends Activity {

	static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancel, another request code or no returned URI skips straight to finish.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				Bitmap photo = BitmapFactory.decodeStream(in);
				in.close();
				// The smaller ratio keeps the aspect and fits both sides: a 1080x1920 screen and a
				// 2160x2880 photo give min(0.5, 0.667) = 0.5, so 1080x1440; a photo smaller than
				// the screen is enlarged.
				float scale = Math.min((float) Activity_LetsStart.screenWidth / photo.getWidth(),
						(float) Activity_LetsStart.screenHeight / photo.getHeight());
				EditorApplication.tempBitmap = Bitmap.createScaledBitmap(photo, Math.round(photo.getWidth() * scale),
						Math.round(photo.getHeight() * scale), true);
				startActivity(new Intent(this, ActivityGallery.class));
				overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
			} catch (Exception e) {
			}
		}
		finish();
	}
}

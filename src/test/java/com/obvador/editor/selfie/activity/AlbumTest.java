/*
 * Drives the path from the home screen through CropImage_Activity to the gallery pick, then checks
 * the two answers the pick can bring back. Setup grants storage and camera access, clears
 * tempBitmap, and clicks the home screen's album entry. It then builds the album activity from the
 * intent home started and captures the ACTION_PICK intent the album sends to the gallery. The
 * tests answer that intent with receiveResult and read the outcome from the next started activity,
 * the finishing state and tempBitmap.
 */
package com.obvador.editor.selfie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.crop.image.custom.CropImage_Activity;
import com.obvador.editor.selfie.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

// The album: home's album entry picks a photo from the gallery and opens the editor on it.
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

	Activity_LetsStart home;
	CropImage_Activity album;
	Intent pick;

	@Before
	public void openAlbum() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA);
		EditorApplication.tempBitmap = null;
		home = Robolectric.buildActivity(Activity_LetsStart.class).setup().get();
		home.findViewById(R.id.lin_album).performClick();
		// getNextStartedActivity pops the intent home sent, so the album is built with exactly
		// that intent.
		album = Robolectric.buildActivity(CropImage_Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		pick = shadowOf(album).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
	}

	@Test
	public void pickedPhotoOpensTheEditorScaledToTheScreen() throws Exception {
		// 1000x800, larger than the screen: green left half, magenta right half
		Bitmap photo = Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.GREEN);
		Paint magenta = new Paint();
		magenta.setColor(Color.MAGENTA);
		// The rectangle covers x 500 to 1000, exactly the right half, so the quarter points
		// sampled later fall well inside each colour.
		new Canvas(photo).drawRect(500, 0, 1000, 800, magenta);
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "picked.jpg");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}

		// Delivers the picked file's uri to the album's onActivityResult as the gallery would.
		shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

		Intent editor = shadowOf(album).getNextStartedActivity();
		assertEquals(ActivityGallery.class.getName(), editor.getComponent().getClassName());
		assertTrue(album.isFinishing());
		Bitmap shown = EditorApplication.tempBitmap;
		// fits the screen, touching it on one side, with the photo's shape
		assertTrue(shown.getWidth() <= Activity_LetsStart.screenWidth && shown.getHeight() <= Activity_LetsStart.screenHeight);
		// The photo's shape is 1000/800 = 1.25. If the screen were 480 wide and 800 tall, the fit
		// would be 480 by 384, which touches the screen's width.
		assertTrue(shown.getWidth() == Activity_LetsStart.screenWidth || shown.getHeight() == Activity_LetsStart.screenHeight);
		assertEquals(1.25, (double) shown.getWidth() / shown.getHeight(), 0.01);
		int left = shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2);
		int right = shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() / 2);
		// The loose thresholds allow for JPEG colour shifts and the blurring caused by scaling.
		assertTrue(Color.green(left) > 200 && Color.red(left) < 60);
		assertTrue(Color.red(right) > 200 && Color.green(right) < 60);
	}

	@Test
	public void cancelledPickGoesBackHome() {
		// A cancelled pick arrives with no data intent.
		shadowOf(album).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertTrue(album.isFinishing());
		assertNull(shadowOf(album).getNextStartedActivity());
		// It is still null from setup, so a cancelled pick does not store a picture.
		assertNull(EditorApplication.tempBitmap);
		assertFalse(home.isFinishing());
	}
}

/*
 * Exercises the My creations grid, the share screen and the full view screen against real JPEG
 * files written into the app's folder under public Pictures. setUp clears the EditorApplication
 * statics these screens read and fixes the folder and the two file paths. Tests that need photos
 * write them with set modification times, so the newest-first order is known. openCreations goes
 * through the home screen's button, and tap and openShare continue from the intents each screen
 * starts, so every screen gets the extras and statics the app itself sets. Assertions read the
 * started intents, dialogs and toasts that Robolectric records.
 */
package com.obvador.editor.selfie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvador.editor.selfie.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

// My creations, the share screen and the full view, run from the home screen.
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/**
	 * older is written 40x20 and newer 30x50, with newer having the later modification time.
	 */
	File folder, older, newer;
	/**
	 * Kept as a field so that a test can drive the grid's lifecycle with pause and resume.
	 */
	ActivityController<ActivityCreationPhotoGrid> creations;

	@Before
	public void setUp() {
		// These statics decide which photo the share screen opens and whether it came from
		// creations, so each is set before any screen is built.
		EditorApplication.tempBitmap = null;
		EditorApplication.isFromCreations = false;
		EditorApplication.isOriented = false;
		EditorApplication.photoFile = null;
		EditorApplication.photoName = null;
		folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				EditorApplication.appName);
		// The folder must exist before the photos can be written; the return value is not checked.
		folder.mkdirs();
		older = new File(folder, "old.jpg");
		newer = new File(folder, "new.jpg");
	}

	// a real JPEG, left half red, right half blue
	static void writePhoto(File f, int w, int h, long modified) throws Exception {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		// Columns from w / 2 onward turn blue; for w = 40 that is x 20 to 39.
		for (int x = w / 2; x < w; x++)
			for (int y = 0; y < h; y++)
				b.setPixel(x, y, Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(f)) {
			// Saved as real JPEG data at quality 95, so the app decodes it like a saved picture.
			b.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		// Asserted because the grid orders photos by this time; a silent failure would make the
		// order unknown.
		assertTrue(f.setLastModified(modified));
	}

	void writeTwoPhotos() throws Exception {
		writePhoto(older, 40, 20, 1500000000000L);
		writePhoto(newer, 30, 50, 1600000000000L);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// home screen → My creations
	ActivityCreationPhotoGrid openCreations() {
		Activity home = Robolectric.buildActivity(Activity_LetsStart.class).setup().get();
		home.findViewById(R.id.lin_shareapp).performClick();
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(ActivityCreationPhotoGrid.class.getName(), started.getComponent().getClassName());
		// Built from the intent home started, so the grid gets whatever extras the app passes.
		creations = Robolectric.buildActivity(ActivityCreationPhotoGrid.class, started).setup();
		// Drains the looper after setup so that posted work on the grid finishes before any
		// assertion.
		idle();
		return creations.get();
	}

	// taps the grid's photo at pos; returns the intent it starts
	static Intent tap(ActivityCreationPhotoGrid grid, int pos) {
		GridView gridView = grid.findViewById(R.id.gridView_creations);
		// Passes the child view at pos and the adapter's id for it, then returns the next started
		// intent, or null if none was started.
		gridView.performItemClick(gridView.getChildAt(pos), pos, gridView.getItemIdAtPosition(pos));
		return shadowOf(grid).getNextStartedActivity();
	}

	// home → My creations → tap the older photo → share screen
	Activity_Share openShare() throws Exception {
		writeTwoPhotos();
		// Position 1 is the older photo, because the grid lists the newest first.
		Intent intent = tap(openCreations(), 1);
		return Robolectric.buildActivity(Activity_Share.class, intent).setup().get();
	}

	static Bitmap shown(ImageView v) {
		return ((BitmapDrawable) v.getDrawable()).getBitmap();
	}

	@Test
	public void creationsShowsPhotosNewestFirstWithDatesAndThumbnails() throws Exception {
		writeTwoPhotos();
		// A non-image file in the folder must not be listed: three files give two items.
		new File(folder, "notes.txt").createNewFile();
		ActivityCreationPhotoGrid grid = openCreations();
		GridView gridView = grid.findViewById(R.id.gridView_creations);
		assertEquals(View.VISIBLE, gridView.getVisibility());
		assertEquals(View.GONE, grid.findViewById(R.id.text_nophoto).getVisibility());
		assertEquals(2, gridView.getAdapter().getCount());
		assertEquals(2, gridView.getChildCount());
		// Formatted with the default locale and time zone on both sides, so the expected text
		// matches the app's.
		SimpleDateFormat format = new SimpleDateFormat("MMM dd hh:mm aaa");
		File[] order = { newer, older };
		for (int i = 0; i < 2; i++) {
			LabelValuePair item = (LabelValuePair) gridView.getAdapter().getItem(i);
			assertEquals(order[i].getAbsolutePath(), item.getValue());
			TextView date = gridView.getChildAt(i).findViewById(R.id.txt_date);
			assertEquals(format.format(new Date(order[i].lastModified())), date.getText().toString());
		}
		// Sleeps 50 ms and drains the looper up to 100 times, about 5 seconds, because the
		// thumbnails arrive after the list is shown.
		for (int tries = 0; tries < 100 && !thumbnailsShown(gridView); tries++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue("thumbnails not loaded", thumbnailsShown(gridView));
	}

	/**
	 * True when every child's image has a drawable; also true when the grid has no children.
	 */
	static boolean thumbnailsShown(GridView gridView) {
		for (int i = 0; i < gridView.getChildCount(); i++)
			if (((ImageView) gridView.getChildAt(i).findViewById(R.id.img_creation)).getDrawable() == null)
				return false;
		return true;
	}

	@Test
	public void creationsWithoutPhotosShowsNoPhotoText() {
		ActivityCreationPhotoGrid grid = openCreations();
		assertEquals(View.VISIBLE, grid.findViewById(R.id.text_nophoto).getVisibility());
		assertEquals(View.GONE, grid.findViewById(R.id.gridView_creations).getVisibility());
	}

	@Test
	public void creationsShowsPhotosSavedWhileAway() throws Exception {
		ActivityCreationPhotoGrid grid = openCreations();
		writeTwoPhotos();
		// Pausing and resuming must make the grid list the folder again, so photos written after
		// opening appear.
		creations.pause().resume();
		GridView gridView = grid.findViewById(R.id.gridView_creations);
		assertEquals(View.VISIBLE, gridView.getVisibility());
		assertEquals(2, gridView.getAdapter().getCount());
	}

	@Test
	public void creationsFolderThatCannotBeListedShowsNoPhotoText() throws Exception {
		// a file where the folder should be: it exists, but listing it gives null
		assertTrue(folder.delete() && folder.createNewFile());
		ActivityCreationPhotoGrid grid = openCreations();
		assertEquals(View.VISIBLE, grid.findViewById(R.id.text_nophoto).getVisibility());
	}

	@Test
	public void tapOpensShareScreenOnThatPhoto() throws Exception {
		writeTwoPhotos();
		Intent intent = tap(openCreations(), 1);
		assertEquals(Activity_Share.class.getName(), intent.getComponent().getClassName());
		// The tap must also set the statics the share screen reads, and put the same path in the
		// imgPath extra.
		assertTrue(EditorApplication.isFromCreations);
		assertEquals(older.getAbsolutePath(), EditorApplication.photoFile.getAbsolutePath());
		assertEquals(older.getAbsolutePath(), intent.getStringExtra("imgPath"));
	}

	@Test
	public void shareScreenShowsPhotoAndSharesItThroughChooser() throws Exception {
		Activity_Share share = openShare();
		Bitmap shown = shown((ImageView) share.findViewById(R.id.img_share));
		assertEquals(40, shown.getWidth());
		// The photo is shown at its file size, 40x20.
		assertEquals(20, shown.getHeight());
		share.findViewById(R.id.lin_share).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertNotNull("no chooser started", chooser);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real ACTION_SEND intent in its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		// MediaStore.Images.Media.insertImage's Uri (Robolectric's ContentResolver answers it)
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
		// The stream must be a MediaStore content Uri, not a file Uri.
		assertTrue(stream.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
	}

	@Test
	public void rotateTurnsThePhoto() throws Exception {
		Activity_Share share = openShare();
		share.findViewById(R.id.img_rotate).performClick();
		Bitmap shown = shown((ImageView) share.findViewById(R.id.img_share));
		// Rotate swaps 40x20 to 20x40.
		assertEquals(20, shown.getWidth());
		assertEquals(40, shown.getHeight());
	}

	@Test
	public void editReopensPhotoInEditor() throws Exception {
		Activity_Share share = openShare();
		share.findViewById(R.id.img_edit).performClick();
		Intent started = shadowOf(share).getNextStartedActivity();
		assertEquals(ActivityGallery.class.getName(), started.getComponent().getClassName());
		// sameAs compares pixels, so the editor's working bitmap must be the decoded file.
		assertTrue(BitmapFactory.decodeFile(older.getAbsolutePath()).sameAs(EditorApplication.tempBitmap));
		assertTrue(share.isFinishing());
	}

	@Test
	public void deleteAsksThenYesDeletesAndNoKeeps() throws Exception {
		Activity_Share share = openShare();
		share.findViewById(R.id.img_delete).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_no).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(older.exists());
		// No must keep the file and the screen open.
		assertFalse(share.isFinishing());

		share.findViewById(R.id.img_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		assertFalse(older.exists());
		// Yes deletes only the shown photo, the older one, and closes the screen.
		assertTrue(newer.exists());
		assertTrue(share.isFinishing());
	}

	@Test
	public void cameraIconClosesShareScreen() throws Exception {
		Activity_Share share = openShare();
		share.findViewById(R.id.img_startcamera).performClick();
		assertTrue(share.isFinishing());
	}

	@Test
	public void shareAfterDoneWithMissingPhotoToastsAndCloses() {
		EditorApplication.photoName = "missing.jpg";
		// Built without extras, as it is after Done in the editor; photoName names a file that
		// doesn't exist in the folder.
		Activity_Share share = Robolectric.buildActivity(Activity_Share.class).setup().get();
		assertEquals("Please Try Again...", ShadowToast.getTextOfLatestToast());
		assertTrue(share.isFinishing());
	}

	ActivityFullViewCreationPhoto openFullView() throws Exception {
		writeTwoPhotos();
		// Gives the path straight in the imgPath extra, without going through the grid.
		Intent intent = new Intent().putExtra("imgPath", older.getAbsolutePath());
		return Robolectric.buildActivity(ActivityFullViewCreationPhoto.class, intent).setup().get();
	}

	static View button(Activity a, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// Finds views by their visible text; exactly one match is required, so a missing or
		// repeated label fails here.
		a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
		return found.get(0);
	}

	@Test
	public void fullViewShowsAndSharesPhoto() throws Exception {
		ActivityFullViewCreationPhoto full = openFullView();
		Bitmap shown = shown((ImageView) full.findViewById(R.id.imageview_showimage));
		assertEquals(40, shown.getWidth());
		assertEquals(20, shown.getHeight());
		button(full, "Share").performClick();
		Intent chooser = shadowOf(full).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Unlike the share screen, the full view shares a file Uri of the photo itself.
		assertEquals(Uri.fromFile(older), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
	}

	@Test
	public void fullViewDeleteAsksThenYesDeletesAndNoKeeps() throws Exception {
		ActivityFullViewCreationPhoto full = openFullView();
		button(full, "Delete").performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Dialog button clicks post their work, so the looper is drained before checking the file.
		idle();
		assertTrue(older.exists());
		assertFalse(full.isFinishing());

		button(full, "Delete").performClick();
		// Positive deletes the file and closes the screen; negative kept both.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(older.exists());
		assertTrue(full.isFinishing());
	}
}

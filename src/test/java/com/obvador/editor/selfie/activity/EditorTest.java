/*
 * Drives the photo editor activity under Robolectric on a 200x100 bitmap with four coloured
 * quarters, and checks what each tool leaves on screen and in EditorApplication.tempBitmap.
 * openEditor seeds the static EditorApplication state that the activity reads when it is built,
 * then builds it. The helpers click views and drain the main looper so that posted work finishes
 * before anything is asserted. The corner helpers reduce a bitmap to four sampled colours, which
 * the tests compare with PHOTO or with turned copies of it.
 */
package com.obvador.editor.selfie.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obvador.editor.selfie.R;
import com.sticker.view.core.StickerStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.a_2;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

// The photo editor (ActivityGallery) on a 200x100 photo made here: red, green / blue, yellow quarters.
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	/**
	 * Order is clockwise from top left, the same order corners() returns, so an untouched photo
	 * gives exactly this array.
	 */
	static final int[] PHOTO = { Color.RED, Color.GREEN, Color.YELLOW, Color.BLUE }; // corners TL, TR, BR, BL
	ActivityGallery editor;

	@Before
	public void openEditor() {
		Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 100; y++) {
			for (int x = 0; x < 200; x++) {
				// Rows 0 to 49 are red then green and rows 50 to 99 are blue then yellow, with the
				// split at x = 100; so the bottom-right quarter is yellow and PHOTO lists YELLOW
				// before BLUE.
				photo.setPixel(x, y, y < 50 ? (x < 100 ? Color.RED : Color.GREEN) : (x < 100 ? Color.BLUE : Color.YELLOW));
			}
		}
		// These statics are shared with the activity, so each one is set here before building it,
		// and no test sees values left by another.
		EditorApplication.tempBitmap = photo;
		EditorApplication.isLoaded = EditorApplication.isOriented = EditorApplication.isStickerListOpen = EditorApplication.isFromCreations = false;
		EditorApplication.defaultName = "My Name";
		// Emptying the store lets the sticker tests count additions from zero.
		StickerStore.stickers.clear();
		// setup() runs the activity through create, start and resume, so its views are laid out
		// and usable on return.
		editor = Robolectric.buildActivity(ActivityGallery.class).setup().get();
	}

	void click(int id) {
		editor.findViewById(id).performClick();
		// Clicks can post work to the main looper, and draining it here makes the result visible
		// before the caller asserts.
		idle();
	}

	void tapFirstItem(int list) {
		((ViewGroup) editor.findViewById(list)).getChildAt(0).findViewById(R.id.img_grid_item).performClick();
		idle();
	}

	static void idle() {
		// Runs every task already due on the main looper; delayed tasks stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	boolean shown(int id) {
		return editor.findViewById(id).getVisibility() == View.VISIBLE;
	}

	String title() {
		return ((Button) editor.findViewById(R.id.btn_title)).getText().toString();
	}

	Bitmap shownBitmap(int id) {
		// Casts to BitmapDrawable, so it throws if the view holds no drawable or a drawable of
		// another kind.
		return ((BitmapDrawable) ((ImageView) editor.findViewById(id)).getDrawable()).getBitmap();
	}

	// the colours at the four corners, clockwise from top left
	static int[] corners(Bitmap b) {
		// Samples one pixel in from each edge; for 200x100 the points are (1,1), (198,1), (198,98)
		// and (1,98).
		int w = b.getWidth() - 2, h = b.getHeight() - 2;
		return new int[] { b.getPixel(1, 1), b.getPixel(w, 1), b.getPixel(w, h), b.getPixel(1, h) };
	}

	/**
	 * Moves each colour q places clockwise: turned(1) is BLUE, RED, GREEN, YELLOW, a clockwise
	 * quarter turn, and turned(2) is YELLOW, BLUE, RED, GREEN, a half turn.
	 */
	static int[] turned(int quarters) {
		int[] c = new int[4];
		for (int i = 0; i < 4; i++) {
			c[(i + quarters) % 4] = PHOTO[i];
		}
		return c;
	}

	/**
	 * Accepts either quarter direction, so it does not fix which way a single rotate button turns;
	 * only the swap to 100x200 and a true rotation are required.
	 */
	static void assertQuarterTurn(Bitmap b) {
		assertEquals(100, b.getWidth());
		assertEquals(200, b.getHeight());
		int[] c = corners(b);
		assertTrue(Arrays.equals(c, turned(1)) || Arrays.equals(c, turned(3)));
	}

	/**
	 * Allows a difference below 24 on each of red, green and blue and ignores alpha, for pixels
	 * that pass through JPEG or scaling.
	 */
	static void assertNear(int expected, int actual) {
		assertTrue(Integer.toHexString(actual) + " is not near " + Integer.toHexString(expected),
				Math.abs(Color.red(expected) - Color.red(actual)) < 24 && Math.abs(Color.green(expected) - Color.green(actual)) < 24
						&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
	}

	void doubleTapStickers() {
		View stickerView = editor.stickerView;
		long t = SystemClock.uptimeMillis();
		// Pairs of {offset in ms, action}: two down/up taps 50 ms apart, with the second tap
		// starting 100 ms after the first.
		int[][] events = { { 0, MotionEvent.ACTION_DOWN }, { 50, MotionEvent.ACTION_UP }, { 100, MotionEvent.ACTION_DOWN },
				{ 150, MotionEvent.ACTION_UP } };
		for (int[] e : events) {
			// e[0] / 100 floors 0 and 50 to 0 and 100 and 150 to 100, so each up event shares the
			// down time of its own tap, as a real gesture would; every event lands at (20, 20).
			stickerView.dispatchTouchEvent(MotionEvent.obtain(t + (e[0] / 100) * 100, t + e[0], e[1], 20, 20, 0));
		}
		idle();
	}

	@Test
	public void eachEffectHandsThePictureAndItsFilterToTheHelperAndShowsTheResult() throws Exception {
		final List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();
		final Bitmap result = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		// Replaces the activity's private filterApplier by reflection with an anonymous subclass
		// whose a(Bitmap, GPUImageFilter) checks its input, records the filter and returns one
		// fixed bitmap, so the test can check by identity what gets shown.
		Field helper = ActivityGallery.class.getDeclaredField("filterApplier");
		helper.setAccessible(true);
		helper.set(editor, new a_2(editor) {
			@Override
			public Bitmap a(Bitmap bitmap, GPUImageFilter filter) {
				assertSame(EditorApplication.tempBitmap, bitmap);
				filters.add(filter);
				return result;
			}
		});
		click(R.id.img_effects);
		assertTrue(shown(R.id.HC_EFFECTS));
		assertEquals(EditorApplication.effectsLabel, title());
		// Effect views are found by name as img_1 to img_34; 19 and 28 are skipped, which leaves
		// 32 clicks, and each must record one filter, so the count at the end is 32.
		for (int i = 1; i <= 34; i++) {
			if (i == 19 || i == 28) {
				continue;
			}
			((ImageView) editor.findViewById(R.id.img_photo_editing)).setImageBitmap(null);
			click(editor.getResources().getIdentifier("img_" + i, "id", editor.getPackageName()));
			assertSame("img_" + i, result, shownBitmap(R.id.img_photo_editing));
			assertNotNull("img_" + i, filters.get(filters.size() - 1));
		}
		assertEquals(32, filters.size());
	}

	@Test
	public void aFrameLiesOverThePhoto() {
		click(R.id.img_frame);
		// One list child is expected for each entry of tinyFrameIds.
		assertEquals(EditorApplication.tinyFrameIds.length, ((ViewGroup) editor.findViewById(R.id.lin_frames)).getChildCount());
		tapFirstItem(R.id.lin_frames);
		assertTrue(shown(R.id.img_setframe));
		Bitmap frame = shownBitmap(R.id.img_setframe);
		// The frame overlay is sized to the photo, 200x100, not to the frame resource.
		assertEquals(200, frame.getWidth());
		assertEquals(100, frame.getHeight());
		int border = BitmapFactory.decodeResource(editor.getResources(), EditorApplication.frameIds[0]).getPixel(0, 0);
		// Exact match with the top-left pixel of the first full frame resource, which is the one
		// tapped.
		assertEquals(border, frame.getPixel(0, 0));
	}

	@Test
	public void eachStickerCategoryListsItsStickersAndATapAddsOne() {
		// Each row holds the suffix of the category view id img_<name>, the title the category
		// must show, and the sticker id array whose length is the expected item count.
		Object[][] categories = { { "Animal", EditorApplication.animalStickerName, EditorApplication.animalStickerIds },
				{ "Birthday", EditorApplication.birthdayStickerName, EditorApplication.birthdayStickerIds },
				{ "Business", EditorApplication.businessStickerName, EditorApplication.businessStickerIds },
				{ "Christmas", EditorApplication.christmasStickerName, EditorApplication.christmasStickerIds },
				{ "Easter", EditorApplication.easterStickerName, EditorApplication.easterStickerIds },
				{ "Emoticons", EditorApplication.emoticonsStickerName, EditorApplication.emoticonStickerIds },
				{ "Fatherday", EditorApplication.fatherDayStickerName, EditorApplication.fatherDayStickerIds },
				{ "Friendship", EditorApplication.friendshipStickerName, EditorApplication.friendshipStickerIds },
				{ "Fruits", EditorApplication.fruitsStickerName, EditorApplication.fruitStickerIds },
				{ "Letter", EditorApplication.letterStickerName, EditorApplication.letterStickerIds },
				{ "Love", EditorApplication.loveStickerName, EditorApplication.loveStickerIds },
				{ "Motherday", EditorApplication.motherDayStickerName, EditorApplication.motherDayStickerIds },
				{ "Music", EditorApplication.musicStickerName, EditorApplication.musicStickerIds },
				{ "Nature", EditorApplication.natureStickerName, EditorApplication.natureStickerIds },
				{ "Object", EditorApplication.objectStickerName, EditorApplication.objectStickerIds },
				{ "Pins", EditorApplication.pinsStickerName, EditorApplication.pinStickerIds },
				{ "Ribbons", EditorApplication.ribbonsStickerName, EditorApplication.ribbonStickerIds },
				{ "Sport", EditorApplication.sportStickerName, EditorApplication.sportStickerIds },
				{ "Summer", EditorApplication.summerStickerName, EditorApplication.summerStickerIds },
				{ "Sun", EditorApplication.sunStickerName, EditorApplication.sunStickerIds },
				{ "Trasport", EditorApplication.transportStickerName, EditorApplication.transportStickerIds },
				{ "Water", EditorApplication.waterStickerName, EditorApplication.waterStickerIds },
				{ "Wedding", EditorApplication.weddingStickerName, EditorApplication.weddingStickerIds },
				{ "Winter", EditorApplication.winterStickerName, EditorApplication.winterStickerIds } };
		click(R.id.img_stickers);
		ViewGroup items = editor.findViewById(R.id.lin_Stickers_Include);
		for (Object[] category : categories) {
			// Holds on every pass, so it also checks that back from the previous category returned
			// to the category bar.
			assertTrue(shown(R.id.HC_Sticker_Main));
			click(editor.getResources().getIdentifier("img_" + category[0], "id", editor.getPackageName()));
			assertEquals(category[1], title());
			assertTrue(shown(R.id.HC_Sticker_Include));
			assertEquals(((int[]) category[2]).length, items.getChildCount());
			int before = StickerStore.stickers.size();
			tapFirstItem(R.id.lin_Stickers_Include);
			// One tap must add exactly one sticker to the shared store; the message names the
			// failing category.
			assertEquals((String) category[0], before + 1, StickerStore.stickers.size());
			editor.onBackPressed(); // back to the categories
			assertEquals(EditorApplication.stickersLabel, title());
		}
	}

	@Test
	public void aDoubleTapAsksThenClearsTheStickers() {
		click(R.id.img_stickers);
		click(R.id.img_Love);
		tapFirstItem(R.id.lin_Stickers_Include);
		// One sticker is in the store here, so the double tap must raise the question.
		doubleTapStickers();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		ask.findViewById(R.id.btn_no).performClick();
		assertFalse(ask.isShowing());
		assertEquals(1, StickerStore.stickers.size());
		doubleTapStickers();
		Dialog again = ShadowDialog.getLatestDialog();
		// The second double tap must build a new dialog rather than reshow the first.
		assertNotSame(ask, again);
		again.findViewById(R.id.btn_yes).performClick();
		assertFalse(again.isShowing());
		assertEquals(0, StickerStore.stickers.size());
		doubleTapStickers(); // nothing to delete: no question
		// With the store empty, no new dialog appears, so the latest dialog is still the one
		// answered before.
		assertSame(again, ShadowDialog.getLatestDialog());
	}

	@Test
	public void rotateAndFlipTurnThePicture() {
		click(R.id.img_orientation);
		assertTrue(shown(R.id.LIN_Orientation));
		click(R.id.img_rotate_right);
		Bitmap quarter = shownBitmap(R.id.img_photo_editing);
		assertQuarterTurn(quarter);
		click(R.id.img_rotate_right);
		// Two right turns from the original give a half turn, whichever direction one turn takes.
		assertArrayEquals(turned(2), corners(shownBitmap(R.id.img_photo_editing)));
		click(R.id.img_rotate_left);
		// Compared with the recorded quarter rather than turned(1), because assertQuarterTurn
		// allowed either direction.
		assertArrayEquals(corners(quarter), corners(shownBitmap(R.id.img_photo_editing)));
		click(R.id.img_rotate_left);
		assertArrayEquals(PHOTO, corners(shownBitmap(R.id.img_photo_editing)));
		// Back leaves the tool without applying, so the flips below start from the original photo.
		editor.onBackPressed();
		click(R.id.img_orientation);
		click(R.id.img_flip_vertical);
		// A vertical flip swaps the top and bottom rows: BLUE, YELLOW at the top and RED, GREEN at
		// the bottom in clockwise order.
		assertArrayEquals(new int[] { Color.BLUE, Color.YELLOW, Color.GREEN, Color.RED }, corners(shownBitmap(R.id.img_photo_editing)));
		click(R.id.img_flip_horizontal); // on top of the vertical flip
		// Both flips together equal a half turn: YELLOW, BLUE, RED, GREEN.
		assertArrayEquals(turned(2), corners(shownBitmap(R.id.img_photo_editing)));
	}

	@Test
	public void cropOneToOneGivesASquareOfTheShorterSide() {
		click(R.id.img_crop);
		assertTrue(shown(R.id.HC_CROP));
		assertTrue(shown(R.id.img_crop_image));
		click(R.id.btn1_1);
		click(R.id.btn_done_apply);
		Bitmap square = EditorApplication.tempBitmap;
		// 1:1 on 200x100 must give 100x100, a side equal to the height.
		assertEquals(100, square.getWidth());
		assertEquals(100, square.getHeight());
		// A square at x 0 to 99 would read red, red, blue, blue; matching PHOTO requires a square
		// that straddles x = 100, taking in all four quarters.
		assertArrayEquals(PHOTO, corners(square));
		// Apply must show the very bitmap it stored, not a copy.
		assertSame(square, shownBitmap(R.id.img_photo_editing));
		assertTrue(shown(R.id.HC_Main));
	}

	@Test
	public void aFrameAfterACropFitsTheSquare() {
		click(R.id.img_crop);
		click(R.id.btn1_1);
		click(R.id.btn_done_apply);
		click(R.id.img_frame);
		tapFirstItem(R.id.lin_frames);
		// Done here applies the frame into tempBitmap.
		click(R.id.btn_done_apply);
		Bitmap framed = EditorApplication.tempBitmap;
		assertEquals(100, framed.getWidth());
		assertEquals(100, framed.getHeight());
		int border = BitmapFactory.decodeResource(editor.getResources(), EditorApplication.frameIds[0]).getPixel(0, 0);
		for (int c : corners(framed)) {
			// Near, not equal, because the frame is scaled to the 100x100 square and its pixels
			// are resampled.
			assertNear(border, c);
		}
	}

	@Test
	public void saturationAtZeroGivesGreyAndRandomTints() {
		click(R.id.img_Adjustment);
		assertTrue(shown(R.id.LIN_Adjuster));
		assertTrue(shown(R.id.img_Adjustments));
		SeekBar seek = editor.findViewById(R.id.seek_light);
		// Takes the listener the activity registered, since setProgress alone does not call
		// onStopTrackingTouch.
		SeekBar.OnSeekBarChangeListener listener = shadowOf(seek).getOnSeekBarChangeListener();
		seek.setProgress(0);
		listener.onStopTrackingTouch(seek);
		for (int c : corners(shownBitmap(R.id.img_Adjustments))) {
			// Progress 0 must leave every sampled corner grey, with equal red, green and blue.
			assertTrue(Integer.toHexString(c), Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
		}
		ImageView adjustments = editor.findViewById(R.id.img_Adjustments);
		// Plain saturation uses no color filter on the view; after Random, the same stop event
		// must set one.
		assertNull(adjustments.getColorFilter());
		click(R.id.img_Random);
		listener.onStopTrackingTouch(seek);
		assertNotNull(adjustments.getColorFilter());
	}

	@Test
	public void theTextDialogSetsTextFontColoursShadersBackgroundAndSavesASticker() {
		click(R.id.img_text);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView text = dialog.findViewById(R.id.txt_main_text_effects);
		EditText input = dialog.findViewById(R.id.img_edt_enter_text);
		// The preview starts on its hint text and the input box starts empty.
		assertEquals("Enter text as you wish", text.getText().toString()); // the "My Name" default
		assertEquals("", input.getText().toString());
		input.setText("Hello");
		// Typing into the input updates the preview text at once.
		assertEquals("Hello", text.getText().toString());

		AdapterView<?> fonts = dialog.findViewById(R.id.img_lv_font_style);
		for (int i = 0; i < EditorApplication.fontFiles.length; i++) {
			// Clearing the typeface first means a non-null typeface proves that this click set it.
			text.setTypeface(null);
			fonts.performItemClick(null, i, i);
			assertNotNull("font " + i, text.getTypeface());
		}

		dialog.findViewById(R.id.btn_color_style).performClick();
		AdapterView<?> colours = dialog.findViewById(R.id.gv_color_effects);
		assertTrue(colours.isShown());
		// The grid's children exist only after layout work posted to the looper has run.
		idle();
		// The first eight grid items are preset colours taken in order from colorValues, and each
		// swatch's pixel (0, 0) shows the colour it gives.
		for (int i = 0; i < 8; i++) {
			// each item shows the colour it gives the text
			ImageView swatch = colours.getChildAt(i).findViewById(R.id.img_adtext_color);
			assertEquals(EditorApplication.colorValues[i], ((BitmapDrawable) swatch.getDrawable()).getBitmap().getPixel(0, 0));
			colours.performItemClick(null, i, i);
			assertEquals(EditorApplication.colorValues[i], text.getCurrentTextColor());
		}
		// Position 8 opens a colour picker dialog; its positive button must leave the text GREEN.
		colours.performItemClick(null, 8, 8);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(picker.isShowing());
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Color.GREEN, text.getCurrentTextColor());

		dialog.findViewById(R.id.btn_shader_style).performClick();
		AdapterView<?> shaders = dialog.findViewById(R.id.gv_shaderss);
		for (int button : new int[] { R.id.btn_candy_style, R.id.btn_blur_style, R.id.btn_texture_style }) {
			// The shader is cleared first so a BitmapShader afterwards proves this style's first
			// item set it.
			text.getPaint().setShader(null);
			dialog.findViewById(button).performClick();
			shaders.performItemClick(null, 0, 0);
			assertTrue(text.getPaint().getShader() instanceof BitmapShader);
		}

		dialog.findViewById(R.id.img_change_colorbg).performClick();
		AlertDialog background = ShadowAlertDialog.getLatestAlertDialog();
		// The background picker is a new dialog, separate from the text colour picker.
		assertNotSame(picker, background);
		background.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Its positive button sets rel_mainview's background to a ColorDrawable of
		// defaultTextColor.
		assertEquals(editor.defaultTextColor, ((ColorDrawable) dialog.findViewById(R.id.rel_mainview).getBackground()).getColor());

		dialog.findViewById(R.id.txt_clear).performClick();
		assertEquals("", input.getText().toString());

		input.setText("Hi");
		idle();
		dialog.findViewById(R.id.img_Save_text).performClick();
		assertFalse(dialog.isShowing());
		// Saving closes the dialog and adds the text as one sticker; the store was emptied in
		// openEditor, so the count is exactly 1.
		assertEquals(1, StickerStore.stickers.size());

		click(R.id.img_text); // opens again on the last text
		Dialog reopened = ShadowDialog.getLatestDialog();
		// Both the preview and the input are restored to the saved text.
		assertEquals("Hi", ((TextView) reopened.findViewById(R.id.txt_main_text_effects)).getText().toString());
		assertEquals("Hi", ((EditText) reopened.findViewById(R.id.img_edt_enter_text)).getText().toString());
	}

	@Test
	public void theTextShrinksAsItGrowsLonger() {
		click(R.id.img_text);
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView text = dialog.findViewById(R.id.txt_main_text_effects);
		EditText input = dialog.findViewById(R.id.img_edt_enter_text);
		// Sizes in the table are in sp; getTextSize returns pixels, so each expectation is
		// multiplied by scaledDensity.
		float sp = editor.getResources().getDisplayMetrics().scaledDensity;
		// Each pair is {length, expected sp}: 20 gives 50, 21 gives 40, 31 gives 30, 41 and 499
		// give 20, 500 and 1000 give 10, and 1001 gives 9, so the lengths sit at both edges of
		// each step.
		int[][] steps = { { 20, 50 }, { 21, 40 }, { 31, 30 }, { 41, 20 }, { 499, 20 }, { 500, 10 }, { 1000, 10 }, { 1001, 9 } };
		for (int[] step : steps) {
			// Builds a string of n 'a' characters by replacing the NULs of a new char array.
			input.setText(new String(new char[step[0]]).replace('\0', 'a'));
			assertEquals("length " + step[0], step[1] * sp, text.getTextSize(), 0.01f);
		}
	}

	@Test
	public void trimBorderCutsTheEmptyBorderOnEverySide() {
		// A red block at x 5 to 24 and y 3 to 14 on a transparent 30x20 bitmap.
		Bitmap framed = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		for (int y = 3; y < 15; y++) {
			for (int x = 5; x < 25; x++) {
				framed.setPixel(x, y, Color.RED);
			}
		}
		Bitmap trimmed = ActivityGallery.trimBorder(framed, 0);
		// 20x12 with red on all four edges proves that no transparent row or column survives and
		// that no red row or column was cut.
		assertEquals(20, trimmed.getWidth());
		assertEquals(12, trimmed.getHeight());
		for (int x = 0; x < trimmed.getWidth(); x++) {
			assertEquals(Color.RED, trimmed.getPixel(x, 0));
			assertEquals(Color.RED, trimmed.getPixel(x, 11));
		}
		for (int y = 0; y < 12; y++) {
			assertEquals(Color.RED, trimmed.getPixel(0, y));
			assertEquals(Color.RED, trimmed.getPixel(trimmed.getWidth() - 1, y));
		}
	}

	@Test
	public void applyKeepsAChangeAndBackLeavesAToolWithout() {
		click(R.id.img_orientation);
		click(R.id.img_rotate_right);
		// Back after a rotate must discard it: tempBitmap and the preview both keep PHOTO's
		// corners.
		editor.onBackPressed();
		assertTrue(shown(R.id.HC_Main));
		assertFalse(shown(R.id.LIN_Orientation));
		// Leaving a tool restores the main bar's title and the done button's label.
		assertEquals(EditorApplication.appName, title());
		assertEquals(EditorApplication.doneLabel, ((Button) editor.findViewById(R.id.btn_done_apply)).getText().toString());
		assertArrayEquals(PHOTO, corners(EditorApplication.tempBitmap));
		assertArrayEquals(PHOTO, corners(shownBitmap(R.id.img_photo_editing)));

		click(R.id.img_orientation);
		click(R.id.img_rotate_right);
		int[] rotated = corners(shownBitmap(R.id.img_photo_editing));
		click(R.id.btn_done_apply);
		assertTrue(shown(R.id.HC_Main));
		assertEquals(EditorApplication.appName, title());
		Bitmap kept = EditorApplication.tempBitmap;
		// A quarter turn of 200x100 is taller than wide, so applying kept the rotation.
		assertTrue(kept.getHeight() > kept.getWidth());
		assertArrayEquals(rotated, corners(kept));
		// The stored bitmap is also the one shown.
		assertSame(kept, shownBitmap(R.id.img_photo_editing));
	}

	@Test
	public void backOnTheMainBarAsksBeforeLeaving() {
		editor.onBackPressed();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		ask.findViewById(R.id.btn_no).performClick();
		assertFalse(ask.isShowing());
		// No dismisses the dialog and keeps the activity; Yes finishes it.
		assertFalse(editor.isFinishing());
		editor.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		assertTrue(editor.isFinishing());
	}

	@Test
	public void doneSavesThePictureWithFrameAndStickersAndOpensTheShareScreenOnIt() {
		click(R.id.img_frame);
		tapFirstItem(R.id.lin_frames);
		// Done while a tool is open applies that tool; the third press below, on the main bar,
		// saves.
		click(R.id.btn_done_apply);
		click(R.id.img_stickers);
		click(R.id.img_Animal);
		tapFirstItem(R.id.lin_Stickers_Include);
		click(R.id.btn_done_apply);
		click(R.id.btn_done_apply); // Done
		Intent share = shadowOf(editor).getNextStartedActivity();
		assertEquals(Activity_Share.class.getName(), share.getComponent().getClassName());
		assertTrue(editor.isFinishing());
		// The saved picture goes under Pictures/<appName>/<photoName>, so reading
		// EditorApplication.photoName after saving locates it.
		File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				EditorApplication.appName + "/" + EditorApplication.photoName);
		assertTrue(saved.getName().endsWith(".jpg"));
		Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
		assertNotNull(picture);
		// Only the height is checked: it stays 100, the photo's height.
		assertEquals(100, picture.getHeight());
		Bitmap frame = BitmapFactory.decodeResource(editor.getResources(), EditorApplication.frameIds[0]);
		Bitmap sticker = BitmapFactory.decodeResource(editor.getResources(), EditorApplication.animalStickerIds[0]);
		// Pixel (1,1) must show the frame's top-left colour, so the frame was drawn into the saved
		// file.
		assertNear(frame.getPixel(0, 0), picture.getPixel(1, 1));
		// The picture's centre, (100, 50), must show the sticker's pixel (32, 32), so the sticker
		// was drawn over the middle.
		assertNear(sticker.getPixel(32, 32), picture.getPixel(100, 50));
		// Builds the share screen from the exact intent the editor started, so it must find the
		// saved file from those extras.
		Activity_Share screen = Robolectric.buildActivity(Activity_Share.class, share).setup().get();
		assertFalse(screen.isFinishing());
		assertEquals(saved, screen.imageFile);
	}
}

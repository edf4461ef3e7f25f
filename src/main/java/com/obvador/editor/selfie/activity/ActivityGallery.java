/*
 * Runs the photo editing screen. It shows the shared EditorApplication.tempBitmap and lets the
 * user open one tool at a time: effects, adjustment, frames, stickers, text, orientation or crop.
 * When a tool is applied, what the save container currently draws becomes the new tempBitmap.
 * onClick is the hub: opening a tool hides the main strip, retitles the two header buttons and
 * sets EditorApplication.isLoaded, while the done/apply button either commits the open tool or,
 * from the main screen, captures and trims the picture and hands it on with a share listener.
 * onBackPressed walks these states back one level per press, and each done/apply press also feeds
 * a fixed interstitial ad schedule.
 */
package com.obvador.editor.selfie.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.crop.image.custom.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sticker.widget.view.StickerView;
import com.obvador.editor.selfie.FilterAdjuster;
import com.obvador.editor.selfie.FilterFactory;
import com.obvador.editor.selfie.FilterManager;
import com.obvador.editor.selfie.FilterType;
import com.obvador.editor.selfie.R;

import java.util.Random;

import jp.co.cyberagent.android.gpuimage.a_2;

/**
 * Acts as its own click listener for every id registered in onCreate, so onClick dispatches on
 * view id. Most per-session state (tempBitmap, orientedBitmap, isLoaded, isOriented,
 * isStickerListOpen) lives in static fields of EditorApplication rather than in this instance, and
 * the methods here read and write those fields directly.
 */
public class ActivityGallery extends Activity implements View.OnClickListener {

	/**
	 * adjustmentsView shows the saturation preview while the adjustment tool is open;
	 * changeColorBgImage and saveTextImage belong to the text dialog and are looked up again each
	 * time that dialog opens.
	 */
	ImageView adjustmentsView, changeColorBgImage, saveTextImage;
	/**
	 * Header buttons: titleButton names the current tool, and doneApplyButton's text (doneLabel or
	 * applyLabel) is what onClick checks to decide whether a press commits a tool or finishes the
	 * picture.
	 */
	private Button titleButton, doneApplyButton;
	Button fontStyleButton, shaderStyleButton,
			colorStyleButton, candyStyleButton, blurStyleButton,
			textureStyleButton;
	/**
	 * Text dialog views; showTextDialog reassigns all of these from each new dialog, so they refer
	 * to the most recently opened one.
	 */
	ListView fontStyleList;
	GridView colorEffectsGrid, shadersGrid;
	/**
	 * Mode labels of the adjustment panel; their backgrounds are swapped to mark whether
	 * saturation or random mode is selected.
	 */
	private TextView saturationLabel, randomLabel;
	/**
	 * Item strips filled on demand; both are looked up again and emptied each time a frame list or
	 * sticker category opens.
	 */
	LinearLayout framesLayout, stickersLayout;
	StickerView stickerView;
	/**
	 * A single Animation instance, started on both header buttons whenever the screen changes
	 * state.
	 */
	Animation slideInAnimation;
	/**
	 * Tool strips; onClick shows one at a time, and mainScroll is the tool chooser shown whenever
	 * no tool is open.
	 */
	private HorizontalScrollView mainScroll, effectsScroll, frameScroll,
			stickerMainScroll, stickerIncludeScroll, cropScroll;
	/**
	 * Created and first loaded in onCreate; shown only through showInterstitialAd, after a
	 * done/apply press that updateAdFlag marks.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * onClick passes this a_2 instance tempBitmap plus a filter and displays the bitmap it
	 * returns; on the final done press it receives the trimmed capture, appName, the file name and
	 * a ShareAfterSaveListener.
	 */
	private a_2 filterApplier;
	private CropImageView cropImageView;
	/**
	 * saveContainer is the view captured into tempBitmap on apply; its layout width and height are
	 * kept equal to tempBitmap's pixel size so the capture matches the picture.
	 */
	RelativeLayout saveContainer, mainViewLayout;
	/**
	 * Panels for the orientation tool and the adjustment tool; both are hidden on apply and on
	 * back.
	 */
	private LinearLayout orientationLayout, adjusterLayout;
	LinearLayout shaderLayout;
	/**
	 * Main display of the picture; effect previews, rotations and flips are shown here without
	 * changing tempBitmap.
	 */
	private ImageView photoEditingView;
	/**
	 * Filled once in onCreate; effect thumbnails read it by numeric position.
	 */
	FilterManager filterTable;
	/**
	 * Static, so it survives across instances of this activity; it is hidden whenever a non-frame
	 * tool opens, a tool is applied or back leaves a tool.
	 */
	static ImageView setFrameImage;
	public static String tabKey = "u";
	Bitmap cachedBitmap;
	TextView textEffectsView, clearText;
	EditText textInput;
	private RelativeLayout stickerTextLayout;
	GestureDetector gestureDetector;
	InputMethodManager inputMethodManager;
	ColorResourceAdapter shaderAdapter;
	private AdView bannerAd;
	/**
	 * Set only by the img_33 and img_34 effect cases.
	 */
	private FilterAdjuster effectProcessor;
	/**
	 * Shared by saturation and random modes; its max is switched between 512 and 225 by the mode
	 * buttons.
	 */
	SeekBar lightSeekBar;
	Random randomGenerator;
	/**
	 * Quarter turns applied to tempBitmap, kept in 0..3 by incrementRotation and decrementRotation
	 * and reset to 0 whenever a tool is applied or backed out, because tempBitmap then becomes the
	 * new unrotated base.
	 */
	private int rotationStep = 0;
	int pickedTextColor, shaderIndex, textFillMode,
	textStyleIndex, lightProgress;
	/**
	 * Counts done/apply presses that reach updateAdFlag; it is never reset during the activity's
	 * life.
	 */
	private int adCounter = 0;
	/**
	 * Overwritten by updateAdFlag before onClick reads it, so the initial true is never what
	 * decides a press.
	 */
	private Boolean showAdAfterSave = true;
	/**
	 * Degrees handed to postRotate; 90 is only a starting value, since both rotate cases assign it
	 * before building the matrix.
	 */
	private float rotationAngle = 90;
	/**
	 * True after the Random button, false after the Saturation button or opening the adjustment
	 * tool.
	 */
	Boolean randomFilterEnabled = false;
	/**
	 * imageWidth and imageHeight are tempBitmap's pixel size when it was last set here;
	 * displayWidth and displayHeight are that size, swapped for odd quarter turns, e.g. 800x600
	 * becomes 600x800 at rotationStep 1 or 3.
	 */
	int imageHeight, imageWidth, displayHeight, displayWidth;
	int textColorIndex = 9, shaderSetIndex = 0;
	int defaultTextColor = Color.YELLOW;

	/**
	 * Builds the whole screen once: sticker layer, ads, tool strips, click routing, the filter
	 * table and the initial picture. EditorApplication.tempBitmap must be non-null before this
	 * activity starts, because its width and height are read here outside any try block and a null
	 * value makes onCreate throw.
	 */
	@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		ImageFolderName.ensureFolder(this);

		/********************* sticker view **********************/
		stickerTextLayout = (RelativeLayout) findViewById(R.id.rel_Sticker_with_Text);
		// The sticker view is created in code and becomes the only child of rel_Sticker_with_Text;
		// removeAllViews first drops anything the layout placed there.
		stickerView = new StickerView(this, null);
		stickerTextLayout.removeAllViews();
		stickerTextLayout.addView(stickerView);
		// Touches on the sticker layer go to GalleryTouchListener, built with this activity; the
		// gesture detector is stored in a field with a DeleteDialogGestureListener.
		stickerView.setOnTouchListener(new GalleryTouchListener(this));
		gestureDetector = new GestureDetector(new DeleteDialogGestureListener(
				this));
		/******************* slide-in animation *****************/
		slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.activity_down_in);
		/*********** interstitial ad ************/
		interstitialAd = new InterstitialAd(this);
		// The unit id comes from string resources, and the listener is set before the first load
		// so it is in place for every ad event that follows.
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		interstitialAd.setAdListener(new GalleryAdClosedListener(this));
		loadInterstitialAd();
		/*********************** banner ad **********************/
		if (EditorApplication.isNetworkAvailable(this)) {
			bannerAd = (AdView) this.findViewById(R.id.banner);
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			bannerAd.loadAd(adRequest);
		} else {
			bannerAd = (AdView) this.findViewById(R.id.banner);
			bannerAd.getLayoutParams().height = 0;
		}
		/************************* scroll views *******************/
		effectsScroll = (HorizontalScrollView) findViewById(R.id.HC_EFFECTS);
		// All tool strips are found up front; onClick only toggles their visibility and never
		// looks them up again.
		frameScroll = (HorizontalScrollView) findViewById(R.id.HC_FRAME);
		stickerMainScroll = (HorizontalScrollView) findViewById(R.id.HC_Sticker_Main);
		stickerIncludeScroll = (HorizontalScrollView) findViewById(R.id.HC_Sticker_Include);
		cropScroll = (HorizontalScrollView) findViewById(R.id.HC_CROP);
		mainScroll = (HorizontalScrollView) findViewById(R.id.HC_Main);
		titleButton = (Button) findViewById(R.id.btn_title);
		doneApplyButton = (Button) findViewById(R.id.btn_done_apply);
		/******************** save images container ************************/
		saveContainer = (RelativeLayout) findViewById(R.id.fl_mainsave);
		/*************** tool layouts ******************/
		orientationLayout = (LinearLayout) findViewById(R.id.LIN_Orientation);
		adjusterLayout = (LinearLayout) findViewById(R.id.LIN_Adjuster);
		/*********************** crop view ***************************/
		cropImageView = (CropImageView) findViewById(R.id.img_crop_image);
		/*********************** on click listeners **********************/
		findViewById(R.id.btn_done_apply).setOnClickListener(this);
		findViewById(R.id.img_effects).setOnClickListener(this);
		findViewById(R.id.img_frame).setOnClickListener(this);
		findViewById(R.id.img_stickers).setOnClickListener(this);
		findViewById(R.id.img_orientation).setOnClickListener(this);
		findViewById(R.id.img_crop).setOnClickListener(this);
		findViewById(R.id.img_Adjustment).setOnClickListener(this);
		findViewById(R.id.img_text).setOnClickListener(this);
		findViewById(R.id.img_rotate_left).setOnClickListener(this);
		findViewById(R.id.img_rotate_right).setOnClickListener(this);
		findViewById(R.id.img_flip_vertical).setOnClickListener(this);
		findViewById(R.id.img_flip_horizontal).setOnClickListener(this);
		findViewById(R.id.img_Saturation).setOnClickListener(this);
		findViewById(R.id.img_Random).setOnClickListener(this);
		// The mode controls are kept as TextViews so their backgrounds can be swapped later to
		// show the selected mode.
		saturationLabel = (TextView) findViewById(R.id.img_Saturation);
		randomLabel = (TextView) findViewById(R.id.img_Random);
		findViewById(R.id.btn_done_apply).setOnClickListener(this);
		findViewById(R.id.btn_original).setOnClickListener(this);
		findViewById(R.id.btn1_1).setOnClickListener(this);
		findViewById(R.id.btn3_4).setOnClickListener(this);
		findViewById(R.id.btn4_3).setOnClickListener(this);
		findViewById(R.id.btn9_16).setOnClickListener(this);
		findViewById(R.id.btn16_9).setOnClickListener(this);
		findViewById(R.id.btn_custom).setOnClickListener(this);
		findViewById(R.id.btn_7_5).setOnClickListener(this);
		findViewById(R.id.btn_circle).setOnClickListener(this);
		/*************** layout heading text *******************/
		doneApplyButton.setText(EditorApplication.doneLabel);
		titleButton.setText(EditorApplication.appName);
		titleButton.startAnimation(slideInAnimation);
		doneApplyButton.startAnimation(slideInAnimation);
		/************ code for add filter list ************/
		filterTable = new FilterManager();
		filterTable.addFilter("1977", FilterType.I_1977);
		filterTable.addFilter("Amaro", FilterType.I_AMARO);
		filterTable.addFilter("Brannan", FilterType.I_BRANNAN);
		filterTable.addFilter("Earlybird", FilterType.I_EARLYBIRD);
		filterTable.addFilter("Hefe", FilterType.I_HEFE);
		filterTable.addFilter("Hudson", FilterType.I_HUDSON);
		filterTable.addFilter("Inkwell", FilterType.I_INKWELL);
		filterTable.addFilter("Lomo", FilterType.I_LOMO);
		filterTable.addFilter("LordKelvin", FilterType.I_LORDKELVIN);
		filterTable.addFilter("Nashville", FilterType.I_NASHVILLE);
		filterTable.addFilter("Rise", FilterType.I_RISE);
		filterTable.addFilter("Sierra", FilterType.I_SIERRA);
		filterTable.addFilter("sutro", FilterType.I_SUTRO);
		filterTable.addFilter("Toaster", FilterType.I_TOASTER);
		filterTable.addFilter("Valencia", FilterType.I_VALENCIA);
		filterTable.addFilter("Walden", FilterType.I_WALDEN);
		filterTable.addFilter("Xproll", FilterType.I_XPROII);
		filterTable.addFilter("Contrast", FilterType.CONTRAST);
		filterTable.addFilter("Brightness", FilterType.BRIGHTNESS);
		filterTable.addFilter("Sepia", FilterType.SEPIA);
		filterTable.addFilter("Vignette", FilterType.VIGNETTE);
		filterTable.addFilter("ToneCurve", FilterType.TONE_CURVE);
		filterTable.addFilter("Lookup (Amatorka)", FilterType.LOOKUP_AMATORKA);
		filterTable.addFilter("SOBEL_EDGE_DETECTION",
				FilterType.SOBEL_EDGE_DETECTION);
		filterTable.addFilter("SHARPEN", FilterType.SHARPEN);
		filterTable.addFilter("GRAYSCALE", FilterType.GRAYSCALE);
		filterTable.addFilter("FILTER_GROUP", FilterType.FILTER_GROUP);
		filterTable.addFilter("Posterize", FilterType.POSTERIZE);
		filterTable.addFilter("Invert", FilterType.INVERT);
		filterTable.addFilter("Hue", FilterType.HUE);
		filterTable.addFilter("Monochrome", FilterType.MONOCHROME);
		filterTable.addFilter("Emboss", FilterType.EMBOSS);
		filterTable.addFilter("Highlight Shadow", FilterType.HIGHLIGHT_SHADOW);
		// Effect thumbnails; each registered id has a case in onClick that picks one filter
		// position.
		findViewById(R.id.img_1).setOnClickListener(this);
		findViewById(R.id.img_2).setOnClickListener(this);
		findViewById(R.id.img_3).setOnClickListener(this);
		findViewById(R.id.img_4).setOnClickListener(this);
		findViewById(R.id.img_5).setOnClickListener(this);
		findViewById(R.id.img_6).setOnClickListener(this);
		findViewById(R.id.img_7).setOnClickListener(this);
		findViewById(R.id.img_8).setOnClickListener(this);
		findViewById(R.id.img_9).setOnClickListener(this);
		findViewById(R.id.img_10).setOnClickListener(this);
		findViewById(R.id.img_11).setOnClickListener(this);
		findViewById(R.id.img_12).setOnClickListener(this);
		findViewById(R.id.img_13).setOnClickListener(this);
		findViewById(R.id.img_14).setOnClickListener(this);
		findViewById(R.id.img_15).setOnClickListener(this);
		findViewById(R.id.img_16).setOnClickListener(this);
		findViewById(R.id.img_17).setOnClickListener(this);
		findViewById(R.id.img_18).setOnClickListener(this);
		findViewById(R.id.img_20).setOnClickListener(this);
		findViewById(R.id.img_21).setOnClickListener(this);
		findViewById(R.id.img_22).setOnClickListener(this);
		findViewById(R.id.img_23).setOnClickListener(this);
		findViewById(R.id.img_24).setOnClickListener(this);
		findViewById(R.id.img_25).setOnClickListener(this);
		findViewById(R.id.img_26).setOnClickListener(this);
		findViewById(R.id.img_27).setOnClickListener(this);
		findViewById(R.id.img_29).setOnClickListener(this);
		findViewById(R.id.img_30).setOnClickListener(this);
		findViewById(R.id.img_31).setOnClickListener(this);
		findViewById(R.id.img_32).setOnClickListener(this);
		findViewById(R.id.img_33).setOnClickListener(this);
		findViewById(R.id.img_34).setOnClickListener(this);
		// Sticker category buttons; each opens the shared item strip filled from one id array.
		findViewById(R.id.img_Animal).setOnClickListener(this);
		findViewById(R.id.img_Birthday).setOnClickListener(this);
		findViewById(R.id.img_Business).setOnClickListener(this);
		findViewById(R.id.img_Christmas).setOnClickListener(this);
		findViewById(R.id.img_Easter).setOnClickListener(this);
		findViewById(R.id.img_Emoticons).setOnClickListener(this);
		findViewById(R.id.img_Fatherday).setOnClickListener(this);
		findViewById(R.id.img_Friendship).setOnClickListener(this);
		findViewById(R.id.img_Fruits).setOnClickListener(this);
		findViewById(R.id.img_Letter).setOnClickListener(this);
		findViewById(R.id.img_Love).setOnClickListener(this);
		findViewById(R.id.img_Motherday).setOnClickListener(this);
		findViewById(R.id.img_Music).setOnClickListener(this);
		findViewById(R.id.img_Nature).setOnClickListener(this);
		findViewById(R.id.img_Object).setOnClickListener(this);
		findViewById(R.id.img_Pins).setOnClickListener(this);
		findViewById(R.id.img_Ribbons).setOnClickListener(this);
		findViewById(R.id.img_Sport).setOnClickListener(this);
		findViewById(R.id.img_Summer).setOnClickListener(this);
		findViewById(R.id.img_Sun).setOnClickListener(this);
		findViewById(R.id.img_Trasport).setOnClickListener(this);
		findViewById(R.id.img_Water).setOnClickListener(this);
		findViewById(R.id.img_Wedding).setOnClickListener(this);
		findViewById(R.id.img_Winter).setOnClickListener(this);
		/*********** bitmap get and set ************/
		photoEditingView = (ImageView) findViewById(R.id.img_photo_editing);
		adjustmentsView = (ImageView) findViewById(R.id.img_Adjustments);
		setFrameImage = (ImageView) findViewById(R.id.img_setframe);
		filterApplier = new a_2(this);
		// Shows the shared picture and sizes saveContainer to its exact pixel width and height, so
		// a later capture of the container is sized from the picture rather than the screen.
		photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
		imageWidth = EditorApplication.tempBitmap.getWidth();
		imageHeight = EditorApplication.tempBitmap.getHeight();
		saveContainer.getLayoutParams().height = imageHeight;
		saveContainer.getLayoutParams().width = imageWidth;
		// Display size starts equal to image size because rotationStep starts at 0.
		displayWidth = imageWidth;
		displayHeight = imageHeight;
		/************** light seek bar *****************/
		lightSeekBar = (SeekBar) findViewById(R.id.seek_light);
		lightSeekBar.setOnSeekBarChangeListener(new SeekBarColorChangeListener(
				this));
	}

	/**
	 * Redraws the adjustment preview from tempBitmap with a saturation factor equal to the seek
	 * bar progress divided by 256: with max 512, progress 0 gives 0 (grey), 256 gives 1.0 (colours
	 * unchanged) and 512 gives 2.0. Does nothing when tempBitmap is null. Only adjustmentsView
	 * changes; tempBitmap is replaced only when the tool is applied.
	 */
	final void updateSaturation() {
		if (EditorApplication.tempBitmap != null) {
			// The 256.0f divisor forces float division; integer division would snap the factor to
			// 0, 1 or 2.
			float adjustment = lightSeekBar.getProgress() / 256.0f;
			adjustmentsView.setImageBitmap(applySaturation(
					EditorApplication.tempBitmap, adjustment));
		}
	}

	/**
	 * Returns a new ARGB_8888 bitmap of the same size with originalBitmap drawn through a
	 * saturation colour filter; the input bitmap is left unchanged and each call allocates a
	 * full-size bitmap.
	 */
	private Bitmap applySaturation(Bitmap originalBitmap, float saturation) {
		Bitmap processedBitmap = Bitmap.createBitmap(
				originalBitmap.getWidth(), originalBitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(processedBitmap);
		Paint paint = new Paint();
		ColorMatrix colorMatrix = new ColorMatrix();
		// setSaturation 0 maps every pixel to its grey luminance, 1 is the identity, and values
		// above 1 push colours further away from grey.
		colorMatrix.setSaturation(saturation);
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
		paint.setColorFilter(filter);
		// Drawn at 0,0 without scaling, so source and result pixels line up one to one.
		canvas.drawBitmap(originalBitmap, 0, 0, paint);
		return processedBitmap;
	}

	/**
	 * Renders a view into a new ARGB_8888 bitmap of the view's size. A view not measured yet
	 * (measured height 0 or less) is measured and laid out at the origin first; otherwise its
	 * current width and height are used and it is laid out again at its existing bounds. The view
	 * draws at its own origin, so the bitmap holds its content without the parent's offset. Pixels
	 * it does not paint stay fully transparent, which trimBorder with colour 0 later strips. A
	 * zero width or height makes Bitmap.createBitmap throw IllegalArgumentException.
	 */
	public static Bitmap captureView(View view) {
		Bitmap bitmap;
		if (view.getMeasuredHeight() <= 0) {
			view.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
					view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			view.draw(canvas);
		} else {
			bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			view.layout(view.getLeft(), view.getTop(), view.getRight(),
					view.getBottom());
			view.draw(canvas);
		}
		return bitmap;
	}

	/********* flip bitmap ************/
	public static Bitmap flipBitmap(Bitmap source, Orientation flipDirection) {
		// VERTICAL negates y, turning the picture upside down; HORIZONTAL negates x, mirroring it
		// left to right. Any other value, null included, returns the same bitmap object untouched.
		// With a mirror matrix, createBitmap returns a new bitmap of the same width and height,
		// which replaces the caller's reference.
		Matrix matrix = new Matrix();
		if (flipDirection == Orientation.VERTICAL) {
			matrix.preScale(1.0f, -1.0f);
		} else if (flipDirection == Orientation.HORIZONTAL) {
			matrix.preScale(-1.0f, 1.0f);
		} else {
			return source;
		}
		source = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
		return source;
	}

	/**
	 * Cuts away the rows and columns along each edge in which every pixel equals backgroundColor
	 * and returns the remaining rectangle. All pixels are read once into a row-major array where
	 * index = y * width + x. Each of the four scans stops at the first differing pixel; if no
	 * pixel differs, all four crops stay 0 and the full-size rectangle is returned.
	 */
	public static Bitmap trimBorder(Bitmap bmp, int backgroundColor) {
		int imgHeight = bmp.getHeight();
		int imgWidth = bmp.getWidth();
		int topCrop = 0;
		int rightCrop = 0;
		int bottomCrop = 0;
		int leftCrop = 0;
		int[] pixelArray = new int[imgHeight * imgWidth];
		// Scan for color from top
		bmp.getPixels(pixelArray, 0, imgWidth, 0, 0, imgWidth, imgHeight);
		// The first differing index divided by the width is its row, which is also the number of
		// background rows above it: width 100 with the first hit at index 250 gives topCrop 2.
		loop: for (int y = 0; y < pixelArray.length; ++y) {
			if (pixelArray[y] != backgroundColor) {
				topCrop = y / imgWidth;
				break loop;
			}
		}
		// Scan for color from left
		loop: for (int x = 0; x < imgWidth; ++x) {
			// Columns are walked left to right, stepping down each column by the width; the first
			// column with a hit sets leftCrop to its x, e.g. a hit at index 305 in a 100-wide
			// image gives 5.
			for (int y = x; y < pixelArray.length; y += imgWidth) {
				if (pixelArray[y] != backgroundColor) {
					leftCrop = y % imgWidth;
					break loop;
				}
			}
		}
		// Scan for color from bottom
		loop: for (int y = pixelArray.length - 1; y >= 0; --y) {
			// (length - 1 - y) / width counts the background rows below the last hit: in a 100x100
			// image, a last hit at index 9849 (row 98) gives (9999 - 9849) / 100 = 1.
			if (pixelArray[y] != backgroundColor) {
				bottomCrop = (pixelArray.length - 1 - y) / imgWidth;
				break loop;
			}
		}
		// Scan for color from right
		loop: for (int x = pixelArray.length - 1; x >= 0; --x) {
			// Starting from the last pixel and climbing each column by the width tests columns
			// from right to left; a hit in column x gives rightCrop = width - x - 1, so column 97
			// of 100 gives 2.
			for (int y = x; y >= 0; y -= imgWidth) {
				if (pixelArray[y] != backgroundColor) {
					rightCrop = imgWidth - (y % imgWidth) - 1;
					break loop;
				}
			}
		}
		// Width and height are what is left after both crops: 100 wide with leftCrop 5 and
		// rightCrop 2 gives 93. The pixel array serves only the scans.
		Bitmap newBmp = Bitmap.createBitmap(bmp, leftCrop, topCrop, imgWidth
				- rightCrop - leftCrop, imgHeight - bottomCrop - topCrop);
		return newBmp;
	}

	/********** rotation code *************/
	private void incrementRotation() {
		// Advances one quarter turn, wrapping 3 back to 0 so rotationStep stays in 0..3.
		rotationStep++;
		if (rotationStep == 4) {
			rotationStep = 0;
		}
	}

	/**
	 * Counts one more done/apply press and sets whether the interstitial follows it. Checked case
	 * by case, the flag ends up true only when the count is 1, 5 or 9, and false for every other
	 * count, including all counts past 12, since adCounter is never reset. onClick reads the flag
	 * right after this call.
	 */
	private void updateAdFlag() {
		adCounter++;
		/* decides whether the interstitial is shown after this apply */
		if (adCounter == 1) {
			showAdAfterSave = true;
		} else if (adCounter == 2) {
			showAdAfterSave = false;
		} else if (adCounter == 3) {
			showAdAfterSave = false;
		} else if (adCounter == 4) {
			showAdAfterSave = false;
		} else if (adCounter == 5) {
			showAdAfterSave = true;
		} else if (adCounter == 6) {
			showAdAfterSave = false;
		} else if (adCounter == 7) {
			showAdAfterSave = false;
		} else if (adCounter == 8) {
			showAdAfterSave = false;
		} else if (adCounter == 9) {
			showAdAfterSave = true;
		} else if (adCounter == 10) {
			showAdAfterSave = false;
		} else if (adCounter == 11) {
			showAdAfterSave = false;
		} else if (adCounter == 11) {
			showAdAfterSave = true;
		} else if (adCounter == 12) {
			showAdAfterSave = false;
		} else {
			showAdAfterSave = false;
		}
	}

	/**
	 * Goes back one quarter turn, wrapping 0 to 3, mirroring incrementRotation.
	 */
	private void decrementRotation() {
		rotationStep--;
		if (rotationStep == -1) {
			rotationStep = 3;
		}
	}

	/********************* code for initialize text color *******************/
	protected void setColorAdapter() {
		// Fills colorEffectsGrid from EditorApplication.textColorIds; it must run after
		// showTextDialog has assigned colorEffectsGrid, as it does there, because before that the
		// field is null.
		ColorBitmapAdapter colorAdapter = new ColorBitmapAdapter(getApplicationContext(), EditorApplication.textColorIds);
		colorEffectsGrid.setAdapter(colorAdapter);
		colorEffectsGrid.setOnItemClickListener(new GalleryColorItemClickListener(this));
	}

	/**
	 * Opens a full-screen dialog for adding text, resets the text style state, reassigns the
	 * activity's text-related fields to the new dialog's views, and wires each control to a helper
	 * listener built with this activity. After each call those fields refer to the most recently
	 * opened dialog's views. The dialog can be cancelled.
	 */
	private void showTextDialog() {
		Dialog textDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		textDialog.setContentView(R.layout.adtext_dailogview);
		textDialog.setCancelable(true);
		textDialog.setTitle(" Edit Your Name : ");
		// Style state starts fresh for each dialog: style index 0, picked colour -1 and fill mode
		// 0.
		textStyleIndex = 0;
		pickedTextColor = -1;
		textFillMode = 0;
		// On the first call textEffectsView is still null, so clearFocus throws and the empty
		// catch skips it; on later calls it clears focus on the previous dialog's text view.
		try {
			textEffectsView.clearFocus();
		} catch (Exception e) {
		}
		/**************************** get id from xml ******************/
		inputMethodManager = (InputMethodManager) getBaseContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// From here on every lookup goes through textDialog, not the activity, since these views
		// exist only in the dialog's layout.
		textInput = (EditText) textDialog
				.findViewById(R.id.img_edt_enter_text);
		textEffectsView = (TextView) textDialog
				.findViewById(R.id.txt_main_text_effects);
		clearText = (TextView) textDialog.findViewById(R.id.txt_clear);
		fontStyleList = (ListView) textDialog
				.findViewById(R.id.img_lv_font_style);
		shaderLayout = (LinearLayout) textDialog
				.findViewById(R.id.lin_shader);
		colorEffectsGrid = (GridView) textDialog
				.findViewById(R.id.gv_color_effects);
		fontStyleButton = (Button) textDialog
				.findViewById(R.id.btn_font_style);
		shaderStyleButton = (Button) textDialog
				.findViewById(R.id.btn_shader_style);
		colorStyleButton = (Button) textDialog
				.findViewById(R.id.btn_color_style);
		candyStyleButton = (Button) textDialog
				.findViewById(R.id.btn_candy_style);
		blurStyleButton = (Button) textDialog
				.findViewById(R.id.btn_blur_style);
		textureStyleButton = (Button) textDialog
				.findViewById(R.id.btn_texture_style);
		saveTextImage = (ImageView) textDialog
				.findViewById(R.id.img_Save_text);
		mainViewLayout = (RelativeLayout) textDialog
				.findViewById(R.id.rel_mainview);
		changeColorBgImage = (ImageView) textDialog
				.findViewById(R.id.img_change_colorbg);
		/****************** code for set text content *********/
		if (EditorApplication.defaultName.equalsIgnoreCase("My Name")) {
			// "My Name" counts as the unset default, compared ignoring case: the preview shows a
			// prompt and the input stays empty, while any other stored name fills both the preview
			// and the input.
			textEffectsView.setText("Enter text as you wish");
		} else {
			textEffectsView.setText(EditorApplication.defaultName);
			textInput.setText(EditorApplication.defaultName);
		}
		// Helper listeners get this activity, so they act on the fields assigned above.
		changeColorBgImage.setOnClickListener(new GalleryColorButtonClickListener(this));
		shadersGrid = (GridView) textDialog
				.findViewById(R.id.gv_shaderss);
		// The text watcher and the focus listener are attached to the input before the dialog is
		// shown.
		textInput.addTextChangedListener(new GalleryTextSizeWatcher(
				this));
		textInput.setOnFocusChangeListener(new GalleryFocusLostKeyboardHider(
				this));
		/************** Font Style Adapter ***********/
		fontStyleList.setAdapter(new FontStyleAdapter(this, EditorApplication.fontFiles));
		// Fonts come from EditorApplication.fontFiles; picking one is handled by
		// GalleryFontItemClickListener.
		fontStyleList.setOnItemClickListener(new GalleryFontItemClickListener(this));
		// code for set color adapter
		setColorAdapter();
		/****************** dialog box on click listeners *****************/
		clearText.setOnClickListener(new ClearSearchListener(this));
		// The three tab buttons each get their own listener class.
		fontStyleButton.setOnClickListener(new ShowFirstTabListener(this));
		shaderStyleButton.setOnClickListener(new ShowSecondTabListener(this));
		colorStyleButton.setOnClickListener(new ShowThirdTabListener(this));
		// The shader grid starts filled with the candy ids; the candy, blur and texture buttons
		// each get a separate listener.
		shaderAdapter = new ColorResourceAdapter(getApplicationContext(),
				EditorApplication.candyIds);
		shadersGrid.setAdapter(shaderAdapter);
		candyStyleButton.setOnClickListener(new FirstFilterListener(this));
		blurStyleButton.setOnClickListener(new SecondFilterListener(this));
		textureStyleButton.setOnClickListener(new ThirdFilterListener(this));
		shadersGrid.setOnItemClickListener(new GalleryItemClickListener(this));
		// Only the save listener receives the dialog instance itself.
		saveTextImage.setOnClickListener(new SaveImageClickListener(this, textDialog));
		// Shown only after every view and listener is wired.
		textDialog.show();
	}

	/**
	 * Dispatches every registered click by view id. Each case sits in a try with an empty catch,
	 * so an exception stops the rest of that case and leaves the screen in whatever state it had
	 * reached. Tool-opening cases hide mainScroll, show one tool strip, retitle the header and set
	 * EditorApplication.isLoaded to true, which onBackPressed reads.
	 */
	@SuppressLint("InflateParams")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The action button's text chooses the mode: applyLabel means a tool is open and its
		// result is committed; any other text means the main screen, where the picture is finished
		// and handed on.
		case R.id.btn_done_apply:
			try {
				// Cleared first, so back no longer returns to a sticker category once this press
				// runs.
				EditorApplication.isStickerListOpen = false;
				if (doneApplyButton.getText().toString()
						.equalsIgnoreCase(EditorApplication.applyLabel)) {
					// Crop is the only tool whose result is not a capture of saveContainer; the
					// cropped bitmap is read straight from cropImageView.
					if (titleButton.getText().toString()
							.equalsIgnoreCase(EditorApplication.cropLabel)) {
						cropScroll.setVisibility(View.GONE);
						mainScroll.setVisibility(View.VISIBLE);
						cropImageView.setVisibility(View.GONE);
						photoEditingView.setVisibility(View.VISIBLE);
						setFrameImage.setVisibility(View.GONE);
						// tempBitmap must be replaced before its width and height are read below,
						// so the new sizes describe the cropped image.
						EditorApplication.tempBitmap = cropImageView.getCroppedBitmap();
						photoEditingView
								.setImageBitmap(EditorApplication.tempBitmap);
						// saveContainer is resized to the cropped pixel size so later captures
						// match it; display size equals image size because rotationStep goes back
						// to 0.
						imageWidth = EditorApplication.tempBitmap.getWidth();
						imageHeight = EditorApplication.tempBitmap.getHeight();
						saveContainer.getLayoutParams().height = imageHeight;
						saveContainer.getLayoutParams().width = imageWidth;
						displayWidth = imageWidth;
						displayHeight = imageHeight;
						titleButton.setText(EditorApplication.appName);
						doneApplyButton.setText(EditorApplication.doneLabel);
						titleButton.startAnimation(slideInAnimation);
						doneApplyButton.startAnimation(slideInAnimation);
						// Clearing isLoaded and isOriented returns to main-screen state: back now
						// asks for confirmation, and the next flip starts again from tempBitmap.
						EditorApplication.isLoaded = false;
						EditorApplication.isOriented = false;
						rotationStep = 0;
					} else {
						// The capture runs before any visibility change below, so it holds
						// saveContainer exactly as the open tool left it; it becomes the new
						// tempBitmap.
						EditorApplication.tempBitmap = captureView(saveContainer);
						stickerMainScroll.setVisibility(View.GONE);
						stickerIncludeScroll.setVisibility(View.GONE);
						mainScroll.setVisibility(View.VISIBLE);
						effectsScroll.setVisibility(View.GONE);
						orientationLayout.setVisibility(View.GONE);
						frameScroll.setVisibility(View.GONE);
						stickerMainScroll.setVisibility(View.GONE);
						cropScroll.setVisibility(View.GONE);
						adjusterLayout.setVisibility(View.GONE);
						adjustmentsView.setVisibility(View.GONE);
						photoEditingView.setVisibility(View.VISIBLE);
						titleButton.setText(EditorApplication.appName);
						doneApplyButton.setText(EditorApplication.doneLabel);
						titleButton.startAnimation(slideInAnimation);
						doneApplyButton.startAnimation(slideInAnimation);
						EditorApplication.isLoaded = false;
						EditorApplication.isOriented = false;
						setFrameImage.setVisibility(View.GONE);
						rotationStep = 0;
						// Sticker selection is cleared before the trimmed result is shown.
						stickerView.clearSelection();
						// Trimming with colour 0 strips fully transparent edges from the capture;
						// the trimmed bitmap then replaces both tempBitmap and the display.
						EditorApplication.tempBitmap = trimBorder(
								EditorApplication.tempBitmap, 0);
						photoEditingView
								.setImageBitmap(EditorApplication.tempBitmap);
					}
				} else {
					// Main-screen done: capture and trim as above, clearing the open-tool flags,
					// before naming the output.
					EditorApplication.tempBitmap = captureView(saveContainer);
					EditorApplication.isLoaded = false;
					EditorApplication.isOriented = false;
					EditorApplication.tempBitmap = trimBorder(
							EditorApplication.tempBitmap, 0);
					// The name is the current time in milliseconds plus ".jpg", so presses in
					// different milliseconds get different names.
					EditorApplication.photoName = System.currentTimeMillis()
							+ ".jpg";
					// The trimmed bitmap, appName, the file name and a ShareAfterSaveListener for
					// this activity all go to filterApplier.a.
					filterApplier.a(EditorApplication.tempBitmap,
							EditorApplication.appName,
							EditorApplication.photoName,
							new ShareAfterSaveListener(this));
				}
				// Runs for both modes once its branch finished without an exception: the sticker
				// layer is hidden, the press is counted and, on scheduled counts, the interstitial
				// is shown.
				stickerTextLayout.setVisibility(View.GONE);
				updateAdFlag();
				if (showAdAfterSave){
					showInterstitialAd();
				}
			} catch (Exception e) {
			}
			break;
		// Effect thumbnails: each case runs one filter from filterTable over tempBitmap through
		// filterApplier.a and shows the returned bitmap. Only the view changes; tempBitmap keeps
		// the unfiltered picture until done/apply captures the screen, so tapping another
		// thumbnail replaces the effect instead of stacking it, and back discards it. img_1 reads
		// position 21.
		case R.id.img_1:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap, FilterFactory.createFilter(this,
								filterTable.filters.get(21))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_2:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap, FilterFactory.createFilter(this,
								filterTable.filters.get(1))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_3:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap, FilterFactory.createFilter(this,
								filterTable.filters.get(2))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_4:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap, FilterFactory.createFilter(this,
								filterTable.filters.get(3))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_5:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap, FilterFactory.createFilter(this,
								filterTable.filters.get(4))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_6:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap, FilterFactory.createFilter(this,
								filterTable.filters.get(5))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_7:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap, FilterFactory.createFilter(this,
								filterTable.filters.get(6))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_8:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap, FilterFactory.createFilter(this,
								filterTable.filters.get(7))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_9:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap, FilterFactory.createFilter(this,
								filterTable.filters.get(8))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_10:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap, FilterFactory.createFilter(this,
								filterTable.filters.get(9))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_11:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap,
						FilterFactory.createFilter(this,
								filterTable.filters.get(10))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_12:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap,
						FilterFactory.createFilter(this,
								filterTable.filters.get(11))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_13:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap,
						FilterFactory.createFilter(this,
								filterTable.filters.get(12))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_14:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap,
						FilterFactory.createFilter(this,
								filterTable.filters.get(13))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_15:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap,
						FilterFactory.createFilter(this,
								filterTable.filters.get(14))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_16:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap,
						FilterFactory.createFilter(this,
								filterTable.filters.get(15))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_17:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap,
						FilterFactory.createFilter(this,
								filterTable.filters.get(16))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_18:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap,
						FilterFactory.createFilter(this,
								filterTable.filters.get(17))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_20:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap,
						FilterFactory.createFilter(this,
								filterTable.filters.get(19))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_21:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap,
						FilterFactory.createFilter(this,
								filterTable.filters.get(20))));
			} catch (Exception e) {
			}
			break;
		// img_22 reads position 0.
		case R.id.img_22:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap,
						FilterFactory.createFilter(this,
								filterTable.filters.get(0))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_23:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap,
						FilterFactory.createFilter(this,
								filterTable.filters.get(22))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_24:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap,
						FilterFactory.createFilter(this,
								filterTable.filters.get(23))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_25:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap,
						FilterFactory.createFilter(this,
								filterTable.filters.get(24))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_26:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap,
						FilterFactory.createFilter(this,
								filterTable.filters.get(25))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_27:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap,
						FilterFactory.createFilter(this,
								filterTable.filters.get(26))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_29:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap,
						FilterFactory.createFilter(this,
								filterTable.filters.get(27))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_30:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap,
						FilterFactory.createFilter(this,
								filterTable.filters.get(28))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_31:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap,
						FilterFactory.createFilter(this,
								filterTable.filters.get(29))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_32:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap,
						FilterFactory.createFilter(this,
								filterTable.filters.get(30))));
			} catch (Exception e) {
			}
			break;
		case R.id.img_33:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap,
						FilterFactory.createFilter(this,
								filterTable.filters.get(31))));
				// Besides the preview, img_33 and img_34 store in effectProcessor a FilterAdjuster
				// wrapped around a fresh filter for the same position and adjust it to 100.
				effectProcessor = new FilterAdjuster(
						FilterFactory.createFilter(this,
								filterTable.filters.get(31)));
				if (effectProcessor != null) {
					effectProcessor.adjust(100);
				}
			} catch (Exception e) {
			}
			break;
		case R.id.img_34:
			try {
				photoEditingView.setImageBitmap(filterApplier.a(
						EditorApplication.tempBitmap,
						FilterFactory.createFilter(this,
								filterTable.filters.get(32))));
				effectProcessor = new FilterAdjuster(
						FilterFactory.createFilter(this,
								filterTable.filters.get(32)));
				if (effectProcessor != null) {
					effectProcessor.adjust(100);
				}
			} catch (Exception e) {
			}
			break;
		// Opens the effects strip over the current picture; with isLoaded set, back returns to the
		// main screen and drops the preview.
		case R.id.img_effects:
			try {
				mainScroll.setVisibility(View.GONE);
				effectsScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				stickerTextLayout.setVisibility(View.GONE);
				setFrameImage.setVisibility(View.GONE);
				titleButton.setText(EditorApplication.effectsLabel);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				EditorApplication.isLoaded = true;
				stickerView.clearSelection();
			} catch (Exception e) {
			}
			break;
		// Opens the adjustment panel in saturation mode: randomFilterEnabled is off and the seek
		// bar max is 512, so updateSaturation factors run from 0 to 2.0. adjustmentsView replaces
		// photoEditingView and starts with tempBitmap unmodified.
		case R.id.img_Adjustment:
			try {
				randomFilterEnabled = false;
				lightSeekBar.setMax(512);
				mainScroll.setVisibility(View.GONE);
				adjusterLayout.setVisibility(View.VISIBLE);
				adjustmentsView.setVisibility(View.VISIBLE);
				stickerTextLayout.setVisibility(View.GONE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.GONE);
				setFrameImage.setVisibility(View.GONE);
				adjustmentsView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.adjustmentLabel);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				EditorApplication.isLoaded = true;
				stickerView.clearSelection();
			} catch (Exception e) {
			}
			break;
		// Opens the frame strip and rebuilds its thumbnails from tinyFrameIds on every opening.
		case R.id.img_frame:
			try {
				mainScroll.setVisibility(View.GONE);
				frameScroll.setVisibility(View.VISIBLE);
				stickerTextLayout.setVisibility(View.GONE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.framesLabel);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				// removeAllViews clears thumbnails from an earlier opening so a second visit does
				// not append duplicates.
				framesLayout = (LinearLayout) findViewById(R.id.lin_frames);
				try {
					framesLayout.removeAllViews();
				} catch (Exception e) {
				}
				// One grid_items view per frame id; each thumbnail's tag is its position in
				// tinyFrameIds, e.g. the third frame is tagged 2, and all share
				// ShowScaledImageClickListener.
				for (int index = 0; index < EditorApplication.tinyFrameIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.tinyFrameIds[index]);
					framesLayout.addView(view);
					imgView.setOnClickListener(new ShowScaledImageClickListener(this));
				}
				EditorApplication.isLoaded = true;
				stickerView.clearSelection();
			} catch (Exception e) {
			}
			break;
		// Opens the rotate and flip panel; rotation and flips later act on
		// EditorApplication.orientedBitmap.
		case R.id.img_orientation:
			try {
				mainScroll.setVisibility(View.GONE);
				orientationLayout.setVisibility(View.VISIBLE);
				stickerTextLayout.setVisibility(View.GONE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				setFrameImage.setVisibility(View.GONE);
				titleButton.setText(EditorApplication.orientationLabel);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				EditorApplication.isLoaded = true;
				stickerView.clearSelection();
			} catch (Exception e) {
			}
			break;
		// Shows the category strip and the sticker layer; a category's item strip opens from one
		// of the category cases below.
		case R.id.img_stickers:
			try {
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.VISIBLE);
				stickerTextLayout.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.stickersLabel);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				EditorApplication.isLoaded = true;
				stickerView.clearSelection();
			} catch (Exception e) {
			}
			break;
		// Shows the sticker layer and opens the text dialog; unlike the other tools it leaves
		// mainScroll and the tool strips as they were.
		case R.id.img_text:
			try {
				stickerTextLayout.setVisibility(View.VISIBLE);
				titleButton.setText(EditorApplication.addTextLabel);
				doneApplyButton.setText(EditorApplication.applyLabel);
				EditorApplication.isLoaded = true;
				stickerView.clearSelection();
				// The dialog opens last, after the header and flags are set.
				showTextDialog();
			} catch (Exception e) {
			}
			break;
		// Swaps the main display for the crop view loaded with tempBitmap; the ratio buttons shape
		// the crop frame until apply reads the cropped result.
		case R.id.img_crop:
			try {
				photoEditingView = (ImageView) findViewById(R.id.img_photo_editing);
				photoEditingView.setVisibility(View.GONE);
				stickerTextLayout.setVisibility(View.GONE);
				cropImageView.setVisibility(View.VISIBLE);
				cropImageView.setImageBitmap(EditorApplication.tempBitmap);
				mainScroll.setVisibility(View.GONE);
				cropScroll.setVisibility(View.VISIBLE);
				setFrameImage.setVisibility(View.GONE);
				titleButton.setText(EditorApplication.cropLabel);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				EditorApplication.isLoaded = true;
				stickerView.clearSelection();
			} catch (Exception e) {
			}
			break;
		// Ratio buttons only change cropImageView's frame; nothing is cropped until done/apply.
		case R.id.btn_original:
			try {
				cropImageView.setCropMode(
						com.crop.image.custom.CropMode.RATIO_FIT_IMAGE);
			} catch (Exception e) {
			}
			break;
		case R.id.btn_custom:
			try {
				cropImageView.setCropMode(com.crop.image.custom.CropMode.RATIO_FREE);
			} catch (Exception e) {
			}
			break;
		case R.id.btn1_1:
			try {
				cropImageView
						.setCropMode(com.crop.image.custom.CropMode.RATIO_1_1);
			} catch (Exception e) {
			}
			break;
		case R.id.btn3_4:
			try {
				cropImageView
						.setCropMode(com.crop.image.custom.CropMode.RATIO_3_4);
			} catch (Exception e) {
			}
			break;
		case R.id.btn4_3:
			try {
				cropImageView
						.setCropMode(com.crop.image.custom.CropMode.RATIO_4_3);
			} catch (Exception e) {
			}
			break;
		case R.id.btn9_16:
			try {
				cropImageView.setCropMode(
						com.crop.image.custom.CropMode.RATIO_9_16);
			} catch (Exception e) {
			}
			break;
		case R.id.btn16_9:
			try {
				cropImageView.setCropMode(
						com.crop.image.custom.CropMode.RATIO_16_9);
			} catch (Exception e) {
			}
			break;
		// A custom 7:5 ratio, e.g. a 700x500 selection.
		case R.id.btn_7_5:
			try {
				cropImageView.setCustomRatio(7, 5);
			} catch (Exception e) {
			}
			break;
		// Sticker categories share one pattern: isStickerListOpen becomes true so back returns to
		// the category strip, the category strip gives way to the shared item strip, and the
		// header shows the category name. lin_Stickers_Include is then emptied and refilled with
		// one grid_items view per id in the category's array. Each category attaches its own
		// listener class, and each item's tag is its position in that array.
		case R.id.img_Love:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.loveStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				// The item strip is looked up on every opening and stored in stickersLayout.
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				// Emptying it first keeps items from the previously opened category out of this
				// one.
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.loveStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					// The tag is the item's index in loveStickerIds, e.g. the first sticker is
					// tagged 0.
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.loveStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new EleventhTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with transportStickerIds and TwentyFirstTemplateClickListener.
		case R.id.img_Trasport:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.transportStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.transportStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.transportStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new TwentyFirstTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with fruitStickerIds and NinthTemplateClickListener.
		case R.id.img_Fruits:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.fruitsStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.fruitStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.fruitStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new NinthTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with pinStickerIds and SixteenthTemplateClickListener.
		case R.id.img_Pins:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.pinsStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.pinStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.pinStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new SixteenthTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with weddingStickerIds and TwentyThirdTemplateClickListener.
		case R.id.img_Wedding:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.weddingStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.weddingStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.weddingStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new TwentyThirdTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with waterStickerIds and TwentySecondTemplateClickListener.
		case R.id.img_Water:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.waterStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.waterStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.waterStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new TwentySecondTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with letterStickerIds and TenthTemplateClickListener.
		case R.id.img_Letter:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.letterStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.letterStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.letterStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new TenthTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with musicStickerIds and ThirteenthTemplateClickListener.
		case R.id.img_Music:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.musicStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.musicStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.musicStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new ThirteenthTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with natureStickerIds and FourteenthTemplateClickListener.
		case R.id.img_Nature:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.natureStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.natureStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.natureStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new FourteenthTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with objectStickerIds and FifteenthTemplateClickListener.
		case R.id.img_Object:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.objectStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.objectStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.objectStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new FifteenthTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with sunStickerIds and TwentiethTemplateClickListener.
		case R.id.img_Sun:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.sunStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.sunStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.sunStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new TwentiethTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with birthdayStickerIds and SecondTemplateClickListener.
		case R.id.img_Birthday:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.birthdayStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.birthdayStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.birthdayStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new SecondTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with businessStickerIds and ThirdTemplateClickListener.
		case R.id.img_Business:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.businessStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.businessStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.businessStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new ThirdTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with christmasStickerIds and FourthTemplateClickListener.
		case R.id.img_Christmas:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.christmasStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.christmasStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.christmasStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new FourthTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with motherDayStickerIds and TwelfthTemplateClickListener.
		case R.id.img_Motherday:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.motherDayStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.motherDayStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.motherDayStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new TwelfthTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with summerStickerIds and NineteenthTemplateClickListener.
		case R.id.img_Summer:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.summerStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.summerStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.summerStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new NineteenthTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with animalStickerIds and FirstTemplateClickListener.
		case R.id.img_Animal:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.animalStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.animalStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.animalStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new FirstTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with ribbonStickerIds and SeventeenthTemplateClickListener.
		case R.id.img_Ribbons:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.ribbonsStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.ribbonStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.ribbonStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new SeventeenthTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with sportStickerIds and EighteenthTemplateClickListener.
		case R.id.img_Sport:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.sportStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.sportStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.sportStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new EighteenthTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with winterStickerIds and TwentyFourthTemplateClickListener.
		case R.id.img_Winter:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.winterStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.winterStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.winterStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new TwentyFourthTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with friendshipStickerIds and EighthTemplateClickListener.
		case R.id.img_Friendship:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.friendshipStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.friendshipStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.friendshipStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new EighthTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with easterStickerIds and FifthTemplateClickListener.
		case R.id.img_Easter:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.easterStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.easterStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.easterStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new FifthTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with fatherDayStickerIds and SeventhTemplateClickListener.
		case R.id.img_Fatherday:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.fatherDayStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.fatherDayStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.fatherDayStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new SeventhTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same pattern with emoticonStickerIds and SixthTemplateClickListener.
		case R.id.img_Emoticons:
			try {
				EditorApplication.isStickerListOpen = true;
				mainScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.VISIBLE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				photoEditingView.setImageBitmap(EditorApplication.tempBitmap);
				titleButton.setText(EditorApplication.emoticonsStickerName);
				doneApplyButton.setText(EditorApplication.applyLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				stickersLayout = (LinearLayout) findViewById(R.id.lin_Stickers_Include);
				try {
					stickersLayout.removeAllViews();
				} catch (Exception e) {
				}
				for (int index = 0; index < EditorApplication.emoticonStickerIds.length; index++) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.grid_items, null, false);
					ImageView imgView = (ImageView) view
							.findViewById(R.id.img_grid_item);
					imgView.setTag(index);
					imgView.setImageResource(EditorApplication.emoticonStickerIds[index]);
					stickersLayout.addView(view);
					imgView.setOnClickListener(new SixthTemplateClickListener(
							this));
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Steps rotationStep back one and picks the angle for the new step: 0 gives -360, 1 gives
		// -270, 2 gives -180 and 3 gives -90. Odd steps swap display width and height.
		case R.id.img_rotate_left:
			try {
				decrementRotation();
				if (rotationStep == 0) {
					rotationAngle = -360;
					displayWidth = imageWidth;
					displayHeight = imageHeight;
				} else if (rotationStep == 1) {
					rotationAngle = -270;
					displayWidth = imageHeight;
					displayHeight = imageWidth;
				} else if (rotationStep == 2) {
					rotationAngle = -180;
					displayWidth = imageWidth;
					displayHeight = imageHeight;
				} else if (rotationStep == 3) {
					rotationAngle = -90;
					displayWidth = imageHeight;
					displayHeight = imageWidth;
				}
				// Mirroring before and after the rotation reverses its sense, so the bitmap turns
				// by the negative of rotationAngle, and 360 or -360 leaves it unrotated. Because
				// the rotation always starts from tempBitmap, the result depends only on
				// rotationStep: step 1 from the left (-270) and from the right (90) give the same
				// orientation.
				Matrix m = new Matrix();
				m.setScale(-1, 1);
				m.postRotate(rotationAngle);
				m.postScale(-1, 1);
				// isOriented tells the flip cases to work on orientedBitmap from now on; rotation
				// never changes tempBitmap itself.
				EditorApplication.isOriented = true;
				// Each rotation replaces whatever orientedBitmap held, including a flip made
				// earlier.
				EditorApplication.orientedBitmap = EditorApplication.tempBitmap;
				EditorApplication.orientedBitmap = Bitmap.createBitmap(EditorApplication.orientedBitmap, 0, 0,
						EditorApplication.orientedBitmap.getWidth(), EditorApplication.orientedBitmap.getHeight(), m, true);
				photoEditingView.setImageBitmap(EditorApplication.orientedBitmap);
			} catch (Exception e) {
			}
			// Set outside the try, so it is set even when the rotation threw.
			EditorApplication.isLoaded = true;
			break;
		// Steps rotationStep forward and picks the angle for the new step: 0 gives 360, 1 gives
		// 90, 2 gives 180 and 3 gives 270, each turned the other way by the mirrored matrix below.
		case R.id.img_rotate_right:
			try {
				incrementRotation();
				if (rotationStep == 0) {
					rotationAngle = 360;
					displayWidth = imageWidth;
					displayHeight = imageHeight;
				} else if (rotationStep == 1) {
					rotationAngle = 90;
					displayWidth = imageHeight;
					displayHeight = imageWidth;
				} else if (rotationStep == 2) {
					rotationAngle = 180;
					displayWidth = imageWidth;
					displayHeight = imageHeight;
				} else if (rotationStep == 3) {
					rotationAngle = 270;
					displayWidth = imageHeight;
					displayHeight = imageWidth;
				}
				// Same mirror, rotate, mirror matrix as the left rotation, applied to a fresh copy
				// of tempBitmap.
				Matrix m = new Matrix();
				m.setScale(-1, 1);
				m.postRotate(rotationAngle);
				m.postScale(-1, 1);
				EditorApplication.isOriented = true;
				EditorApplication.orientedBitmap = EditorApplication.tempBitmap;
				EditorApplication.orientedBitmap = Bitmap.createBitmap(EditorApplication.orientedBitmap, 0, 0,
						EditorApplication.orientedBitmap.getWidth(), EditorApplication.orientedBitmap.getHeight(), m, true);
				photoEditingView.setImageBitmap(EditorApplication.orientedBitmap);
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Once isOriented is true, the flip applies to orientedBitmap and so stacks on earlier
		// rotations and flips; otherwise it starts from tempBitmap and sets isOriented. Two
		// vertical flips in a row give back the unflipped picture.
		case R.id.img_flip_vertical:
			try {
				if (EditorApplication.isOriented) {
					EditorApplication.orientedBitmap = flipBitmap(EditorApplication.orientedBitmap, Orientation.VERTICAL);
					photoEditingView.setImageBitmap(EditorApplication.orientedBitmap);
				} else {
					EditorApplication.orientedBitmap = EditorApplication.tempBitmap;
					EditorApplication.orientedBitmap = flipBitmap(EditorApplication.orientedBitmap, Orientation.VERTICAL);
					photoEditingView.setImageBitmap(EditorApplication.orientedBitmap);
					EditorApplication.isOriented = true;
				}
				EditorApplication.isLoaded = true;
			} catch (Exception e) {
			}
			break;
		// Same logic as the vertical flip, mirroring left to right instead.
		case R.id.img_flip_horizontal:
			try {
				if (EditorApplication.isOriented) {
					EditorApplication.orientedBitmap = flipBitmap(EditorApplication.orientedBitmap, Orientation.HORIZONTAL);
					photoEditingView
							.setImageBitmap(EditorApplication.orientedBitmap);
				} else {
					EditorApplication.orientedBitmap = EditorApplication.tempBitmap;
					EditorApplication.orientedBitmap = flipBitmap(EditorApplication.orientedBitmap, Orientation.HORIZONTAL);
					photoEditingView
							.setImageBitmap(EditorApplication.orientedBitmap);
					EditorApplication.isOriented = true;
				}
			} catch (Exception e) {
			}
			// Set outside the try, so it is set even when the flip threw.
			EditorApplication.isLoaded = true;
			break;
		// Saturation mode: the seek bar max goes back to 512, so the factor can reach 2.0, and the
		// label backgrounds swap to mark the selection.
		case R.id.img_Saturation:
			try {
				randomFilterEnabled = false;
				lightSeekBar.setMax(512);
				saturationLabel
						.setBackgroundResource(R.drawable.lightingbgselecting_shape);
				randomLabel
						.setBackgroundResource(R.drawable.lightingbg_shape);
			} catch (Exception e) {
			}
			break;
		// Random mode caps the seek bar at 225, so any factor updateSaturation computes stays at
		// or below 225/256, about 0.88; a progress above 225 is clamped by setMax.
		case R.id.img_Random:
			try {
				lightSeekBar.setMax(225);
				randomFilterEnabled = true;
				saturationLabel
						.setBackgroundResource(R.drawable.lightingbg_shape);
				randomLabel
						.setBackgroundResource(R.drawable.lightingbgselecting_shape);
			} catch (Exception e) {
			}
			break;
		}
	}

	/**
	 * Backs out one level per press: an open sticker category, then an open tool, then a
	 * confirmation before leaving. Any exception is swallowed, in which case the press does
	 * nothing.
	 */
	@Override
	public void onBackPressed() {
		try {
			// From a category's item strip, back returns to the category strip; isLoaded stays
			// true, so the next back leaves the stickers tool.
			if (EditorApplication.isStickerListOpen) {
				titleButton.setText(EditorApplication.stickersLabel);
				mainScroll.setVisibility(View.GONE);
				stickerIncludeScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.VISIBLE);
				EditorApplication.isStickerListOpen = false;
			} else if (EditorApplication.isLoaded) {
				mainScroll.setVisibility(View.VISIBLE);
				effectsScroll.setVisibility(View.GONE);
				orientationLayout.setVisibility(View.GONE);
				frameScroll.setVisibility(View.GONE);
				stickerMainScroll.setVisibility(View.GONE);
				cropScroll.setVisibility(View.GONE);
				adjusterLayout.setVisibility(View.GONE);
				stickerTextLayout.setVisibility(View.GONE);
				adjustmentsView.setVisibility(View.GONE);
				setFrameImage.setVisibility(View.GONE);
				cropImageView.setVisibility(View.GONE);
				photoEditingView.setVisibility(View.VISIBLE);
				titleButton.setText(EditorApplication.appName);
				doneApplyButton.setText(EditorApplication.doneLabel);
				titleButton.startAnimation(slideInAnimation);
				doneApplyButton.startAnimation(slideInAnimation);
				// saveContainer is resized to tempBitmap so the next capture matches it again.
				photoEditingView
						.setImageBitmap(EditorApplication.tempBitmap);
				saveContainer.getLayoutParams().height = EditorApplication.tempBitmap
						.getHeight();
				saveContainer.getLayoutParams().width = EditorApplication.tempBitmap
						.getWidth();
				// Resetting these flags and rotationStep returns to main-screen state, so the next
				// back asks for confirmation.
				EditorApplication.isLoaded = false;
				EditorApplication.isOriented = false;
				rotationStep = 0;
				stickerView.clearSelection();
			} else {
				// Only on the main screen, with no tool open, does back ask before leaving.
				showConfirmDialog("Are you sure want go to back without saving?");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Shows a full-screen dialog with a transparent background and the given message, which a
	 * touch outside does not dismiss; its panel slides in with the same animation as the header.
	 * If building it throws, no dialog appears.
	 */
	private void showConfirmDialog(String alertMsg) {
		try {
			final Dialog alertDialog = new Dialog(this,
					android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			// The title feature is removed before setContentView, which is the order Dialog
			// requires for window features.
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alertDialog.setContentView(R.layout.permition_delete_dialog);
			alertDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			alertDialog.setCanceledOnTouchOutside(false);
			Button yesButton = (Button) alertDialog.findViewById(R.id.btn_yes);
			Button noButton = (Button) alertDialog.findViewById(R.id.btn_no);
			TextView alertMessage = (TextView) alertDialog
					.findViewById(R.id.txt_msg);
			alertMessage.setText(alertMsg);
			RelativeLayout outSide = (RelativeLayout) alertDialog
					.findViewById(R.id.lin_dialog_anim);
			Animation slide = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.activity_down_in);
			outSide.startAnimation(slide);
			// Only the no listener receives the dialog instance; the yes listener gets just this
			// activity.
			yesButton.setOnClickListener(new FinishActivityClickListener(this));
			noButton.setOnClickListener(new GalleryDialogDismissListener(this,
					alertDialog));
			alertDialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Shows the interstitial only if one has finished loading; otherwise it starts a load, so this
	 * press shows nothing and a later scheduled press can show the ad.
	 */
	private void showInterstitialAd() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitialAd();
		}
	}

	/**
	 * Requests a new interstitial unless one is already loaded, so a ready ad is not reloaded;
	 * unlike the banner request, this one marks no test device.
	 */
	final void loadInterstitialAd() {
		if (!interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * The banner is paused before the activity's own pause; the null check covers a missing banner
	 * view.
	 */
	@Override
	public void onPause() {
		if (bannerAd != null) {
			bannerAd.pause();
		}
		super.onPause();
	}

	/**
	 * The banner resumes after the activity's own resume, so it runs only while the screen is in
	 * the foreground.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (bannerAd != null) {
			bannerAd.resume();
		}
	}

	/**
	 * The banner is destroyed before the activity's own teardown.
	 */
	@Override
	public void onDestroy() {
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		super.onDestroy();
	}
}

/*
 * Holds the process-wide static state that the app's screens share. This includes the bitmaps
 * being edited, the editor flags, the shown labels, resource id tables for stickers, frames,
 * textures and text colours, font file names, and a network check. Nothing here resets itself. A
 * screen stores a picture in tempBitmap before it starts ActivityGallery, so the last writer
 * decides what the editor gets. Because the fields are static, tests set tempBitmap back to null
 * before each run.
 */
package com.obvador.editor.selfie.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obvador.editor.selfie.R;

import java.io.File;

// The app's static state: the picture being edited, the editor's flags and labels, and its lists.
public class EditorApplication {

	/**
	 * PhotoCallback stores the flipped and rotated camera shot in tempBitmap, and the album stores
	 * the picked photo scaled to the screen. All three bitmaps start null.
	 */
	public static Bitmap tempBitmap, orientedBitmap, frameBitmap;
	/**
	 * All four flags start false and keep whatever value a screen last wrote for as long as the
	 * process lives.
	 */
	public static boolean isLoaded = false, isOriented = false, isStickerListOpen = false, isFromCreations = false;
	public static File photoFile;
	public static String photoName;

	// the app's name, and its folder under Pictures
	public static String appName = "Selfie Editor";
	/**
	 * These have no initial value, so they are null until some caller assigns them.
	 */
	public static String appLabel, packageName;
	public static String defaultName = "My Name";
	/**
	 * The extension includes its dot, so it is appended directly to a file name.
	 */
	public static String imageExtension = ".jpg";

	/**
	 * The editor's tool labels, held as plain strings rather than string resources.
	 */
	public static String doneLabel = "Done";
	public static String applyLabel = "Apply";
	public static String effectsLabel = "Effects";
	public static String adjustmentLabel = "Adjustment";
	public static String framesLabel = "Frames";
	public static String orientationLabel = "Orientation";
	public static String stickersLabel = "Stickers";
	public static String addTextLabel = "Add Text";
	public static String cropLabel = "Crop";

	public static String animalStickerName = "Animal";
	public static String birthdayStickerName = "Birthday";
	public static String businessStickerName = "Business";
	public static String christmasStickerName = "Christmas";
	public static String easterStickerName = "Easter";
	public static String emoticonsStickerName = "Emoticons";
	public static String fatherDayStickerName = "Father's Day";
	public static String friendshipStickerName = "Friendship";
	public static String fruitsStickerName = "Fruits";
	public static String letterStickerName = "Letter";
	public static String loveStickerName = "Love";
	public static String motherDayStickerName = "Mother's Day";
	public static String musicStickerName = "Music";
	public static String natureStickerName = "Nature";
	public static String objectStickerName = "Object";
	public static String pinsStickerName = "Pins";
	public static String ribbonsStickerName = "Ribbons";
	public static String sportStickerName = "Sport";
	public static String summerStickerName = "Summer";
	public static String sunStickerName = "Sun";
	public static String transportStickerName = "Transport";
	public static String waterStickerName = "Water";
	public static String weddingStickerName = "Wedding";
	public static String winterStickerName = "Winter";

	/**
	 * Each sticker category holds one drawable id, and it is the same id in every category. The
	 * category's size is its array's length.
	 */
	public static int[] animalStickerIds = { R.drawable.sticker };
	public static int[] birthdayStickerIds = { R.drawable.sticker };
	public static int[] businessStickerIds = { R.drawable.sticker };
	public static int[] christmasStickerIds = { R.drawable.sticker };
	public static int[] easterStickerIds = { R.drawable.sticker };
	public static int[] emoticonStickerIds = { R.drawable.sticker };
	public static int[] fatherDayStickerIds = { R.drawable.sticker };
	public static int[] friendshipStickerIds = { R.drawable.sticker };
	public static int[] fruitStickerIds = { R.drawable.sticker };
	public static int[] letterStickerIds = { R.drawable.sticker };
	public static int[] loveStickerIds = { R.drawable.sticker };
	public static int[] motherDayStickerIds = { R.drawable.sticker };
	public static int[] musicStickerIds = { R.drawable.sticker };
	public static int[] natureStickerIds = { R.drawable.sticker };
	public static int[] objectStickerIds = { R.drawable.sticker };
	public static int[] pinStickerIds = { R.drawable.sticker };
	public static int[] ribbonStickerIds = { R.drawable.sticker };
	public static int[] sportStickerIds = { R.drawable.sticker };
	public static int[] summerStickerIds = { R.drawable.sticker };
	public static int[] sunStickerIds = { R.drawable.sticker };
	public static int[] transportStickerIds = { R.drawable.sticker };
	public static int[] waterStickerIds = { R.drawable.sticker };
	public static int[] weddingStickerIds = { R.drawable.sticker };
	public static int[] winterStickerIds = { R.drawable.sticker };

	/**
	 * Both frame tables hold the same single drawable.
	 */
	public static int[] frameIds = { R.drawable.frame };
	public static int[] tinyFrameIds = { R.drawable.frame };

	// the text colours; the ninth item opens the colour picker
	public static int[] textColorIds = { R.drawable.text_white, R.drawable.text_black, R.drawable.text_red, R.drawable.text_green,
			R.drawable.text_blue, R.drawable.text_yellow, R.drawable.text_cyan, R.drawable.text_magenta, R.drawable.text_gray };
	/**
	 * This array runs parallel to textColorIds: index i is the colour of swatch i. For example,
	 * index 2 is text_red and Color.RED. Both arrays hold nine entries, and an edit to one must
	 * keep the other in step.
	 */
	public static int[] colorValues = { Color.WHITE, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN,
			Color.MAGENTA, Color.GRAY };

	/**
	 * The candy, blur and texture tables each hold the same single texture drawable.
	 */
	public static int[] candyIds = { R.drawable.texture };
	public static int[] blurIds = { R.drawable.texture };
	public static int[] textureIds = { R.drawable.texture };

	/**
	 * There are eighteen names, mixing .otf and .ttf, so a caller has to use each name exactly as
	 * stored rather than add an extension.
	 */
	public static String[] fontFiles = { "font_1.otf", "font_2.ttf", "font_3.ttf", "font_4.ttf", "font_5.ttf", "font_6.otf",
			"font_7.otf", "font_8.otf", "font_9.ttf", "font_10.otf", "font_11.otf", "font_12.otf", "font_13.ttf", "font_14.ttf",
			"font_15.ttf", "font_16.ttf", "font_17.otf", "font_18.ttf" };

	/**
	 * Returns true only when there is an active network and it reports itself connected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// The null check covers the case of no default network, where getActiveNetworkInfo returns
		// null.
		return info != null && info.isConnected();
	}
}

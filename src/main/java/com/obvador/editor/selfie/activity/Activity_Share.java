/*
 * Displays a saved photo with controls to share, rotate, edit, delete or return to the camera,
 * each handled by a separate listener class that is given this activity. onCreate takes the file
 * from EditorApplication.photoFile when opened from the creations grid, or otherwise from the
 * app's folder under the public Pictures directory. It decodes that file into
 * EditorApplication.tempBitmap and shows a toast and finishes if the file is missing. The other
 * members are helpers and shared state: an ad counter that decides when to show an interstitial, a
 * wrapping rotation index, saving a bitmap to the media store, rendering a view into a bitmap, and
 * trimming a uniform border.
 */
package com.obvador.editor.selfie.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obvador.editor.selfie.R;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class Activity_Share extends Activity {

	ImageView shareImage;
	private ImageView startCameraImage;
	private ImageView rotateImage;
	private ImageView editImage;
	private ImageView deleteImage;
	private LinearLayout shareLayout;

	File imageFile;
	private File picturesDir;

	private AdView bannerAd;
	private InterstitialAd interstitialAd;

	/**
	 * rotationIndex stays within 0..3 when it is changed through decrementRotation.
	 */
	int rotationIndex = 0;
	float rotationAngle = 90;
	Boolean isRotated = false;

	/**
	 * adCounter counts calls to updateAdCounter; showAd holds the decision for the latest call.
	 */
	private int adCounter = 0;
	Boolean showAd = true;

	Boolean isSaved = true;
	public static String shareKey = "k";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		interstitialAd.setAdListener(new ShareAdListener(this));
		loadInterstitial();

		// When offline the banner view is still looked up, but its height is set to 0 so it takes
		// no space; bannerAd is assigned on both paths.
		if (EditorApplication.isNetworkAvailable(Activity_Share.this)) {
			bannerAd = (AdView) this.findViewById(R.id.banner);
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(
					AdRequest.DEVICE_ID_EMULATOR).build();
			bannerAd.loadAd(adRequest);
		} else {
			bannerAd = (AdView) findViewById(R.id.banner);
			bannerAd.getLayoutParams().height = 0;
		}

		shareImage = (ImageView) findViewById(R.id.img_share);
		startCameraImage = (ImageView) findViewById(R.id.img_startcamera);
		rotateImage = (ImageView) findViewById(R.id.img_rotate);
		editImage = (ImageView) findViewById(R.id.img_edit);
		deleteImage = (ImageView) findViewById(R.id.img_delete);
		shareLayout = (LinearLayout) findViewById(R.id.lin_share);

		// GridItemClickListener sets isFromCreations and photoFile before it starts this screen;
		// otherwise the path is built from the app name and photo name held in EditorApplication.
		if (EditorApplication.isFromCreations) {
			imageFile = EditorApplication.photoFile;
		} else {
			picturesDir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			imageFile = new File(picturesDir, EditorApplication.appName + "/"
					+ EditorApplication.photoName);
		}

		// The decoded bitmap is kept in the static EditorApplication.tempBitmap rather than in a
		// field of this activity. When the file is missing, finish is called but onCreate
		// continues and still wires the listeners.
		if (imageFile.exists()) {
			EditorApplication.tempBitmap = BitmapFactory
					.decodeFile(imageFile.getAbsolutePath());
			shareImage.setImageBitmap(EditorApplication.tempBitmap);
		} else {
			Toast.makeText(Activity_Share.this, "Please Try Again...",
					Toast.LENGTH_SHORT).show();
			finish();
		}

		shareLayout.setOnClickListener(new ShareImageClickListener(this));
		rotateImage.setOnClickListener(new ShareRotateClickListener(this));
		startCameraImage.setOnClickListener(new ShareCloseClickListener(this));
		editImage
				.setOnClickListener(new ShareBackToGalleryClickListener(this));
		deleteImage
				.setOnClickListener(new ShareDeleteDialogClickListener(this));
		
	}

	/**
	 * Sets showAd to true only on the 1st, 4th and 8th calls. For example, calls 1 to 9 give true,
	 * false, false, true, false, false, false, true, false, and every call after the 8th gives
	 * false.
	 */
	final void updateAdCounter() {

		try {
			this.adCounter = this.adCounter + 1;

			if (this.adCounter == 1) {
				this.showAd = true;
			} else if (this.adCounter == 2) {
				this.showAd = false;
			} else if (this.adCounter == 3) {
				this.showAd = false;
			} else if (this.adCounter == 4) {
				this.showAd = true;
			} else if (this.adCounter == 5) {
				this.showAd = false;
			} else if (this.adCounter == 6) {
				this.showAd = false;
			} else if (this.adCounter == 7) {
				this.showAd = false;
			} else if (this.adCounter == 8) {
				this.showAd = true;
			} else {
				this.showAd = false;
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Steps the index down and wraps -1 to 3, so starting from 0 the sequence is 3, 2, 1, 0, 3 and
	 * so on.
	 */
	final void decrementRotation() {
		this.rotationIndex = this.rotationIndex - 1;
		if (this.rotationIndex == -1) {
			this.rotationIndex = 3;
		}
	}

	public Uri saveBitmapToUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		// insertImage stores the bitmap in the media store with the title "Title" and returns its
		// content URI as a string, which is then parsed into a Uri.
		String path = MediaStore.Images.Media.insertImage(
				inContext.getContentResolver(), inImage, "Title", null);
		return Uri.parse(path);
	}

	/**
	 * Renders a view into a new ARGB_8888 bitmap. A view with no measured height is measured, laid
	 * out at the origin at its measured size, and then drawn; otherwise the view's current size
	 * and position are used.
	 */
	public static Bitmap captureView(View v) {
		Bitmap b;
		if (v.getMeasuredHeight() <= 0) {
			v.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(),
					Config.ARGB_8888);
			Canvas c = new Canvas(b);
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
			v.draw(c);
		} else {
			b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
					Config.ARGB_8888);
			Canvas c = new Canvas(b);
			v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
			v.draw(c);
		}
		return b;
	}

	/**
	 * Trims from each side the rows or columns that are made up entirely of color. For example, a
	 * 4x3 bitmap whose only other pixel is at x=1, y=1 (index 5) gives top 1, left 1, bottom 1 and
	 * right 2, which yields a 1x1 result. If every pixel matches, all four offsets stay 0 and the
	 * full-size area is returned.
	 */
	public static Bitmap cropBorder(Bitmap bmp, int color) {
		int pixelCount = bmp.getHeight() * bmp.getWidth();
		int[] pixels = new int[pixelCount];

		// (int[] pixels, int offset, int stride, int x, int y, int width, int
		// height)
		bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(),
				bmp.getHeight());

		int changeTop = 0, changeLeft = 0, changeBottom = 0, changeRight = 0;

		for (int x = 0; x < pixels.length; ++x) {
			if (pixels[x] != color) {
				changeTop = x / bmp.getWidth();
				break;
			}
		}
		leftBig: for (int x = 0; x < bmp.getWidth(); ++x) {
			int y = x;
			while (y < pixels.length) {
				if (pixels[y] != color) {
					changeLeft = y % bmp.getWidth();
					break leftBig;
				}
				y = y + bmp.getWidth();
			}
		}
		for (int x = pixels.length - 1; x >= 0; --x) {
			if (pixels[x] != color) {
				changeBottom = (pixels.length - 1 - x) / bmp.getWidth();
				break;
			}
		}
		// Each outer step moves one column to the left along the bottom row, and the inner loop
		// walks up that column, so the first match found is in the rightmost column that has
		// content.
		rightBig: for (int x = pixels.length - 1; x >= 0; --x) {
			int y = x;
			while (y >= 0) {
				if (pixels[y] != color) {
					changeRight = bmp.getWidth() - (y % bmp.getWidth()) - 1;
					break rightBig;
				}
				y = y - bmp.getWidth();
			}
		}

		// calculate required height / width
		int newWidth = bmp.getWidth() - changeLeft - changeRight;
		int newHeight = bmp.getHeight() - changeTop - changeBottom;

		// return subimage of the area
		return Bitmap.createBitmap(bmp, changeLeft, changeTop, newWidth,
				newHeight);
	}

	/**
	 * Package-private, so listener classes in this package can call it; when no ad is loaded it
	 * requests one instead of showing anything.
	 */
	final void showInterstitial() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	final void loadInterstitial() {
		if (!interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}

	@Override
	public void onPause() {
		// The banner is paused before the superclass call and resumed after it.
		if (bannerAd != null)
			bannerAd.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (bannerAd != null)
			bannerAd.resume();
	}

	@Override
	public void onDestroy() {
		if (bannerAd != null)
			bannerAd.destroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.activity_down_in,
				R.anim.activity_down_out);
	}
}

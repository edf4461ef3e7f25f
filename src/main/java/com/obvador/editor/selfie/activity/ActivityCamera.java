/*
 * Runs a selfie camera screen where a GPUImage renderer draws the live camera feed through a
 * chosen filter on a GLSurfaceView, and taps on thumbnail views swap that filter. onCreate builds
 * everything only after the camera permission check passes; otherwise the fields stay null,
 * onResume and onPause skip the camera, and a granted permission result recreates the activity so
 * setup runs again. onResume opens the camera through cameraManager with cameraId and onPause
 * releases it, so the camera is held only while the screen is in the foreground. Capture either
 * goes straight to takePictureNow or waits first for autofocus or for a countdown whose length
 * comes from a stored preference.
 */
package com.obvador.editor.selfie.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obvador.editor.selfie.FilterAdjuster;
import com.obvador.editor.selfie.FilterFactory;
import com.obvador.editor.selfie.FilterManager;
import com.obvador.editor.selfie.FilterType;
import com.obvador.editor.selfie.R;
import com.obvador.editor.selfie.camera.CameraHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Uses the deprecated android.hardware.Camera API throughout, hence the suppressed warning; clicks
 * on every button and filter thumbnail go through the single onClick below.
 */
@SuppressWarnings("deprecation")
public class ActivityCamera extends Activity implements View.OnClickListener {

	public static String tag = "h";

	View maskView;
	ImageButton flashButton;
	/**
	 * Passed to cameraManager.open on every resume; the flash button only acts while it is 0.
	 */
	int cameraId = 1;
	Boolean flashSupported = false;
	/**
	 * The three flags encode one flash state with exactly one of them true, starting at auto; each
	 * flash tap moves auto to off, off to on, and on back to auto.
	 */
	Boolean flashAuto = true;
	Boolean flashOff = false;
	Boolean flashOn = false;

	View switchCameraButton;
	GPUImage gpuImage;
	CameraLoader cameraManager;
	FilterManager filterManager;
	private GPUImageFilter currentFilter;
	private FilterAdjuster filterAdjuster;

	ImageButton galleryButton;
	private ImageButton takePhotoButton;
	RelativeLayout timerMenuBar;
	TextView timerCounterText;
	SeekBar timerSeekBar;

	/**
	 * Holds the running capture countdown so that another shutter tap can cancel it before
	 * starting a new one.
	 */
	CountDownTimer ctimer;
	/**
	 * True while the timer menu bar is open; it decides whether the shutter starts a countdown or
	 * captures directly.
	 */
	private boolean timerRunning = false;

	/**
	 * Created on the UI thread just before the countdown thread starts, so it is bound to the main
	 * looper.
	 */
	Handler handler;
	CameraHelper cameraHelper;
	private SizeComparator sizeComparator;
	Boolean continuousMode = false;
	/**
	 * Switch-camera taps are ignored while this is false; the tap that starts a switch clears it.
	 */
	Boolean switchEnabled = true;
	Boolean captureReady = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		// Without the permission nothing below runs and every field stays null;
		// onRequestPermissionsResult recreates the activity once access is granted.
		if (checkCameraPermission()) {
			sizeComparator = new SizeComparator(ActivityCamera.this);
			EditorApplication.packageName = getPackageName();
			EditorApplication.appLabel = getResources().getString(R.string.app_name);

			// The thumbnail handlers in onClick fetch filters by numeric position from
			// FilterManager.filters, so keep this list and those indexes in step when editing
			// either one.
			filterManager = new FilterManager();
			filterManager.addFilter("1977", FilterType.I_1977);
			filterManager.addFilter("Amaro", FilterType.I_AMARO);
			filterManager.addFilter("Brannan", FilterType.I_BRANNAN);
			filterManager.addFilter("Earlybird", FilterType.I_EARLYBIRD);
			filterManager.addFilter("Hefe", FilterType.I_HEFE);
			filterManager.addFilter("Hudson", FilterType.I_HUDSON);
			filterManager.addFilter("Inkwell", FilterType.I_INKWELL);
			filterManager.addFilter("Lomo", FilterType.I_LOMO);
			filterManager.addFilter("LordKelvin", FilterType.I_LORDKELVIN);
			filterManager.addFilter("Nashville", FilterType.I_NASHVILLE);
			filterManager.addFilter("Rise", FilterType.I_RISE);
			filterManager.addFilter("Sierra", FilterType.I_SIERRA);
			filterManager.addFilter("sutro", FilterType.I_SUTRO);
			filterManager.addFilter("Toaster", FilterType.I_TOASTER);
			filterManager.addFilter("Valencia", FilterType.I_VALENCIA);
			filterManager.addFilter("Walden", FilterType.I_WALDEN);
			filterManager.addFilter("Xproll", FilterType.I_XPROII);
			filterManager.addFilter("Contrast", FilterType.CONTRAST);
			filterManager.addFilter("Brightness", FilterType.BRIGHTNESS);
			filterManager.addFilter("Sepia", FilterType.SEPIA);
			filterManager.addFilter("Vignette", FilterType.VIGNETTE);
			filterManager.addFilter("ToneCurve", FilterType.TONE_CURVE);
			filterManager.addFilter("Lookup (Amatorka)", FilterType.LOOKUP_AMATORKA);
			filterManager.addFilter("SOBEL_EDGE_DETECTION", FilterType.SOBEL_EDGE_DETECTION);
			filterManager.addFilter("SHARPEN", FilterType.SHARPEN);
			filterManager.addFilter("GRAYSCALE", FilterType.GRAYSCALE);
			filterManager.addFilter("FILTER_GROUP", FilterType.FILTER_GROUP);
			filterManager.addFilter("Posterize", FilterType.POSTERIZE);
			filterManager.addFilter("Invert", FilterType.INVERT);
			filterManager.addFilter("Hue", FilterType.HUE);
			filterManager.addFilter("Monochrome", FilterType.MONOCHROME);
			filterManager.addFilter("Emboss", FilterType.EMBOSS);
			filterManager.addFilter("Highlight Shadow", FilterType.HIGHLIGHT_SHADOW);

			findViewById(R.id.btn_take_photo).setOnClickListener(this);
			findViewById(R.id.btn_flashlight).setOnClickListener(this);
			findViewById(R.id.btn_timer).setOnClickListener(this);
			findViewById(R.id.btn_gallary).setOnClickListener(this);

			// Every thumbnail shares the activity as its listener; onClick maps each id to a
			// filter index.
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

			flashButton = (ImageButton) findViewById(R.id.btn_flashlight);
			galleryButton = (ImageButton) findViewById(R.id.btn_gallary);
			// Continuous mode starts off, so the button begins with the not-continue icon.
			galleryButton.setImageResource(R.drawable.notcontinue);
			maskView = findViewById(R.id.fullscreen_mask_view);
			timerCounterText = (TextView) findViewById(R.id.timer_counter_text_view);
			takePhotoButton = (ImageButton) findViewById(R.id.btn_take_photo);
			timerSeekBar = (SeekBar) findViewById(R.id.timer_seek_bar);
			timerMenuBar = (RelativeLayout) findViewById(R.id.timer_menu_bar);
			// GPUImage renders the camera preview into this GLSurfaceView, and later setFilter
			// calls change what is drawn there.
			gpuImage = new GPUImage(this);
			gpuImage.setGLSurfaceView((GLSurfaceView) findViewById(R.id.surfaceView));
			cameraHelper = new CameraHelper(this);
			cameraManager = new CameraLoader(this);
			switchCameraButton = findViewById(R.id.btn_swicth_camera);
			switchCameraButton.setOnClickListener(this);

			// Switching needs both a front and a back camera, so the button is hidden if either
			// one is absent.
			if (!cameraHelper.hasFrontCamera() || !cameraHelper.hasBackCamera()) {
				switchCameraButton.setVisibility(View.GONE);
			}
			// Check for availability of camera flash
			flashSupported = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
			timerSeekBar.setOnSeekBarChangeListener(new TimerSeekListener(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// cameraManager is null when onCreate skipped setup because the permission was missing.
		if (cameraManager != null) {
			cameraManager.open(cameraId);
		}
	}

	@Override
	protected void onPause() {
		// Releasing before super.onPause frees the camera while the screen is hidden; cameraId is
		// kept, so onResume reopens the same camera.
		if (cameraManager != null) {
			cameraManager.release();
		}
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		// Each case swallows its own exceptions, so a failed camera call leaves the screen
		// unchanged instead of crashing the activity.
		switch (v.getId()) {

		case R.id.btn_gallary:
			try {
				if (continuousMode) {
					continuousMode = false;
					galleryButton.setImageResource(R.drawable.notcontinue);
					Toast.makeText(this, "Continues Selfie Mode OFF", Toast.LENGTH_SHORT).show();
				} else {
					continuousMode = true;
					galleryButton.setImageResource(R.drawable.continueclick);
					Toast.makeText(this, "Continues Selfie Mode ON", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
			}
			break;

		case R.id.btn_timer:
			try {
				if (timerRunning) {
					timerRunning = false;
					timerMenuBar.setVisibility(View.GONE);
				} else {
					timerMenuBar.setVisibility(View.VISIBLE);
					timerRunning = true;
					// Opening the menu resets the seek bar and counter text to 3 and starts a
					// helper thread, with handler ready beforehand for it to post back to the UI.
					timerSeekBar.setProgress(3);
					timerCounterText.setText("3");
					timerCounterText.setVisibility(View.VISIBLE);
					captureReady = true;
					handler = new Handler();
					new Thread(new CountdownRunnable(this)).start();
				}
			} catch (Exception e) {
			}
			break;

		case R.id.btn_take_photo:
			try {
				// With the timer menu open the shutter starts a countdown instead of capturing;
				// any earlier countdown is cancelled first.
				if (timerRunning) {
					try{
						ctimer.cancel();
						maskView.setVisibility(View.GONE);
						timerCounterText.setVisibility(View.GONE);
						takePhotoButton.setImageResource(R.drawable.capture);
					}catch(Exception e){
						e.printStackTrace();
					}
					takePhotoButton.setImageResource(R.drawable.snooze);
					// The duration is (delay + 3) * 800 ms with a tick every 800 ms; with the
					// default delay of 8 that is 11 * 800 = 8800 ms, about eleven ticks.
					ctimer = new CaptureCountdownTimer(this, (getCaptureTimeDelay() + 3) * 800, 800L).start();
				} else {
					// With continuous-picture focus the lens is already focusing, so capture
					// starts at once; any other mode runs one autofocus pass first and hands its
					// result to FocusCallback.
					if (cameraManager.camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
						takePictureNow();
					} else {
						cameraManager.camera.autoFocus(new FocusCallback(this));
					}
				}
			} catch (Exception e) {
			}
			break;

		case R.id.btn_flashlight:
			try {
				// Flash is only changed when cameraId is 0; for any other id the tap does nothing.
				if (cameraId == 0) {
					Parameters p = cameraManager.camera.getParameters();
					List<String> s = null;
					if (flashSupported) {
						if (flashAuto) {
							flashAuto = false;
							flashOn = false;
							flashOff = true;
						} else if (flashOn) {
							flashAuto = true;
							flashOn = false;
							flashOff = false;
						} else if (flashOff) {
							flashAuto = false;
							flashOn = true;
							flashOff = false;
						}
						flashButton = (ImageButton) findViewById(R.id.btn_flashlight);
						if (cameraManager.camera != null) {
							p = cameraManager.camera.getParameters();
							s = p.getSupportedFlashModes();
						}
						// A mode is applied only if the camera lists it as supported; otherwise
						// the flags still advance but the icon and the flash mode stay as they
						// were.
						if (flashAuto && s.contains(Parameters.FLASH_MODE_AUTO)) {
							p.setFlashMode(Parameters.FLASH_MODE_AUTO);
							flashButton.setImageResource(R.drawable.flashauto);

						} else if (flashOn && s.contains(Parameters.FLASH_MODE_ON)) {
							p.setFlashMode(Parameters.FLASH_MODE_ON);
							flashButton.setImageResource(R.drawable.flashon);

						} else if (flashOff && s.contains(Parameters.FLASH_MODE_OFF)) {
							flashButton.setImageResource(R.drawable.flashoff);
							p.setFlashMode(Parameters.FLASH_MODE_OFF);
						}
					}

					// When flashSupported is false, the unchanged parameters are written back.
					cameraManager.camera.setParameters(p);
				}
			} catch (Exception e) {
			}
			break;

		case R.id.btn_swicth_camera:
			try {
				if (switchEnabled) {
					switchEnabled = false;
					cameraManager.switchCamera();
				}
			} catch (Exception e) {
			}
			break;

		// Thumbnail ids do not map one to one onto positions: img_1 takes index 21, img_22 takes
		// index 0, img_2 to img_18, img_20, img_21 and img_23 to img_27 take their number minus
		// one, and img_29 to img_34 take their number minus two, so no thumbnail requests index
		// 18.
		case R.id.img_1:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(21)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_2:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(1)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_3:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(2)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_4:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(3)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_5:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(4)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_6:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(5)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_7:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(6)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_8:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(7)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_9:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(8)));
			} catch (Exception e) {
			}

			break;

		case R.id.img_10:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(9)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_11:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(10)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_12:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(11)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_13:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(12)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_14:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(13)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_15:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(14)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_16:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(15)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_17:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(16)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_18:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(17)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_20:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(19)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_21:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(20)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_22:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(0)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_23:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(22)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_24:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(23)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_25:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(24)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_26:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(25)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_27:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(26)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_29:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(27)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_30:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(28)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_31:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(29)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_32:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(30)));
			} catch (Exception e) {
			}
			break;

		case R.id.img_33:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(31)));
				// Passes 100 to the adjuster that applyFilter built; if applyFilter kept the
				// previous filter, that filter's adjuster receives the value instead.
				if (filterAdjuster != null) {
					filterAdjuster.adjust(100);
				}
			} catch (Exception e) {
			}
			break;

		case R.id.img_34:
			try {
				applyFilter(FilterFactory.createFilter(ActivityCamera.this, FilterManager.filters.get(32)));
				if (filterAdjuster != null) {
					filterAdjuster.adjust(100);
				}
			} catch (Exception e) {
			}
			break;
		}
	}

	// Sorts the sizes and picks the first 4:3 one wider than the given width, or null when there is none
	public Size findBestPictureSize(List<Size> sizes, int minWidth) {
		// Sorts the caller's list in place with a fresh comparator, so the list from
		// getSupportedPictureSizes is reordered; the first entry in comparator order that passes
		// both tests wins.
		sizeComparator = new SizeComparator(ActivityCamera.this);
		Collections.sort(sizes, sizeComparator);
		int i = 0;
		for (Camera.Size size : sizes) {
			// Width must be strictly above minWidth. With 800, a size of 800x600 is rejected,
			// 1024x768 (ratio 1.333) is accepted, and 1920x1080 (ratio 1.778) fails the ratio
			// test.
			if ((size.width > minWidth) && (isNearAspectRatio(size, 1.33F)))
				break;
			i++;
		}

		// i reaches sizes.size() only when the loop never broke, which is the no-match case.
		return i < sizes.size() ? sizes.get(i) : null;
	}

	public boolean isNearAspectRatio(Size size, float ratio) {
		// Float division keeps the fraction, so 4:3 gives 1.333 and 16:9 gives 1.778; any ratio
		// within 0.2 of the target passes, which for 1.33 means 1.13 to 1.53. A zero height yields
		// infinity or NaN, and both fail the comparison.
		float aspectRatio = (float) size.width / size.height;
		return Math.abs(aspectRatio - ratio) <= 0.2D;
	}

	final void takePictureNow() {
		try {
			Camera.Parameters param;
			param = cameraManager.camera.getParameters();

			// The sizes come from a second getParameters call, and the chosen size reaches the
			// camera only through param; when no size qualifies, the camera keeps its current
			// picture size.
			Size s = findBestPictureSize(cameraManager.camera.getParameters().getSupportedPictureSizes(), 800);
			if (s != null) {
				param.setPictureSize(s.width, s.height);
			}
			// setRotation(90) has the driver either rotate the JPEG or record the quarter turn in
			// its EXIF data.
			param.setRotation(90);
			cameraManager.camera.setParameters(param);
			// The logged list is diagnostic output only; nothing after it uses the sizes.
			List<Size> sizes = cameraManager.camera.getParameters().getSupportedPictureSizes();
			Iterator<Size> iterator = sizes.iterator();
			while (iterator.hasNext()) {
				Size size = iterator.next();
				Log.i("ASDF", "Supported: " + size.width + "x" + size.height);
			}
			// Only the JPEG callback is given, so no shutter or raw data is delivered; any failure
			// in this method is swallowed and no picture is taken.
			cameraManager.camera.takePicture(null, null, new PhotoCallback(this));
		} catch (Exception e) {
		}

	}

	protected Bitmap flipAndRotate(Bitmap b) {
		Matrix matrix = new Matrix();

		// Mirror, rotate 270 degrees, then mirror again. The mirrors conjugate the rotation, so
		// the net transform equals postRotate(90) with no mirroring, turning a 640x480 bitmap into
		// 480x640.
		matrix.postScale(-1, 1);
		matrix.postRotate(90 * 3);
		matrix.postScale(-1, 1);
		// Stores the input first and then overwrites orientedBitmap with the rotated copy, so
		// afterwards the shared field holds the result and isOriented is set.
		EditorApplication.isOriented = true;
		EditorApplication.orientedBitmap = b;
		return EditorApplication.orientedBitmap = Bitmap.createBitmap(EditorApplication.orientedBitmap, 0, 0, EditorApplication.orientedBitmap.getWidth(),
				EditorApplication.orientedBitmap.getHeight(), matrix, true);
	}

	@SuppressLint("SimpleDateFormat")
	static File getOutputMediaFile(int type) {
		File mediaFile = null;
		File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), EditorApplication.appName);
		// Returns null when the directory is missing and cannot be created, and also for any type
		// other than 1 or 2.
		if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
			Log.d(EditorApplication.appName, "failed to create directory");
		} else {
			// The timestamp has one-second resolution, so two calls within the same second produce
			// the same path.
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
			if (type == 1) {
				mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
			} else if (type == 2) {
				mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
			}
		}
		return mediaFile;
	}

	private void applyFilter(GPUImageFilter filter) {
		// The first call always installs the filter, even a null one. After that a null filter is
		// ignored, and the comparison is by reference, so an equal but newly created filter still
		// replaces the current one. A new FilterAdjuster is made only when the filter changes.
		if ((currentFilter == null) || ((filter != null) && (currentFilter != filter))) {
			currentFilter = filter;
			gpuImage.setFilter(currentFilter);
			filterAdjuster = new FilterAdjuster(currentFilter);
		}
	}

	public int getCaptureTimeDelay() {
		int delay = 8;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (prefs != null) {
			// -1 marks a missing key. The first read stores the default 8 and returns it, and
			// later reads return the stored value, so a stored -1 would be treated as missing and
			// replaced with 8.
			if (prefs.getInt("getCaptureTimeDelay", -1) == -1) {
				prefs.edit().putInt("getCaptureTimeDelay", delay).commit();
			} else {
				delay = prefs.getInt("getCaptureTimeDelay", -1);

			}
		}
		return delay;
	}

	public void captureAfterFocus() {
		takePhotoButton.setImageResource(R.drawable.capture);
		try {
			// The mask is hidden right away only after a direct capture or a failure; on the
			// autofocus path it is still visible when this method returns.
			if (cameraManager.camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				takePictureNow();
				maskView.setVisibility(View.GONE);
			} else {
				cameraManager.camera.autoFocus(new FocusFallbackCallback(this));
			}
		} catch (Exception e) {
			maskView.setVisibility(View.GONE);
		}
	}

	public void setCaptureTimeDelay(int seconds) {
		// Writes under the same key that getCaptureTimeDelay reads, so the next countdown length
		// uses this value; commit writes synchronously on the calling thread.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (prefs != null)
			prefs.edit().putInt("getCaptureTimeDelay", seconds).commit();
	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty array means the request was interrupted, so nothing happens. requestCode is not
		// checked, and only the first result is read because checkCameraPermission asks for the
		// camera alone.
		if (grantResults.length == 0) {
			return;
		}
		if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			showPermissionDialog();
		} else {
			// onCreate skipped the camera's setup while the permission was missing
			recreate();
		}
	}

	private void showPermissionDialog() {
		final Dialog dialog = new Dialog(ActivityCamera.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.permission_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// Touches outside the dialog do not dismiss it, so the user answers through the later or
		// now button; both listeners receive the activity and the dialog.
		dialog.setCanceledOnTouchOutside(false);
		Button later = (Button) dialog.findViewById(R.id.later);
		Button now = (Button) dialog.findViewById(R.id.now);

		later.setOnClickListener(new LaterClickListener(this, dialog));
		now.setOnClickListener(new NowClickListener(this, dialog));

		dialog.show();
	}

	@SuppressLint("NewApi")
	public boolean checkCameraPermission() {
		// Before API 23 the permission is granted at install, so the check passes. On newer
		// versions a missing grant starts the system prompt with request code 1 and returns false
		// at once, before the user answers.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
			if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[] { Manifest.permission.CAMERA }, 1);
				return false;
			}
		}
		return true;
	}

}

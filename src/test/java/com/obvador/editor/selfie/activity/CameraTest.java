/*
 * Robolectric tests of the camera screen. Setup fakes the device: GL ES 2.0, a back and a front
 * camera registered with ShadowCamera, flash support, granted permissions, and a cleared
 * tempBitmap. Each test reaches ActivityCamera through the intent the home screen's camera entry
 * starts, then drives buttons and fires shadow camera callbacks by hand. Results are read from
 * activity fields, from GPUImage's private renderer and filter fields through ReflectionHelpers,
 * from shadow camera state, and from the files saved under Pictures/Selfie Editor.
 */
package com.obvador.editor.selfie.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obvador.editor.selfie.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

// The camera screen, opened from the home screen on a phone with GL ES 2.0, a back (0) and a front (1) camera.
@SuppressWarnings("deprecation")
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		ConfigurationInfo gl = new ConfigurationInfo();
		// reqGlEsVersion keeps the major version in its upper 16 bits and the minor in its lower,
		// so 0x20000 reads as 2.0.
		gl.reqGlEsVersion = 0x20000;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
		// The sensor orientations 90 and 270 are what the renderer rotation checks expect for the
		// back and front cameras.
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		EditorApplication.tempBitmap = null;
	}

	static void addCamera(int id, int facing, int orientation) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		info.orientation = orientation;
		ShadowCamera.addCameraInfo(id, info);
	}

	/**
	 * Goes through the home screen so the camera screen gets the same intent a real click would
	 * send.
	 */
	Intent cameraIntent() {
		Activity_LetsStart home = Robolectric.buildActivity(Activity_LetsStart.class).setup().get();
		home.findViewById(R.id.lin_camera).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	ActivityController<ActivityCamera> openCamera() {
		return Robolectric.buildActivity(ActivityCamera.class, cameraIntent()).setup();
	}

	/**
	 * Returns the drawable resource an ImageButton shows, so icons are compared as resource ids
	 * rather than as pixels.
	 */
	static int icon(ImageButton button) {
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	/**
	 * listFiles returns null when the folder does not exist yet, and that becomes an empty array
	 * so a count of 0 can be asserted.
	 */
	static File[] savedPictures() {
		File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Selfie Editor").listFiles();
		return files == null ? new File[0] : files;
	}

	// a phone's picture sizes, unsorted (the host's camera offers none wider than 800)
	static void givePhoneSizes(Camera camera) {
		Camera.Parameters p = camera.getParameters();
		// getSupportedPictureSizes reads this key. In ascending order the sizes are 640x480,
		// 1280x720, 1600x1200 and 2048x1536, and the first 4:3 one wider than 800 is 1600x1200.
		// Taking the list in its given order would reach 2048x1536 first, so the expected
		// 1600x1200 shows the sizes are ordered before the choice.
		p.set("picture-size-values", "2048x1536,640x480,1600x1200,1280x720");
		camera.setParameters(p);
	}

	@Test
	public void opensOnFrontCameraAndSwitchChangesCameras() {
		ActivityCamera activity = openCamera().get();
		// renderer is private inside GPUImage, so it is read by reflection.
		GPUImageRenderer renderer = ReflectionHelpers.getField(activity.gpuImage, "renderer");
		// Id 1 is the front camera from setup, so the screen opens on it.
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertEquals(View.VISIBLE, activity.switchCameraButton.getVisibility());
		// the camera's turn; GPUImage keeps a camera's mirror in its vertical flag (the sensor lies sideways)
		assertEquals(Rotation.ROTATION_270, renderer.getRotation());
		assertTrue(renderer.isFlippedVertically());
		Camera front = activity.cameraManager.camera;

		activity.switchCameraButton.performClick();
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		// The previous camera is released when switching, so only one camera is held at a time.
		assertTrue(shadowOf(front).isReleased());
		assertEquals(Rotation.ROTATION_90, renderer.getRotation());
		assertFalse(renderer.isFlippedVertically());

		activity.switchCameraButton.performClick();
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
	}

	@Test
	public void eachThumbnailSetsItsOwnFilter() {
		ActivityCamera activity = openCamera().get();
		// img_1 ... img_34 (no 19, 28): GPUImage<Name>[Filter], or the lookup_<name> image of a lookup-table look
		String[] expected = ("ToneCurve amaro brannan earlybird hefe hudson inkwell lomo lordkelvin nashville rise sierra sutro"
				+ " toaster valencia walden xproii Contrast SepiaTone Vignette 1977 amatorka SobelEdgeDetection Sharpen Grayscale"
				+ " FilterGroup Posterize ColorInvert Hue Monochrome Emboss HighlightShadow").split(" ");
		GPUImageFilter previous = null;
		int i = 0;
		for (int n = 1; n <= 34; n++) {
			if (n == 19 || n == 28) {
				continue;
			}
			// The tiles are numbered img_1, img_2 and so on, so each id is found by name.
			TextView tile = activity.findViewById(activity.getResources().getIdentifier("img_" + n, "id", activity.getPackageName()));
			tile.performClick();
			GPUImageFilter filter = ReflectionHelpers.getField(activity.gpuImage, "filter");
			// Each click has to install a new filter object, not reuse the previous one.
			assertNotSame("img_" + n, previous, filter);
			String name = expected[i++];
			// the tile's word names its look
			assertTrue("img_" + n, name.toLowerCase().contains(tile.getText().toString().toLowerCase().replaceAll("[^a-z0-9]", "")));
			if (Character.isUpperCase(name.charAt(0))) {
				// Only a trailing "Filter" is removed. GPUImageEmbossFilter becomes
				// GPUImageEmboss, and GPUImageFilterGroup is left whole and matches "GPUImage" +
				// "FilterGroup".
				assertEquals("img_" + n, "GPUImage" + name, filter.getClass().getSimpleName().replaceAll("Filter$", ""));
			} else {
				// The lookup filter's bitmap records the resource it was decoded from, and that
				// resource's entry name must be lookup_<name>.
				int lookup = shadowOf(((GPUImageLookupFilter) filter).getBitmap()).getCreatedFromResId();
				assertEquals("img_" + n, "lookup_" + name, activity.getResources().getResourceEntryName(lookup));
			}
			previous = filter;
		}
		// the last two are turned up fully
		assertEquals(1.0f, (Float) ReflectionHelpers.getField(previous, "shadows"), 0.001f);
		assertEquals(1.0f, (Float) ReflectionHelpers.getField(previous, "highlights"), 0.001f);
		// Img_33 is clicked again because the loop has already replaced its Emboss filter.
		activity.findViewById(R.id.img_33).performClick();
		GPUImageEmbossFilter emboss = ReflectionHelpers.getField(activity.gpuImage, "filter");
		assertEquals(4.0f, emboss.getIntensity(), 0.001f);
	}

	@Test
	public void flashCyclesOnTheBackCameraOnly() {
		ActivityCamera activity = openCamera().get();
		// On the front camera a click changes only the icon, to flashauto.
		activity.flashButton.performClick();
		assertEquals(R.drawable.flashauto, icon(activity.flashButton));

		activity.switchCameraButton.performClick();
		Camera back = activity.cameraManager.camera;
		Camera.Parameters p = back.getParameters();
		// These modes are offered so the back camera accepts each flash mode. The first
		// back-camera click gives "off", so the cycle continues from the auto state reached on the
		// front camera.
		shadowOf(p).setSupportedFlashModes("auto", "on", "off");
		back.setParameters(p);
		String[] modes = { "off", "on", "auto" };
		int[] icons = { R.drawable.flashoff, R.drawable.flashon, R.drawable.flashauto };
		for (int i = 0; i < 3; i++) {
			activity.flashButton.performClick();
			assertEquals(modes[i], back.getParameters().getFlashMode());
			assertEquals(modes[i], icons[i], icon(activity.flashButton));
		}
	}

	@Test
	public void timerDelaysThePicture() throws Exception {
		ActivityCamera activity = openCamera().get();
		Camera camera = activity.cameraManager.camera;
		ImageButton shoot = (ImageButton) activity.findViewById(R.id.btn_take_photo);
		givePhoneSizes(camera);
		activity.findViewById(R.id.btn_timer).performClick();
		assertEquals(View.VISIBLE, activity.timerMenuBar.getVisibility());
		// Moving the bar stores the delay in preferences and shows it in the counter text.
		activity.timerSeekBar.setProgress(2);
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("getCaptureTimeDelay", -1));
		assertEquals("2", activity.timerCounterText.getText().toString());
		assertEquals(View.VISIBLE, activity.timerCounterText.getVisibility());
		// CountdownRunnable sleeps one real second on its own thread, so the test waits 1.2 s of
		// wall time. It then runs the main looper so the posted hide takes effect.
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.timerCounterText.getVisibility());

		// (2 + 3) steps of 0.8 s
		shoot.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.maskView.getVisibility());
		assertEquals("5", activity.timerCounterText.getText().toString());
		assertEquals(R.drawable.snooze, icon(shoot));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		assertEquals("1", activity.timerCounterText.getText().toString());
		assertFalse(shadowOf(camera).hasRequestedAutoFocus());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(shadowOf(camera).hasRequestedAutoFocus());
		assertEquals(View.VISIBLE, activity.maskView.getVisibility());
		assertEquals(R.drawable.capture, icon(shoot));

		// Firing the focus callback lets FocusFallbackCallback take the picture and hide the mask.
		shadowOf(camera).invokeAutoFocusCallback(true, camera);
		assertEquals(View.GONE, activity.maskView.getVisibility());
		assertEquals(1, savedPictures().length);
	}

	@Test
	public void takePhotoFocusesAndAsksForTheFirst43PictureWiderThan800() {
		ActivityController<ActivityCamera> controller = openCamera();
		ActivityCamera activity = controller.get();
		Camera camera = activity.cameraManager.camera;
		givePhoneSizes(camera);
		activity.findViewById(R.id.btn_take_photo).performClick();
		assertEquals(0, savedPictures().length);
		// Nothing is saved before focus completes, because the shot waits for the focus callback.
		shadowOf(camera).invokeAutoFocusCallback(true, camera);
		Camera.Parameters p = camera.getParameters();
		assertEquals(1600, shadowOf(p).getPictureWidth());
		assertEquals(1200, shadowOf(p).getPictureHeight());
		assertEquals(90, shadowOf(p).getRotation());
		// the host's camera hands PhotoCallback an empty picture, which it still writes
		assertEquals(1, savedPictures().length);
		savedPictures()[0].delete();

		// a camera that focuses by itself is set to do so, and take-photo shoots at once
		shadowOf(p).setSupportedFocusModes("auto", Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		// Pause and resume make the activity set up its camera again, now with continuous-picture
		// focus offered.
		controller.pause().resume();
		camera = activity.cameraManager.camera;
		assertEquals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, camera.getParameters().getFocusMode());
		activity.findViewById(R.id.btn_take_photo).performClick();
		// No focus request is made, yet the count is back at 1 after the delete, so the picture
		// was taken at once.
		assertFalse(shadowOf(camera).hasRequestedAutoFocus());
		assertEquals(1, savedPictures().length);
	}

	@Test
	public void takePhotoWithoutA43PictureWiderThan800StillShoots() {
		// the host's camera: 320x240, 640x480 and 800x600
		ActivityCamera activity = openCamera().get();
		Camera camera = activity.cameraManager.camera;
		activity.findViewById(R.id.btn_take_photo).performClick();
		shadowOf(camera).invokeAutoFocusCallback(true, camera);
		assertEquals(1, savedPictures().length);
	}

	static byte[] jpeg() {
		// 40x30: red left half, blue right half
		Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		shot.eraseColor(Color.RED);
		Paint blue = new Paint();
		blue.setColor(Color.BLUE);
		new Canvas(shot).drawRect(20, 0, 40, 30, blue);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		shot.compress(Bitmap.CompressFormat.JPEG, 95, out);
		return out.toByteArray();
	}

	@Test
	public void photoIsSavedAndOpensTheEditorTurnedUpright() throws Exception {
		ActivityCamera activity = openCamera().get();
		byte[] data = jpeg();
		// The callback is called directly so that real JPEG bytes reach it.
		new PhotoCallback(activity).onPictureTaken(data, activity.cameraManager.camera);

		File[] saved = savedPictures();
		assertEquals(1, saved.length);
		// The file holds exactly the bytes the camera passed in.
		assertArrayEquals(data, Files.readAllBytes(saved[0].toPath()));
		Intent editor = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityGallery.class.getName(), editor.getComponent().getClassName());
		Bitmap photo = EditorApplication.tempBitmap;
		// 40x30 became 30x40: width and height swap after a quarter turn.
		assertEquals(30, photo.getWidth());
		assertEquals(40, photo.getHeight());
		// turned a quarter clockwise: the left (red) half is now on top
		assertTrue(Color.red(photo.getPixel(15, 5)) > 200 && Color.blue(photo.getPixel(15, 5)) < 60);
		// Row 35 lies in the lower half of the 40-row picture, where the blue right half now sits.
		assertTrue(Color.blue(photo.getPixel(15, 35)) > 200 && Color.red(photo.getPixel(15, 35)) < 60);
	}

	@Test
	public void continuousModeKeepsTheCameraOpen() {
		ActivityCamera activity = openCamera().get();
		Camera camera = activity.cameraManager.camera;
		// The gallery button toggles continuous mode, and the toast text is compared word for
		// word.
		activity.galleryButton.performClick();
		assertEquals("Continues Selfie Mode ON", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.continueclick, icon(activity.galleryButton));
		// Before the shot the preview is off. Afterwards it runs again and no editor starts, which
		// shows that continuous mode restarted the preview.
		assertFalse(shadowOf(camera).isPreviewing());

		new PhotoCallback(activity).onPictureTaken(jpeg(), camera);
		assertEquals(1, savedPictures().length);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(shadowOf(camera).isPreviewing());

		activity.galleryButton.performClick();
		assertEquals("Continues Selfie Mode OFF", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.notcontinue, icon(activity.galleryButton));
	}

	@Test
	public void refusedCameraPermissionShowsTheDialog() {
		Intent intent = cameraIntent();
		shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
		// Built with camera access denied, the screen asks for it and opens no camera.
		ActivityCamera activity = Robolectric.buildActivity(ActivityCamera.class, intent).setup().get();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		// Request code 1 is the code the tests pass back to onRequestPermissionsResult.
		assertEquals(1, request.requestCode);
		assertArrayEquals(new String[] { Manifest.permission.CAMERA }, request.requestedPermissions);
		assertNull(activity.cameraManager);

		String[] camera = { Manifest.permission.CAMERA };
		int[] denied = { PackageManager.PERMISSION_DENIED };
		// A denial shows the dialog. "Now" opens this package's settings page and leaves the
		// screen open.
		activity.onRequestPermissionsResult(1, camera, denied);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.now).performClick();
		assertFalse(dialog.isShowing());
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:com.obvador.editor.selfie", settings.getDataString());
		assertFalse(activity.isFinishing());

		// A second denial shows a new dialog. "Later" closes it and finishes the screen.
		activity.onRequestPermissionsResult(1, camera, denied);
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.later).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void grantedCameraPermissionOpensTheCamera() {
		Intent intent = cameraIntent();
		shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
		ActivityController<ActivityCamera> controller = Robolectric.buildActivity(ActivityCamera.class, intent).setup();
		// Access is granted before the result arrives, so the camera can open.
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		controller.get().onRequestPermissionsResult(1, new String[] { Manifest.permission.CAMERA }, new int[] { PackageManager.PERMISSION_GRANTED });
		// Idle runs any work posted to the main thread before the camera is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(controller.get().cameraManager.camera);
		// After the grant the screen again opens on the front camera, id 1.
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
	}
}

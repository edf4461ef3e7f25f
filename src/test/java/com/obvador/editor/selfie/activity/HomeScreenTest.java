package com.obvador.editor.selfie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.crop.image.custom.CropImage_Activity;
import com.google.android.gms.ads.AdView;
import com.obvador.editor.selfie.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

// Home screen (Activity_LetsStart), its permission and exit dialogs, and the exit screen with the promo apps.
// The exit screen test reads the promo stand-in, which the build starts (pom.xml, promo-start).
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	// what Robolectric starts for requestPermissions: the system's permission prompt, not a screen of the app
	static final String ASK = "android.content.pm.action.REQUEST_PERMISSIONS";
	/**
	 * Denied at the start of every round, so each entry begins with neither permission granted.
	 */
	static final String[] BOTH = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

	/**
	 * PromoApps keeps its lists in static fields, which outlive a single test. They are emptied
	 * here so the count of twelve comes only from the exit screen loaded in that test.
	 */
	@Before
	public void clearPromoLists() {
		PromoApps.links.clear();
		PromoApps.icons.clear();
	}

	static Activity_LetsStart home() {
		return Robolectric.buildActivity(Activity_LetsStart.class).setup().get();
	}

	/**
	 * A null active network makes the app see itself as offline. This must run before home(),
	 * because the promo entries are hidden when the screen is created.
	 */
	static void noNetwork() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void homeShowsSixEntriesAndBanner() {
		Activity_LetsStart home = home();
		for (int id : new int[] {R.id.lin_camera, R.id.lin_album, R.id.lin_moreapp, R.id.lin_shareapp,
				R.id.lin_photoframe, R.id.lin_wildAnimal}) {
			View entry = home.findViewById(id);
			assertTrue(entry.isShown());
			// isShown() also holds for a view laid out with zero size, so the height is checked as
			// well.
			assertTrue(entry.getHeight() > 0);
		}
		View banner = home.findViewById(R.id.mainLayout1);
		assertTrue(banner instanceof AdView);
		assertTrue(banner.isShown());
	}

	// the system's answer to the last permission prompt, through the activity's real result path
	static void answer(Activity_LetsStart home, Intent ask, int result) {
		// The names are copied from the prompt itself. The results array has one entry because
		// each prompt asks for a single permission.
		Intent data = new Intent()
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result});
		// Sending the result back for the same intent routes the answer to the activity's
		// permission callback.
		shadowOf(home).receiveResult(ask, Activity.RESULT_OK, data);
	}

	/**
	 * getNextStartedActivity consumes the intent, so each prompt can be read only once.
	 */
	static Intent asked(Activity_LetsStart home, String permission) {
		Intent ask = shadowOf(home).getNextStartedActivity();
		assertEquals(ASK, ask.getAction());
		assertEquals(permission, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
		return ask;
	}

	@Test
	public void cameraAndAlbumAskStorageThenCameraPermissionThenOpen() {
		Activity_LetsStart home = home();
		int[] entries = {R.id.lin_camera, R.id.txt_album};
		Class<?>[] screens = {ActivityCamera.class, CropImage_Activity.class};
		for (int i = 0; i < 2; i++) {
			// Denying both again clears the grants left by the previous entry, so the album goes
			// through both prompts as well.
			shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(BOTH);
			home.findViewById(entries[i]).performClick();
			Intent ask = asked(home, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			// The granted answer alone does not change what checkSelfPermission reports. The grant
			// does, and without it the next click would ask for storage again.
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			answer(home, ask, PackageManager.PERMISSION_GRANTED);

			home.findViewById(entries[i]).performClick();
			ask = asked(home, Manifest.permission.CAMERA);
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
			answer(home, ask, PackageManager.PERMISSION_GRANTED);
			// A granted answer must not bring up the refusal dialog.
			assertNull(ShadowDialog.getLatestDialog());

			// The third click, with both permissions held, is the first that opens a screen.
			home.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void refusedPermissionShowsDialogLaterAndNow() {
		Activity_LetsStart home = home();
		// Each button gets a fresh refusal. With "later" nothing is started; with "now" the app
		// details settings of this package are opened.
		for (int button : new int[] {R.id.later, R.id.now}) {
			home.findViewById(R.id.img_camera).performClick();
			answer(home, asked(home, Manifest.permission.WRITE_EXTERNAL_STORAGE), PackageManager.PERMISSION_DENIED);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			dialog.findViewById(button).performClick();
			assertFalse(dialog.isShowing());
			Intent settings = shadowOf(home).getNextStartedActivity();
			if (button == R.id.later) {
				assertNull(settings);
			} else {
				assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
				assertEquals("package:com.obvador.editor.selfie", settings.getDataString());
			}
		}
		// Neither button closes the home screen.
		assertFalse(home.isFinishing());
	}

	@Test
	public void marketEntriesAndMyCreations() {
		Activity_LetsStart home = home();
		int[] entries = {R.id.lin_moreapp, R.id.img_photoframe, R.id.txt_wildAnimal};
		String[] uris = {"market://search?q=pub:Sample.studio", "market://details?id=com.example.selfie.makeup",
				"market://details?id=com.example.draw3d"};
		for (int i = 0; i < entries.length; i++) {
			home.findViewById(entries[i]).performClick();
			Intent market = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, market.getAction());
			assertEquals(uris[i], market.getDataString());
		}
		// lin_shareapp opens My creations.
		home.findViewById(R.id.lin_shareapp).performClick();
		assertEquals(ActivityCreationPhotoGrid.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noNetworkHidesPromoEntriesAndBackAsksBeforeExit() {
		noNetwork();
		Activity_LetsStart home = home();
		assertEquals(View.GONE, home.findViewById(R.id.lin_photoframe).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.lin_wildAnimal).getVisibility());
		assertTrue(home.findViewById(R.id.lin_camera).isShown());

		// Offline, back asks in a dialog instead of opening the exit screen.
		home.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Are you sure want to exit ?", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
		dialog.findViewById(R.id.btn_no).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());

		home.onBackPressed();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_yes).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(home.isFinishing());
		// Confirming finishes the home screen without starting anything.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void backOpensExitScreenWithTwelvePromoApps() throws Exception {
		Activity_LetsStart home = home();
		home.onBackPressed();
		Intent exit = shadowOf(home).getNextStartedActivity();
		assertEquals(ExitScreenActivity.class.getName(), exit.getComponent().getClassName());
		// The exit screen replaces the task, so back from it cannot return to the finished home
		// screen.
		assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		assertTrue(home.isFinishing());

		// Built from the very intent the home screen started.
		ExitScreenActivity screen = Robolectric.buildActivity(ExitScreenActivity.class, exit).setup().get();
		int[] icons = {R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4, R.id.img_5, R.id.img_6,
				R.id.img_7, R.id.img_8, R.id.img_9, R.id.img_10, R.id.img_11, R.id.img_12};
		// Polls for up to 10 s of real time. The sleep gives the loading threads time to work, and
		// idleFor moves the fake clock so their results posted to the main thread get run.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !allLoaded(screen, icons);) {
			Thread.sleep(50);
			// Picasso hands its results over in batches 200 ms later, timed by the host's (fake) clock
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertEquals(12, PromoApps.links.size());
		assertEquals(12, PromoApps.icons.size());
		for (int n = 1; n <= 12; n++) {
			// the stand-in draws icon N in its own flat colour: icon N must sit in img_N
			Bitmap icon = ((BitmapDrawable) ((ImageView) screen.findViewById(icons[n - 1])).getDrawable()).getBitmap();
			// Hue steps by 1/12 per icon, for example 0 for icon 1 and 0.25 for icon 4. The centre
			// pixel is sampled, away from the edges of the image.
			assertEquals(java.awt.Color.HSBtoRGB((n - 1) / 12f, 0.8f, 0.9f) | 0xFF000000,
					icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
		}
		// The first and last icons cover both ends of the id list.
		for (int n : new int[] {1, 12}) {
			screen.findViewById(icons[n - 1]).performClick();
			Intent store = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("market://details?id=com.example.promo" + n, store.getDataString());
		}
		assertFalse(screen.isFinishing());
		screen.findViewById(R.id.img_return).performClick();
		Intent back = shadowOf(screen).getNextStartedActivity();
		assertEquals(Activity_LetsStart.class.getName(), back.getComponent().getClassName());
		// clearing the task takes a new task
		int newClearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
		// Masked, so other flags on the intent do not matter.
		assertEquals(newClearTask, back.getFlags() & newClearTask);
		assertTrue(screen.isFinishing());

		// A second exit screen from the same intent, because the first one is already finishing.
		Activity other = Robolectric.buildActivity(ExitScreenActivity.class, exit).setup().get();
		other.findViewById(R.id.img_close).performClick();
		assertTrue(other.isFinishing());
		// Close finishes the screen without starting anything.
		assertNull(shadowOf(other).getNextStartedActivity());
	}

	/**
	 * True only when every view has a drawable; the first empty one returns false.
	 */
	static boolean allLoaded(Activity screen, int[] icons) {
		for (int id : icons) {
			if (((ImageView) screen.findViewById(id)).getDrawable() == null) {
				return false;
			}
		}
		return true;
	}
}

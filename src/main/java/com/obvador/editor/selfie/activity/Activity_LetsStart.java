/*
 * Serves as the start menu. onCreate starts loading an interstitial, loads a banner when the
 * network is up, records the display size into static fields, and routes every menu row, icon and
 * label to the single onClick. The camera and album entries are gated by checkStoragePermission
 * and checkCameraPermission, which request a missing permission and return false, so that tap
 * opens nothing. A denied first result opens a dialog whose buttons are handled by separate
 * listener classes. Back opens an exit screen when online and a confirm dialog otherwise.
 */
package com.obvador.editor.selfie.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.crop.image.custom.CropImage_Activity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obvador.editor.selfie.R;

public class Activity_LetsStart extends Activity implements View.OnClickListener {

	private AdView adView;
	private InterstitialAd interstitialAd;

	public static String tagName = "t";
	/**
	 * Public and static, so any class can read them; they hold 500 until onCreate overwrites them
	 * with the real display size.
	 */
	public static int screenWidth = 500;
	public static int screenHeight = 500;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lets_start);

		// The interstitial is created and starts loading here, so showInterstitial, called later
		// from the creations entry, may find it already loaded.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		interstitialAd.setAdListener(new LetsStartAdListener(this));
		loadInterstitial();

		// Overwrites the static defaults with the display size in pixels; for example, a 1080x1920
		// display sets screenWidth to 1080 and screenHeight to 1920.
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screenWidth = size.x;
		screenHeight = size.y;

		// The banner is requested only when connected, and any exception here is swallowed so the
		// menu still opens; adView stays null when offline.
		try {
			if (EditorApplication.isNetworkAvailable(getApplicationContext())) {
				adView = (AdView) findViewById(R.id.mainLayout1);
				// DEVICE_ID_EMULATOR marks requests from an emulator as test ad requests.
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
				adView.loadAd(adRequest);
			}
		} catch (Exception e) {
		}

		// The row, icon and label of each entry all point at this activity, so a tap anywhere on
		// an entry reaches the same branch of onClick.
		try {
			findViewById(R.id.lin_camera).setOnClickListener(this);
			findViewById(R.id.img_camera).setOnClickListener(this);
			findViewById(R.id.txt_camera).setOnClickListener(this);

			findViewById(R.id.lin_album).setOnClickListener(this);
			findViewById(R.id.img_album).setOnClickListener(this);
			findViewById(R.id.txt_album).setOnClickListener(this);

			findViewById(R.id.lin_moreapp).setOnClickListener(this);
			findViewById(R.id.img_moreapp).setOnClickListener(this);
			findViewById(R.id.txt_moreapp).setOnClickListener(this);

			findViewById(R.id.lin_shareapp).setOnClickListener(this);
			findViewById(R.id.img_shareapp).setOnClickListener(this);
			findViewById(R.id.txt_shareapp).setOnClickListener(this);

			findViewById(R.id.lin_photoframe).setOnClickListener(this);
			findViewById(R.id.img_photoframe).setOnClickListener(this);
			findViewById(R.id.txt_photoframe).setOnClickListener(this);

			findViewById(R.id.lin_wildAnimal).setOnClickListener(this);
			findViewById(R.id.img_wildAnimal).setOnClickListener(this);
			findViewById(R.id.txt_wildAnimal).setOnClickListener(this);

			// The two entries that open store pages are shown only when a network is available;
			// this is checked once per onCreate, so a later change in connectivity does not update
			// them.
			if (EditorApplication.isNetworkAvailable(getApplicationContext())) {
				findViewById(R.id.lin_photoframe).setVisibility(View.VISIBLE);
				findViewById(R.id.lin_wildAnimal).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.lin_photoframe).setVisibility(View.GONE);
				findViewById(R.id.lin_wildAnimal).setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onClick(View v) {

		// Each branch matches the row, icon or label id of one entry.
		if (v.getId() == R.id.lin_camera || v.getId() == R.id.img_camera
				|| v.getId() == R.id.txt_camera) {
			try {
				// The && short-circuits, so the camera check runs only once storage is granted: a
				// first tap may request storage, a second tap may request camera, and the screen
				// opens only on a tap where both are already granted.
				if (checkStoragePermission() && checkCameraPermission()) {
					Intent i = new Intent(Activity_LetsStart.this,
							ActivityCamera.class);
					startActivity(i);
					overridePendingTransition(R.anim.activity_down_in,
							R.anim.activity_down_out);
				}
			} catch (Exception e) {
			}
		} else if (v.getId() == R.id.lin_album || v.getId() == R.id.img_album
				|| v.getId() == R.id.txt_album) {
			try {
				// The album path also requires the camera permission before it opens the crop
				// screen.
				if (checkStoragePermission() && checkCameraPermission()) {
					Intent k = new Intent(Activity_LetsStart.this,
							CropImage_Activity.class);
					startActivity(k);
					overridePendingTransition(R.anim.activity_down_in,
							R.anim.activity_down_out);
				}
			} catch (Exception e) {
			}
		} else if (v.getId() == R.id.lin_moreapp
				|| v.getId() == R.id.img_moreapp
				|| v.getId() == R.id.txt_moreapp) {
			// ACTION_VIEW on a market URI needs an app that handles it; without one,
			// ActivityNotFoundException is thrown and ignored, so the tap does nothing.
			final Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://search?q=pub:" + "Sample.studio"));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
		} else if (v.getId() == R.id.lin_shareapp
				|| v.getId() == R.id.img_shareapp
				|| v.getId() == R.id.txt_shareapp) {
			try {
				Intent g = new Intent(Activity_LetsStart.this,
						ActivityCreationPhotoGrid.class);
				startActivity(g);
				overridePendingTransition(R.anim.activity_down_in,
						R.anim.activity_down_out);
				// If no interstitial has finished loading, this only starts a load, so an ad may
				// appear on a later tap instead.
				showInterstitial();
			} catch (Exception e) {
			}
		} else if (v.getId() == R.id.lin_photoframe
				|| v.getId() == R.id.img_photoframe
				|| v.getId() == R.id.txt_photoframe) {
			final Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id="
							+ "com.example.selfie.makeup"));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}

		} else if (v.getId() == R.id.lin_wildAnimal
				|| v.getId() == R.id.img_wildAnimal
				|| v.getId() == R.id.txt_wildAnimal) {
			final Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + "com.example.draw3d"));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only index 0 is examined, and each request in this class asks for exactly one
		// permission. Both request codes, 123 for storage and 1 for camera, arrive here and are
		// not told apart.
		if(grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED){
			showPermissionDialog();
		}
	}

	/**
	 * Builds a full-screen, untitled dialog with a transparent window background, so only the
	 * layout's own drawing shows. Because touches outside do not cancel it, its later and now
	 * buttons are the way to close it.
	 */
	private void showPermissionDialog() {
		try {
			final Dialog dialog = new Dialog(Activity_LetsStart.this,
					android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.permission_dialog);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setCanceledOnTouchOutside(false);

			Button laterPermission = (Button) dialog.findViewById(R.id.later);

			Button nowPermission = (Button) dialog.findViewById(R.id.now);
			laterPermission
					.setOnClickListener(new LetsStartDialogDismissListener(
							this, dialog));
			nowPermission.setOnClickListener(new PermissionNowListener(this,
					dialog));
			dialog.show();
		} catch (Exception e) {
		}
	}

	@SuppressLint("NewApi")
	public boolean checkStoragePermission(){
		boolean flag = true;
		// Below API 23 this returns true without asking. On 23 and above, a missing grant starts
		// an asynchronous request with code 123 and returns false immediately; the answer arrives
		// later in onRequestPermissionsResult.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
				flag = false;
				requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
			}
		}
		return flag;
	}

	@SuppressLint("NewApi")
	public boolean checkCameraPermission(){
		boolean flag = true;
		// Follows the same pattern as checkStoragePermission, using request code 1.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if(checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
				flag = false;
				requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
			}
		}
		return flag;
	}

	@Override
	public void onPause() {
		// The null checks cover the offline case, where onCreate never assigned adView.
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();
	}

	@Override
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	@SuppressLint("InlinedApi")
	private void showExitDialog(String msg) {
		final Dialog dialog = new Dialog(Activity_LetsStart.this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.permition_delete_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		dialog.setCanceledOnTouchOutside(false);

		Button btnYes = (Button) dialog.findViewById(R.id.btn_yes);
		Button btnNo = (Button) dialog.findViewById(R.id.btn_no);

		TextView txtMsg = (TextView) dialog.findViewById(R.id.txt_msg);
		txtMsg.setText(msg);

		btnYes.setOnClickListener(new LetsStartFinishDialogListener(
				Activity_LetsStart.this, dialog));
		btnNo.setOnClickListener(new LetsStartCloseDialogListener(
				Activity_LetsStart.this, dialog));
		dialog.show();
	}

	private void showInterstitial() {
		// Shows the interstitial only when it has finished loading; otherwise it requests one, and
		// nothing is shown on this call.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	/**
	 * Skips a new request while an ad is already loaded. interstitialAd must be assigned before
	 * this is called, as onCreate does.
	 */
	final void loadInterstitial() {
		if (!interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}
	
	
	@SuppressLint("InlinedApi")
	@Override
	public void onBackPressed() {
		if (EditorApplication.isNetworkAvailable(this)) {
			Intent i = new Intent(Activity_LetsStart.this,
					ExitScreenActivity.class);
			// NEW_TASK together with CLEAR_TASK starts the exit screen in a fresh task and clears
			// the current one; finish also ends this activity before the transition animation is
			// applied.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();
			overridePendingTransition(R.anim.activity_down_in,
					R.anim.activity_down_out);
		} else {
			showExitDialog("Are you sure want to exit ?");
		}
	}
}

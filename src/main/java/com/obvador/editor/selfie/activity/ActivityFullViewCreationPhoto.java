/*
 * Shows one saved image full-screen, decoded from a file path passed in the launching intent, and
 * offers share and delete actions on that same path. A banner ad is loaded only when the network
 * is available, and an interstitial ad starts loading at creation. The lifecycle callbacks pause,
 * resume and destroy the banner and free the bitmap.
 */
package com.obvador.editor.selfie.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obvador.editor.selfie.R;

import java.io.File;

public class ActivityFullViewCreationPhoto extends Activity
{
	/**
	 * Read from the "imgPath" intent extra; both the image decode and the share intent depend on
	 * it.
	 */
	String imagePath;
	
	private ImageView imageView;

	private Bitmap bitmap;
	
	AdView adView;	
	
	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		 this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		 try
		 {
			 // Any exception in this block is swallowed, so adView can stay null; the lifecycle
			 // methods check for that.
			 if (EditorApplication.isNetworkAvailable(getApplicationContext()))
			{
			   	setContentView(R.layout.fullviewcreationphoto_internet);
				adView = (AdView) this.findViewById(R.id.mainLayout1);
				adView.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
				adView.loadAd(adRequest);
			}
			else
			{
				setContentView(R.layout.fullviewcreationphoto);
				adView = (AdView) this.findViewById(R.id.mainLayout1);
				// Offline, the ad view is collapsed to zero height rather than removed.
				adView.getLayoutParams().height = 0;
			}
		 }
		catch(Exception e)
		{
		}
		
		 // Create the interstitial.
		 interstitialAd = new InterstitialAd(this);
		 interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		 interstitialAd.setAdListener(new FullViewAdListener(this));
		 // Must run after the ad unit id is set; loadInterstitial dereferences interstitialAd
		 // without a null check.
		 loadInterstitial();
		 
		imageView = (ImageView) findViewById(R.id.imageview_showimage);

		imagePath = getIntent().getStringExtra("imgPath");

		// decodeFile returns null for a missing or unreadable file, leaving the view empty.
		bitmap = BitmapFactory.decodeFile(imagePath);

		imageView.setImageBitmap(bitmap);
		imageView.invalidate();
		
	}

	public void onShare(View view)
	{
		try
		{
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("image/png");
			// A null imagePath makes new File throw, which the empty catch absorbs.
			sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
			startActivity(Intent.createChooser(sendIntent, "My Photo"));
		}
		catch (Exception e)
		{

		}
	}

	public void onDelete(View view)
	{
		// Deletion happens only through the positive-button listener.
		AlertDialog.Builder adb = new AlertDialog.Builder(ActivityFullViewCreationPhoto.this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Delete File ?")
				.setMessage("Are you sure you want to delete Your Creation?. You will lose it permanently.")
				.setPositiveButton("Yes", new DeleteConfirmListener(this))
				.setNegativeButton("No", new CancelDialogListener(this));

		adb.show();
	}

	@Override
	protected void onDestroy()
	{
		if (bitmap != null)
		{
			// Recycled here because the bitmap can't be drawn after recycle.
			bitmap.recycle();
			bitmap = null;
		}
		System.gc();
		
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
	final void showInterstitial() {
	    // Show the ad if it's ready, otherwise start loading one.
	    if (interstitialAd != null && interstitialAd.isLoaded()){
	       interstitialAd.show();
	     }
	     else {
	       loadInterstitial();
	     }

	 }
	 final void loadInterstitial() {
	    if (!interstitialAd.isLoaded()) {
	    AdRequest adRequest = new AdRequest.Builder()
	      .build();
	     interstitialAd.loadAd(adRequest);
	 }
	}

}

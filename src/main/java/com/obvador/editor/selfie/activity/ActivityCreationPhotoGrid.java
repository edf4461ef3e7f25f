/*
 * Lists the app's saved creations from its own subfolder of the public Pictures directory in a
 * grid, labelling each image with its last-modified time. The creation hooks run first: onCreate
 * sets up an interstitial ad and, if the network is up, a banner. Each onResume rebuilds the photo
 * list from disk and either creates the adapter or hands it the new list. onPause and onDestroy
 * pause and tear down the banner and the adapter's image loader. showInterstitial and
 * loadInterstitial share the single interstitial instance.
 */
package com.obvador.editor.selfie.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obvador.editor.selfie.R;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class ActivityCreationPhotoGrid extends Activity
{
	AdView adView;
	
	/**
	 * Label/path pairs backing the grid; loadPhotos replaces the whole list rather than clearing
	 * it.
	 */
	ArrayList<LabelValuePair> photos = new ArrayList<LabelValuePair>();

	/**
	 * "MMM dd hh:mm aaa" yields an abbreviated month, a two-digit day and a 12-hour time with an
	 * AM/PM marker.
	 */
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");

	private GridView gridView;
	
	private ImageItemAdapter photoAdapter;
	
	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creationphotogrid);
		
		// Create the interstitial.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
	    interstitialAd.setAdListener(new GridInterstitialListener(this));
		// Requests an interstitial right away so one may be ready by the time showInterstitial is
		// called.
		loadInterstitial();	
		
		try
		{
			// The banner is requested only when a connection exists; otherwise it is set GONE so
			// the layout reserves no space for it.
			if (EditorApplication.isNetworkAvailable(getApplicationContext()))
			{
				adView = (AdView) this.findViewById(R.id.mainLayout1);
				adView.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
				adView.loadAd(adRequest);
			}
			else
			{
				adView = (AdView) this.findViewById(R.id.mainLayout1);
				adView.setVisibility(View.GONE);
			}
		}
		catch(Exception e)
		{
		}
		
	}

	private void loadPhotos()
	{
		// A fresh list is built so that files deleted since the last resume disappear; the adapter
		// keeps the old list until setItems is called.
		photos = new ArrayList();

		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/" + EditorApplication.appName + "/");

		if (file.exists())
		{
			FilenameFilter filter = new CreationFileFilter(this);
			// listFiles returns null on an I/O error, and the early return leaves photos empty, so
			// the "no photo" text is shown.
			File[] files = file.listFiles(filter);
			if (files == null)
			{
				return;
			}

			Arrays.sort(files, new FileDateComparator(this));

			for (int i = 0; i < files.length; i++)
			{
				LabelValuePair pair = new LabelValuePair(dateFormat.format(new Date(files[i].lastModified())), files[i].getAbsolutePath());
				photos.add(pair);
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		
		// Reloading on every resume makes files added or removed while this screen was hidden show
		// up.
		loadPhotos();

		gridView = (GridView) findViewById(R.id.gridView_creations);
		TextView textView = (TextView) findViewById(R.id.text_nophoto);

		if (photos.size() > 0)
		{
			textView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			
			// The adapter and click listener are attached only once; later resumes just pass the
			// new list.
			if (photoAdapter == null)
			{
				photoAdapter = new ImageItemAdapter(this, R.layout.creationphoto_item, photos);
				
				gridView.setAdapter(photoAdapter);
				gridView.setOnItemClickListener(new GridItemClickListener(this));	
			
			}
			else
			{
				photoAdapter.setItems(photos);
			}
		}
		else
		{
			gridView.setVisibility(View.GONE);
			textView.setVisibility(View.VISIBLE);
		}
		// adView stays null if the lookup in onCreate threw, hence the check here and in onPause
		// and onDestroy.
		if(adView!=null)
		{
			adView.resume();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		if(photoAdapter != null)
		{
			photoAdapter.releaseImageLoader();	
		}
		
		if (adView != null)
		{
			adView.destroy();	
		}
		
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	
	/**
	 * A call that finds no loaded ad only starts loading one, so the ad appears on a later call.
	 */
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
	    // Skips a new request while an ad is already loaded, so a ready ad is not replaced.
	    if (!interstitialAd.isLoaded()) {
	    AdRequest adRequest = new AdRequest.Builder()
	      .build();
	     interstitialAd.loadAd(adRequest);
	 }
	}
}

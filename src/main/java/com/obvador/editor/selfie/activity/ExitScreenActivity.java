/*
 * Exit screen that shows twelve promotion tiles plus close and return buttons. onCreate binds the
 * views, then starts AppLoadTask when online or shows a toast when offline. loadAppIcons fills
 * tile n with the image at index n-1 of PromoApps.icons, resized to a square one third of the
 * screen width. onClick opens the link at the same index of PromoApps.links. If that launch
 * throws, it falls back to the web store page. The other two buttons either finish this screen or
 * restart the task at Activity_LetsStart.
 */
package com.obvador.editor.selfie.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.obvador.editor.selfie.R;
import com.squareup.picasso.Picasso;

public class ExitScreenActivity extends Activity implements View.OnClickListener
{
	/**
	 * Tile n corresponds to index n-1 in both PromoApps.links and PromoApps.icons, so reordering
	 * fields or ids must keep that pairing.
	 */
	private ImageView promoImage1;
	private ImageView promoImage2;
	private ImageView promoImage3;
	private ImageView promoImage4;
	private ImageView promoImage5;
	private ImageView promoImage6;
	private ImageView promoImage7;
	private ImageView promoImage8;
	private ImageView promoImage9;
	private ImageView promoImage10;
	private ImageView promoImage11;
	private ImageView promoImage12;
	
	private ImageView closeButton;
	private ImageView returnButton;
	
	public static String prefixKey = "u";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_screen);
		// Must run before any click or before loadAppIcons, because both read the view fields it
		// assigns.
		initViews();

		try
		{
			if (EditorApplication.isNetworkAvailable(getApplicationContext()))
			{
				// Relaxes the thread policy for the main thread so disk or network work done on it
				// is not flagged or rejected.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);

				// The task receives this activity, so it can reach loadAppIcons and the tile
				// views.
				new AppLoadTask(this).execute();
			}
			else
			{
				// Offline, only the toast appears; the tiles keep whatever the layout gives them
				// and no icons are loaded.
				Toast.makeText(getApplicationContext(), "Please Cheack Your Internet Connection !!!", Toast.LENGTH_SHORT).show();
			}
		}

		catch (Exception e)
		{
			
		}
		
	}

	/**
	 * Every tile and both buttons share this activity as their click listener, so onClick tells
	 * them apart by view id alone.
	 */
	private void initViews()
	{
		promoImage1 = (ImageView) findViewById(R.id.img_1);
		promoImage2 = (ImageView) findViewById(R.id.img_2);
		promoImage3 = (ImageView) findViewById(R.id.img_3);
		promoImage4 = (ImageView) findViewById(R.id.img_4);
		promoImage5 = (ImageView) findViewById(R.id.img_5);
		promoImage6 = (ImageView) findViewById(R.id.img_6);
		promoImage7 = (ImageView) findViewById(R.id.img_7);
		promoImage8 = (ImageView) findViewById(R.id.img_8);
		promoImage9 = (ImageView) findViewById(R.id.img_9);
		promoImage10 = (ImageView) findViewById(R.id.img_10);
		promoImage11 = (ImageView) findViewById(R.id.img_11);
		promoImage12 = (ImageView) findViewById(R.id.img_12);
		
		
		closeButton = (ImageView) findViewById(R.id.img_close);
		returnButton = (ImageView) findViewById(R.id.img_return);
		
		promoImage1.setOnClickListener(this);
		promoImage2.setOnClickListener(this);
		promoImage3.setOnClickListener(this);
		promoImage4.setOnClickListener(this);
		promoImage5.setOnClickListener(this);
		promoImage6.setOnClickListener(this);
		promoImage7.setOnClickListener(this);
		promoImage8.setOnClickListener(this);
		promoImage9.setOnClickListener(this);
		promoImage10.setOnClickListener(this);
		promoImage11.setOnClickListener(this);
		promoImage12.setOnClickListener(this);
		
		closeButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
	}

	/**
	 * Each tile branch has the same shape: open the stored link with ACTION_VIEW and apply the
	 * downward transition. If startActivity throws, for example when no app handles the link's
	 * scheme, the branch opens the Play Store web page instead. The transition is applied only on
	 * the first path.
	 */
	@SuppressLint("InlinedApi") 
	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.img_1)
		{
			try 
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PromoApps.links.get(0))));
				overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
			} 
			catch (Exception e) 
			{
				// Stripping the market-details prefix leaves only the package name, which is
				// appended to the Play Store web page address. For example, a stored link for
				// package a.b becomes the web details page for a.b; a link without that prefix is
				// appended unchanged.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PromoApps.links.get(0).replace("market://details?id=", "")));
				startActivity(intent);
			}	
		}
		else if (v.getId() == R.id.img_2)
		{
			try 
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PromoApps.links.get(1))));
				overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
			} 
			catch (Exception e) 
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PromoApps.links.get(1).replace("market://details?id=", "")));
				startActivity(intent);
			}	
		}
		else if (v.getId() == R.id.img_3)
		{
			try 
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PromoApps.links.get(2))));
				overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
			} 
			catch (Exception e) 
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PromoApps.links.get(2).replace("market://details?id=", "")));
				startActivity(intent);
			}	
		}
		else if (v.getId() == R.id.img_4)
		{
			try 
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PromoApps.links.get(3))));
				overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
			} 
			catch (Exception e) 
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PromoApps.links.get(3).replace("market://details?id=", "")));
				startActivity(intent);
			}	
		}
		else if (v.getId() == R.id.img_5)
		{
			try 
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PromoApps.links.get(4))));
				overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
			} 
			catch (Exception e) 
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PromoApps.links.get(4).replace("market://details?id=", "")));
				startActivity(intent);
			}	
		}
		else if (v.getId() == R.id.img_6)
		{
			try 
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PromoApps.links.get(5))));
				overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
			} 
			catch (Exception e) 
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PromoApps.links.get(5).replace("market://details?id=", "")));
				startActivity(intent);
			}	
		}
		else if (v.getId() == R.id.img_7)
		{
			try 
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PromoApps.links.get(6))));
				overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
			} 
			catch (Exception e) 
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PromoApps.links.get(6).replace("market://details?id=", "")));
				startActivity(intent);
			}	
		}
		else if (v.getId() == R.id.img_8)
		{
			try 
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PromoApps.links.get(7))));
				overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
			} 
			catch (Exception e) 
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PromoApps.links.get(7).replace("market://details?id=", "")));
				startActivity(intent);
			}	
		}
		else if (v.getId() == R.id.img_9)
		{
			try 
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PromoApps.links.get(8))));
				overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
			} 
			catch (Exception e) 
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PromoApps.links.get(8).replace("market://details?id=", "")));
				startActivity(intent);
			}	
		}
		else if (v.getId() == R.id.img_10)
		{
			try 
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PromoApps.links.get(9))));
				overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
			} 
			catch (Exception e) 
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PromoApps.links.get(9).replace("market://details?id=", "")));
				startActivity(intent);
			}	
		}
		else if (v.getId() == R.id.img_11)
		{
			try 
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PromoApps.links.get(10))));
				overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
			} 
			catch (Exception e) 
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PromoApps.links.get(10).replace("market://details?id=", "")));
				startActivity(intent);
			}	
		}
		else if (v.getId() == R.id.img_12)
		{
			try 
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PromoApps.links.get(11))));
				overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
			} 
			catch (Exception e) 
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PromoApps.links.get(11).replace("market://details?id=", "")));
				startActivity(intent);
			}	
		}
		else if (v.getId() == R.id.img_close)
		{
			finish();
			// overridePendingTransition is called right after finish so the closing uses the
			// downward animation instead of the default.
			overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
		}
		else if (v.getId() == R.id.img_return)
		{
			// NEW_TASK together with CLEAR_TASK discards the current task's activities, so
			// Activity_LetsStart becomes the only activity in a fresh task. finish then ends this
			// screen too.
			Intent homeIntent = new Intent(getApplicationContext(), Activity_LetsStart.class);
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(homeIntent);
			finish();
			overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
		}
	}
	
	/**
	 * Reads the display width in pixels and loads each promo icon into its tile through Picasso as
	 * a square of width/3 pixels, using integer division. For example, 1080 px gives 360×360 and
	 * 1000 px gives 333×333. Each load gets a callback object built with this activity. It needs
	 * PromoApps.icons to hold at least twelve entries and initViews to have run.
	 */
	public void loadAppIcons()
	{
		DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    int screenWidth = dm.widthPixels;
		Picasso.with(getApplicationContext()).load(PromoApps.icons.get(0)).resize(screenWidth/3, screenWidth/3).into(promoImage1, new ExitScreenListener(this));
		Picasso.with(getApplicationContext()).load(PromoApps.icons.get(1)).resize(screenWidth/3, screenWidth/3).into(promoImage2, new ExitScreenListener(this));
		Picasso.with(getApplicationContext()).load(PromoApps.icons.get(2)).resize(screenWidth/3, screenWidth/3).into(promoImage3, new ExitScreenListener(this));
		Picasso.with(getApplicationContext()).load(PromoApps.icons.get(3)).resize(screenWidth/3, screenWidth/3).into(promoImage4, new ExitScreenListener(this));
		Picasso.with(getApplicationContext()).load(PromoApps.icons.get(4)).resize(screenWidth/3, screenWidth/3).into(promoImage5, new ExitScreenListener(this));
		Picasso.with(getApplicationContext()).load(PromoApps.icons.get(5)).resize(screenWidth/3, screenWidth/3).into(promoImage6, new ExitScreenListener(this));
		Picasso.with(getApplicationContext()).load(PromoApps.icons.get(6)).resize(screenWidth/3, screenWidth/3).into(promoImage7, new ExitScreenListener(this));
		Picasso.with(getApplicationContext()).load(PromoApps.icons.get(7)).resize(screenWidth/3, screenWidth/3).into(promoImage8, new ExitScreenListener(this));
		Picasso.with(getApplicationContext()).load(PromoApps.icons.get(8)).resize(screenWidth/3, screenWidth/3).into(promoImage9, new ExitScreenListener(this));
		// Tiles 10 and 11 use GalleryCallbackListener and ActivityCallbackListener as their
		// callbacks, while the other tiles use ExitScreenListener.
		Picasso.with(getApplicationContext()).load(PromoApps.icons.get(9)).resize(screenWidth/3, screenWidth/3).into(promoImage10, new GalleryCallbackListener(this));
		Picasso.with(getApplicationContext()).load(PromoApps.icons.get(10)).resize(screenWidth/3, screenWidth/3).into(promoImage11, new ActivityCallbackListener(this));
		Picasso.with(getApplicationContext()).load(PromoApps.icons.get(11)).resize(screenWidth/3, screenWidth/3).into(promoImage12, new ExitScreenListener(this));
	}
}

// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener): ad events, none of which ever happen here.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}

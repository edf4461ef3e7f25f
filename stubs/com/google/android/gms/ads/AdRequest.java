// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdRequest): an ad request that nothing serves.
package com.google.android.gms.ads;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

	AdRequest() {
	}

	public static class Builder {

		/**
		 * This stub ignores the device id; the real builder records it so that device gets test
		 * ads.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}

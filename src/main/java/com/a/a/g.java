package com.a.a;

import android.os.Environment;

// Storage paths; b_3 is the external-storage root.
public class g {

	public static String b_3 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
}

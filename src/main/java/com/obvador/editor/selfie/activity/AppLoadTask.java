/*
 * Downloads the promoted-app list off the main thread, fills PromoApps from it, and on success
 * asks the exit screen to load the icons. It reads the whole response from the URL in the
 * promo_url string into memory and parses it as a JSON object with an "apps" array. Any exception,
 * whether from the network or from parsing, returns false. On false, onPostExecute does nothing.
 */
package com.obvador.editor.selfie.activity;

import android.os.AsyncTask;

import com.obvador.editor.selfie.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Reads the promoted apps from the promo service, then has the exit screen load their icons.
class AppLoadTask extends AsyncTask<String, Void, Boolean> {
	final ExitScreenActivity activity;

	AppLoadTask(ExitScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(activity.getString(R.string.promo_url)).openConnection();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads until read returns -1 at end of stream, and writes only the n bytes each read
			// filled.
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			JSONArray apps = new JSONObject(body.toString("UTF-8")).getJSONArray("apps");
			// Both lists are cleared together and filled in the same loop, so links.get(i) and
			// icons.get(i) stay the same app. A failure before this point leaves the earlier
			// entries.
			PromoApps.links.clear();
			PromoApps.icons.clear();
			for (int i = 0; i < apps.length(); i++) {
				PromoApps.links.add(apps.getJSONObject(i).getString("link"));
				PromoApps.icons.add(apps.getJSONObject(i).getString("icon"));
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean loaded) {
		// Runs on the main thread after doInBackground, so loadAppIcons may touch views.
		if (loaded) {
			activity.loadAppIcons();
		}
	}
}

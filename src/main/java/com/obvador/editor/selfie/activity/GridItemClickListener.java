/*
 * Opens the share screen for the tapped creation. It sets EditorApplication.isFromCreations and
 * photoFile, which Activity_Share reads in onCreate, passes the same path as the imgPath extra,
 * and then asks the grid to show an interstitial. pos indexes grid.photos directly, so the
 * adapter's order must match that list.
 */
package com.obvador.editor.selfie.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvador.editor.selfie.R;

import java.io.File;

class GridItemClickListener implements AdapterView.OnItemClickListener {

	final ActivityCreationPhotoGrid grid;

	GridItemClickListener(ActivityCreationPhotoGrid grid) {

		this.grid = grid;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

		EditorApplication.isFromCreations = true;

		EditorApplication.photoFile = new File(grid.photos.get(pos).getValue());

		Intent it = new Intent(grid, Activity_Share.class);
		it.putExtra("imgPath", grid.photos.get(pos).getValue());
		grid.startActivity(it);
		grid.overridePendingTransition(R.anim.activity_down_in,
				R.anim.activity_down_out);
		grid.showInterstitial();
	}
}

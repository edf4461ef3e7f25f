// Stand-in for the editor's GPUImage helper (jp.co.cyberagent.android.gpuimage.a_2):
// filter rendering needs OpenGL ES, which this host lacks, so a filter returns the picture unchanged;
// saving writes a real JPEG to Pictures/<folder>/<fileName> and reports it on the main thread.
package jp.co.cyberagent.android.gpuimage;

import java.io.File;
import java.io.FileOutputStream;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class a_2 {

	public a_2(Context context) {
	}

	public Bitmap a(Bitmap bitmap, GPUImageFilter filter) {
		return bitmap;
	}

	public void a(Bitmap bitmap, String folderName, String fileName,
			final GPUImage.OnPictureSavedListener listener) {
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
		folder.mkdirs();
		final File file = new File(folder, fileName);
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onPictureSaved(Uri.fromFile(file));
			}
		});
	}
}

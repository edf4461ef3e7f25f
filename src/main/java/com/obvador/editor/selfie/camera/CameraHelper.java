package com.obvador.editor.selfie.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

// The device's cameras: which ones exist, opening one, and how its picture has to be turned for the screen.
@SuppressWarnings("deprecation")
public class CameraHelper {

	final Activity activity;

	public CameraHelper(Activity activity) {
		this.activity = activity;
	}

	public boolean hasFrontCamera() {
		return hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
	}

	public boolean hasBackCamera() {
		return hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
	}

	private boolean hasCamera(int facing) {
		for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
			if (getCameraInfo(id).facing == facing) {
				return true;
			}
		}
		return false;
	}

	public Camera openCamera(int id) {
		return Camera.open(id);
	}

	public Camera.CameraInfo getCameraInfo(int id) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(id, info);
		return info;
	}

	// degrees the camera's picture is turned to stand upright on the screen
	public int getCameraDisplayOrientation(int id) {
		int degrees = 0;
		switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		}
		Camera.CameraInfo info = getCameraInfo(id);
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// the front camera is mirrored: the screen's turn adds to the sensor's
			return (info.orientation + degrees) % 360;
		}
		return (info.orientation - degrees + 360) % 360;
	}
}

/*
 * Holds the single Camera used by ActivityCamera. It opens a camera by id, using
 * continuous-picture focus when supported, and hands it to the GPUImage preview. It also releases
 * the camera; switchCamera releases before opening the other id.
 */
package com.obvador.editor.selfie.activity;

import android.hardware.Camera;

@SuppressWarnings("deprecation")
class CameraLoader {

	final ActivityCamera activity;
	Camera camera;

	CameraLoader(ActivityCamera activity) {
		this.activity = activity;
	}

	void open(int id) {
		try {
			camera = activity.cameraHelper.openCamera(id);
			Camera.Parameters parameters = camera.getParameters();
			if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			}
			camera.setParameters(parameters);
			int orientation = activity.cameraHelper.getCameraDisplayOrientation(id);
			// Front cameras are flipped horizontally so the preview looks like a mirror.
			boolean flipHorizontal = activity.cameraHelper.getCameraInfo(id).facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
			activity.gpuImage.setUpCamera(camera, orientation, flipHorizontal, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void release() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	void switchCamera() {
		release();
		// Only ids 0 and 1 are toggled.
		activity.cameraId = activity.cameraId == 0 ? 1 : 0;
		open(activity.cameraId);
		activity.switchEnabled = true;
	}
}

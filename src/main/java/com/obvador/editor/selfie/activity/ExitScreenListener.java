package com.obvador.editor.selfie.activity;

class ExitScreenListener implements com.c.a.m {

	final ExitScreenActivity activity;

	ExitScreenListener(ExitScreenActivity activity) {

		this.activity = activity;
	}

	@Override
	public void a() {

	}

	@Override
	public void b() {

	}

}

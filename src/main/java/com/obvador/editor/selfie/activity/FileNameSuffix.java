package com.obvador.editor.selfie.activity;

class FileNameSuffix {

	static String value = "/";
}

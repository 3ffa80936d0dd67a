/*
 * Starts the system camera or the gallery picker for a result, and turns a picked picture's Uri
 * into a file path. CAMERA_IMG_PATH keeps the camera's target file, so the caller can find the
 * photo when the result with REQUEST_IMAGE_CAPTURE arrives.
 */
package com.jalsalia.vsmei.base.manager;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照和相册：拍照结果以请求码2001返回（照片在传入的文件里），相册选图以2002返回（data为图片Uri）
 */
public class CameraManager {

	public static final int REQUEST_IMAGE_CAPTURE = 2001;
	public static final int REQUEST_PICK_PICTURE = 2002;

	/** The file of the last photo asked of the camera. */
	public static String CAMERA_IMG_PATH = "";

	private static final CameraManager INSTANCE = new CameraManager();

	private CameraManager() {
	}

	public static CameraManager getInstance() {
		return INSTANCE;
	}

	public void startImageCapture(Activity activity, File file) {
		// Set before the camera starts, and a later capture overwrites it, so only the latest
		// request's file is known.
		CAMERA_IMG_PATH = file.getPath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
	}

	public void selectPhonePicture(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_PICK_PICTURE);
	}

	/** The file path of a picked picture; "" when it has none. */
	public String uriToPath(Activity activity, Uri uri) {
		if (uri == null) {
			return "";
		}
		// A file Uri already holds the path. Any other Uri is looked up in the media provider's
		// DATA column.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor == null) {
			return "";
		}
		try {
			// An empty cursor or a null DATA entry gives "", the same as a null Uri or a null
			// cursor.
			if (cursor.moveToFirst() && !cursor.isNull(0)) {
				return cursor.getString(0);
			}
		} finally {
			cursor.close();
		}
		return "";
	}
}

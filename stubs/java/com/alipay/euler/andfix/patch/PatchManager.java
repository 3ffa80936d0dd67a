/*
 * Stand-in for AndFix, the runtime patcher (no registry serves the build this app uses): it keeps
 * the patch version and copies added patch files into files/apatch, as the patcher does, but it
 * changes no code at run time.
 */
package com.alipay.euler.andfix.patch;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PatchManager {

	private static final String SP_NAME = "_andfix_";
	private static final String SP_VERSION = "version";

	private final Context mContext;
	private final File mPatchDir;

	public PatchManager(Context context) {
		mContext = context;
		mPatchDir = new File(context.getFilesDir(), "apatch");
	}

	/** A patch version other than the stored one drops the stored patches. */
	public void init(int version) {
		if (!mPatchDir.exists()) {
			mPatchDir.mkdirs();
		}
		SharedPreferences sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		if (sp.getInt(SP_VERSION, 0) != version) {
			removeAllPatch();
			sp.edit().putInt(SP_VERSION, version).commit();
		}
	}

	public int getCurrentPathVersion() {
		return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(SP_VERSION, 0);
	}

	/** Applies the stored patches: none are applied by this stand-in. */
	public void loadPatch() {
	}

	public void addPatch(String path) throws IOException {
		File src = new File(path);
		if (!mPatchDir.exists()) {
			mPatchDir.mkdirs();
		}
		InputStream in = new FileInputStream(src);
		OutputStream out = new FileOutputStream(new File(mPatchDir, src.getName()));
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	public void removeAllPatch() {
		File[] files = mPatchDir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}

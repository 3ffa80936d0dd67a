package com.synerel.sdk.base.file;

import java.io.File;
import java.io.IOException;

public class FileManagerUtils {

	/**
	 * Makes the file, with its missing parent folders. True when it exists afterwards (also when it
	 * existed before).
	 */
	public static boolean createFile(File file) {
		if (file == null) {
			return false;
		}
		if (file.exists()) {
			return true;
		}
		File parent = file.getParentFile();
		if (parent != null && !parent.exists() && !parent.mkdirs()) {
			return false;
		}
		try {
			return file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}

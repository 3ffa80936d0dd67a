package com.synerel.sdk.base.file;

import java.io.File;
import java.io.IOException;

public class FileManagerUtils {

	/**
	 * Makes the file, with its missing parent folders. True when it exists afterwards (also when it
	 * existed before); a failure to create the file itself is thrown to the caller.
	 */
	public static boolean createFile(File file) throws IOException {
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
		return file.createNewFile();
	}
}

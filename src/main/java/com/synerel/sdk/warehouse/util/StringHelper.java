package com.synerel.sdk.warehouse.util;

import com.synerel.sdk.base.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;

public class StringHelper {

	/** True for null, "" and a string of blanks. */
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** The UTF-8 text of the stream, which is closed. */
	public static String inputStream2String(InputStream in) throws IOException {
		return IOUtils.inputStreamToString(in, "UTF-8");
	}
}

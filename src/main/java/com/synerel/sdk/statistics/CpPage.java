package com.synerel.sdk.statistics;

/**
 * A page view: its name (CpConfig.page_prefix + "..."), a property and where the user came from.
 * enter records it.
 */
public class CpPage {

	/** Origin set by origin(int) for the next page entered. */
	private static int nextOrigin;

	private final String name;
	private Object property;
	private String origin;

	public CpPage(String name) {
		this.name = name;
	}

	public static void enter(CpPage page) {
		String origin = page.origin != null ? page.origin : (nextOrigin != 0 ? String.valueOf(nextOrigin) : null);
		nextOrigin = 0;
		CpClient.record("page", page.name, "property=" + page.property + " origin=" + origin);
	}

	public static void property(CpPage page, Object property) {
		page.property = property;
	}

	public static void origin(int origin) {
		nextOrigin = origin;
	}

	public static void setOrigin(String origin, CpPage page) {
		page.origin = origin;
	}
}

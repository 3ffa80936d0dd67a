/*
 * Stand-in for the LeCloud video SDK (no registry serves it): the SDK's log, which this stand-in
 * does not keep, so there is nothing to clear.
 */
package com.lecloud.common.base.util;

public class LogUtils {

	public static void clearLog() {
	}
}

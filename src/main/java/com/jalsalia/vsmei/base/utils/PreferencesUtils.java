/*
 * Holds a single static SharedPreferences reference, mShareConfig, shared process-wide.
 */
package com.jalsalia.vsmei.base.utils;

import android.content.SharedPreferences;

public class PreferencesUtils {
    private static SharedPreferences mShareConfig;
}

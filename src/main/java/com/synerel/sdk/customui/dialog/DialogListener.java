/*
 * Callback fired after a DialogViewer button has closed its dialog.
 */
package com.synerel.sdk.customui.dialog;

import android.app.Dialog;

public interface DialogListener {
	public void onDialogClick(Dialog dialog, boolean cancle, boolean submit);
}

/*
 * Single-method callback that receives a Dialog and two boolean flags, click and isCancel.
 */
package com.jalsalia.vsmei.base.widget.dialog;

import android.app.Dialog;

public interface DialogListener {
	public void onDialogClick(Dialog dialog, boolean click, boolean isCancel);
}

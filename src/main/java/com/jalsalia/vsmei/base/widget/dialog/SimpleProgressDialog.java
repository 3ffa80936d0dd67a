package com.jalsalia.vsmei.base.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import com.jalsalia.vsmei.R;

/**
 * One app-wide waiting spinner: show puts it over an activity, dismiss takes it away. Showing
 * again replaces the one shown.
 */
public class SimpleProgressDialog {

	private static Dialog sDialog;

	public static void show(Activity activity) {
		dismiss();
		if (activity.isFinishing()) {
			return;
		}
		Dialog dialog = new Dialog(activity, R.style.MySimpleDialog);
		dialog.setContentView(new ProgressBar(activity));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		sDialog = dialog;
	}

	public static void dismiss() {
		if (sDialog != null) {
			try {
				if (sDialog.isShowing()) {
					sDialog.dismiss();
				}
			} catch (Exception e) {
				// The activity it belonged to has gone already.
			}
			sDialog = null;
		}
	}
}

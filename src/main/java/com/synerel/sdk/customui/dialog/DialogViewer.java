/*
 * Builds a two-button confirmation dialog from the submit_dialog layout as soon as it is
 * constructed, then lets callers show, hide and query it. Both buttons first dismiss the dialog
 * and then report which one was pressed to the optional DialogListener. The listener therefore
 * receives a dialog that is already closed.
 */
package com.synerel.sdk.customui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sdk.customui.R;

public class DialogViewer {
	private Dialog dialog;
	private TextView tvcon2, tvcon1, tvtit1;
	private Button canclBtn, comfiBtn;
	private View havetitFat;
	private Context context;
	private DialogListener dialogListener;
	private String titleStr, contentStr, canclBtnText, comfiBtnText;

	public DialogViewer(Context context, String titleStr, String contentStr,
			String canclText, String comfirText, DialogListener dialogLis) {
		this.context = context;
		this.titleStr = titleStr;
		this.contentStr = contentStr;
		this.canclBtnText = canclText;
		this.comfiBtnText = comfirText;
		this.dialogListener = dialogLis;
		initView();
	}

	public Dialog getDialog() {
		return dialog;
	}

	public void setCancelable(boolean flag) {
		if (dialog != null) {
			dialog.setCancelable(flag);
		}
	}

	public void show() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public boolean isShowing() {
		return dialog != null ? dialog.isShowing() : false;
	}

	/**
	 * Content must be set on the window before initTitleContent, because its findViewById calls
	 * search that content. setBtnLis must follow initTitleContent, which is where the buttons are
	 * looked up; swapping either order leaves null views.
	 */
	private void initView() {
		LayoutInflater factory = LayoutInflater.from(context);

		LinearLayout soFat = (LinearLayout) factory.inflate(
				R.layout.submit_dialog, null);

		dialog = new Dialog(context, R.style.dialog);
		dialog.getWindow().setContentView(soFat);
		initTitleContent();
		setBtnLis();
	}

	private void setBtnLis() {
		canclBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Cancel reports cancle=true and submit=false; the confirm button below reports
				// the reverse.
				if (dialogListener != null)
					dialogListener.onDialogClick(dialog, true, false);

			}
		});
		comfiBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (dialogListener != null)
					dialogListener.onDialogClick(dialog, false, true);

			}
		});

	}

	private void initTitleContent() {
		tvcon2 = (TextView) dialog.findViewById(R.id.content_view_notit);
		havetitFat = dialog.findViewById(R.id.relay_havetit);
		tvtit1 = (TextView) dialog.findViewById(R.id.title_text);
		tvcon1 = (TextView) dialog.findViewById(R.id.content_view);
		// An empty or null title hides the titled block and shows the content in the untitled text
		// view instead, so only one of the two is visible.
		if (TextUtils.isEmpty(titleStr)) {
			tvcon2.setVisibility(View.VISIBLE);
			havetitFat.setVisibility(View.GONE);
			tvcon2.setText(contentStr);
		} else {
			tvcon2.setVisibility(View.GONE);
			havetitFat.setVisibility(View.VISIBLE);
			tvtit1.setText(titleStr);
			tvcon1.setText(contentStr);
		}
		canclBtn = (Button) dialog.findViewById(R.id.left_button);
		comfiBtn = (Button) dialog.findViewById(R.id.right_button);
		// An empty cancel label removes that button and leaves a single-button dialog. The confirm
		// button's visibility is never changed here, even when its text is empty.
		if (TextUtils.isEmpty(canclBtnText)) {
			canclBtn.setVisibility(View.GONE);
		} else {
			canclBtn.setVisibility(View.VISIBLE);
			canclBtn.setText(canclBtnText);
		}
		comfiBtn.setText(comfiBtnText);

	}
}

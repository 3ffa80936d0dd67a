/*
 * Builds a dialog that shows an amount and collects a password, checks the password locally, and
 * hands it to a DialogListenerPSW. The constructor inflates the layout and wires both buttons
 * right away, so show() can be called directly after construction. The left button only dismisses.
 * The right button shows a toast on empty or badly formed input, and otherwise dismisses the
 * dialog and passes the password on.
 */
package com.jalsalia.vsmei.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.synerel.sdk.base.utils.ToastUtils;
import com.jalsalia.vsmei.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * @see 提交订单时输入密码的弹出
 * 
 */

public class DialogViewer1 {
	private Context context;

	private TextView moneyView;
	private EditText editPsw;
	private Button leftButtonView, rightButtonView;

	private String moneyStr;
	private Dialog dialog;
	private DialogListenerPSW dialogListener;

	public DialogViewer1(Context context, double money,
			DialogListenerPSW dialogLis) {
		this.context = context;
		// Uses Java's double-to-string conversion, so 12.5 shows as "12.5" and 10 as "10.0" before
		// initwidget appends "元".
		this.moneyStr = money + "";
		this.dialogListener = dialogLis;
		initView();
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
		if (dialog != null) {
			return dialog.isShowing();
		}
		return false;
	}

	private void initView() {
		View dialogView = LayoutInflater.from(context).inflate(
				R.layout.submit_dialog1, null);

		dialog = new Dialog(context, R.style.dialog);
		dialog.getWindow().setContentView(dialogView);
		initwidget();
	}

	private void initwidget() {
		moneyView = (TextView) dialog.findViewById(R.id.content_view);
		moneyView.setText(moneyStr + "元");
		editPsw = (EditText) dialog.findViewById(R.id.edit_psw);
		leftButtonView = (Button) dialog.findViewById(R.id.left_button);
		rightButtonView = (Button) dialog.findViewById(R.id.right_button);

		leftButtonView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		rightButtonView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no listener the confirm button does nothing and the dialog stays open.
				if (dialogListener != null) {
					String passwStr = editPsw.getText().toString();
					if (TextUtils.isEmpty(passwStr)) {
						ToastUtils.showToast("请输入密码");
					} else if (!isValid(passwStr)) {
						ToastUtils.showToast("请输入正确的密码");
					} else {
						dialog.dismiss();
						dialogListener.onDialogClick(passwStr);
					}
				}
			}
		});
	}

	/**
	 * 判断密码输入格式是否正确
	 */
	public static boolean isValid(String password) {
		// 6-15 数字加字母
		String regexTemp = "^[0-9a-zA-Z]{6,15}$";
		// Accepts only 6 to 15 ASCII letters or digits: "abc123" matches, "abc12" is too short,
		// and "abc 123" fails on the space.
		Pattern pattern = Pattern.compile(regexTemp);
		Matcher mc = pattern.matcher(password);

		return mc.matches();
	}

	public interface DialogListenerPSW {
		public void onDialogClick(String password);
	}
}

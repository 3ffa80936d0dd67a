/*
 * Hides or shows the soft keyboard through the InputMethodManager taken from the application
 * context. Showing also schedules a delayed check of the reported result and forces the keyboard
 * open if it did not appear.
 */
package com.jalsalia.vsmei.base.manager;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalsalia.vsmei.base.BeautyApplication;

public class BeautyInputMethodManager {

	/**
	 * 隐藏输入法
	 * 
	 * @param et
	 */
	public static void hideSoftInput(EditText et) {
		InputMethodManager imm = (InputMethodManager) BeautyApplication.getAppContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		IMMResult result = new IMMResult();
		// With a null view there is no window token, so the service is looked up but nothing is
		// hidden.
		if (null != et) {
			imm.hideSoftInputFromWindow(et.getWindowToken(), 0, result);
		}
	}

	/**
	 * 隐藏输入法（输入焦点在任意视图上时）
	 * 
	 * @param v
	 */
	public static void hideSoftInput(View v) {
		InputMethodManager imm = (InputMethodManager) BeautyApplication.getAppContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		IMMResult result = new IMMResult();
		if (null != v) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0, result);
		}
	}

	/**
	 * 弹出输入法
	 * 
	 * @param et
	 */
	public static void showSoftInput(final EditText et) {
		final InputMethodManager imm = (InputMethodManager) BeautyApplication.getAppContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		final IMMResult result = new IMMResult();
		// The request's outcome arrives in result; the runnable reads it 500 ms later, after the
		// service has had time to report.
		imm.showSoftInput(et, 0, result);
		et.postDelayed(new Runnable() {

			@Override
			public void run() {

				int res = result.getResult();
				// Any result other than shown or already shown, including no reply yet, triggers a
				// forced toggle to open the keyboard.
				if (res == InputMethodManager.RESULT_SHOWN || res == InputMethodManager.RESULT_UNCHANGED_SHOWN) {
					// the input method has been shown
				} else {
					// the input method has not been shown
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				}
				
				
			}
		}, 500);
		// 触发键盘弹出
		et.requestFocus();
	}

}

/*
 * Every dialog is a SimpleDialogFragment whose arguments carry a type and a message. show adds it
 * by tag to the fragment's child manager, or to the activity's manager when there is no fragment.
 * When the dialog builds its view, it finds its callback through getParentFragment, else
 * getActivity. The dialog's tag is passed back to each callback, so one host can tell several
 * dialogs apart. Closing by tag only works in the same manager the dialog was added to.
 */
package com.jalsalia.vsmei.base.manager;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.interfaces.CustomerFragmentCallBack;
import com.jalsalia.vsmei.base.interfaces.ExcuteDialogFragmentCallBack;
import com.jalsalia.vsmei.base.interfaces.SingleDialogFragmentCallBack;

/**
 * 对话框管理：以DialogFragment显示，按tag查找和关闭。回调对象是传入的fragment，为null时是activity：
 * 自定义视图对话框从CustomerFragmentCallBack取视图，两按钮对话框通知ExcuteDialogFragmentCallBack，
 * 单按钮对话框通知SingleDialogFragmentCallBack（若实现了）。
 */
public class DialogManager {

	/**
	 * The type is kept in the fragment's arguments, so a recreated dialog keeps its kind.
	 */
	private static final int TYPE_CUSTOM_VIEW = 0;
	private static final int TYPE_EXCUTE = 1;
	private static final int TYPE_INFO = 2;

	/**
	 * A progress dialog shown under the request's action is closed when that action's answer
	 * arrives.
	 */
	public static void checkAndDismissProgressDialog(FragmentManager fm, String action) {
		// Only a DialogFragment under that tag is dismissed; a missing tag or another kind of
		// fragment is ignored.
		Fragment fragment = fm.findFragmentByTag(action);
		if (fragment instanceof DialogFragment) {
			((DialogFragment) fragment).dismissAllowingStateLoss();
		}
	}

	/** A dialog holding the view the callback's getCustomerView(tag) gives. */
	public static void showCustomViewDialog(FragmentActivity activity, Fragment fragment, String tag) {
		show(activity, fragment, TYPE_CUSTOM_VIEW, null, tag);
	}

	/** A message with 取消 / 确定. */
	public static void showSimpleExcuteDialog(FragmentActivity activity, Fragment fragment, String message, String tag) {
		show(activity, fragment, TYPE_EXCUTE, message, tag);
	}

	/** A message with 知道了. */
	public static void showSimpleInfoDialog(FragmentActivity activity, Fragment fragment, String message, String tag) {
		show(activity, fragment, TYPE_INFO, message, tag);
	}

	private static void show(FragmentActivity activity, Fragment fragment, int type, String message, String tag) {
		SimpleDialogFragment dialog = new SimpleDialogFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		// Type and message travel as arguments rather than fields because the framework restores a
		// fragment's arguments when it recreates the fragment.
		args.putString("message", message);
		dialog.setArguments(args);
		// Shown in the fragment's own manager, so that the fragment is the dialog's parent.
		FragmentManager fm = fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
		// commitAllowingStateLoss lets the dialog be added even after the host has saved its
		// state, where commit would throw.
		fm.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
	}

	public static class SimpleDialogFragment extends DialogFragment {

		private Object getCallBack() {
			// A parent fragment exists only when show used a fragment's child manager; otherwise
			// the activity is the callback.
			return getParentFragment() != null ? getParentFragment() : getActivity();
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			int type = getArguments().getInt("type");
			// Custom-view dialogs get their own theme, and both message kinds share the simple
			// one.
			int theme = type == TYPE_CUSTOM_VIEW ? R.style.BaseCustomViewDialog : R.style.BaseSimpleDialog;
			return new Dialog(getActivity(), theme);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			int type = getArguments().getInt("type");
			final Object callBack = getCallBack();
			if (type == TYPE_CUSTOM_VIEW) {
				// The view is laid out by its own layout params (e.g. pinned to the bottom);
				// a tap beside it closes the dialog.
				FrameLayout root = new FrameLayout(getActivity());
				root.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissAllowingStateLoss();
					}
				});
				// If the callback does not implement CustomerFragmentCallBack, or returns null,
				// the dialog is an empty frame that closes when tapped.
				View custom = callBack instanceof CustomerFragmentCallBack
						? ((CustomerFragmentCallBack) callBack).getCustomerView(getTag()) : null;
				if (custom != null) {
					// A view that is still attached elsewhere is detached first, because addView
					// throws for a view that already has a parent.
					if (custom.getParent() != null) {
						((ViewGroup) custom.getParent()).removeView(custom);
					}
					// Being clickable, the custom view takes its own taps, so they never reach
					// root and close the dialog.
					custom.setClickable(true);
					root.addView(custom);
				}
				return root;
			}
			View view = inflater.inflate(R.layout.base_simple_dialog, container, false);
			((TextView) view.findViewById(R.id.dialog_message)).setText(getArguments().getString("message"));
			View left = view.findViewById(R.id.dialog_left_btn);
			TextView right = (TextView) view.findViewById(R.id.dialog_right_btn);
			// The info dialog hides the left button and relabels the right one, so both kinds
			// share one layout.
			if (type == TYPE_INFO) {
				left.setVisibility(View.GONE);
				right.setText(R.string.base_dialog_know);
			}
			left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissAllowingStateLoss();
					// The left button is visible only in the two-button dialog, so only its cancel
					// presses are reported.
					if (callBack instanceof ExcuteDialogFragmentCallBack) {
						((ExcuteDialogFragmentCallBack) callBack).onLeftBtnClick(getTag());
					}
				}
			});
			final int dialogType = type;
			right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissAllowingStateLoss();
					// The right button reports to a different callback for each kind:
					// onRightBtnClick for the two-button dialog and onSingleBtnClick for the info
					// dialog. A host that does not implement the matching interface is only
					// closed, not told.
					if (dialogType == TYPE_EXCUTE && callBack instanceof ExcuteDialogFragmentCallBack) {
						((ExcuteDialogFragmentCallBack) callBack).onRightBtnClick(getTag());
					} else if (dialogType == TYPE_INFO && callBack instanceof SingleDialogFragmentCallBack) {
						((SingleDialogFragmentCallBack) callBack).onSingleBtnClick(getTag());
					}
				}
			});
			return view;
		}
	}
}

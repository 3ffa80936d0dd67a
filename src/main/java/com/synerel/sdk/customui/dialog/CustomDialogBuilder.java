/*
 * Collects a dialog's title, text, buttons and close options through chained setters. build then
 * stacks three inflated parts in a vertical layout and wires each button. The resource-id
 * overloads resolve their strings through the context at once, so a resource is read when it is
 * set, not when the dialog is built. A mid button, when set, takes the place of the pair: only the
 * right button shows, carrying the mid text. Each button that is shown calls its listener with its
 * DialogInterface button constant, then dismisses the dialog.
 */
package com.synerel.sdk.customui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sdk.customui.R;

/**
 * Builds the SDK's plain dialog: an optional title, a text and one to three buttons. A button
 * runs its listener, if any, and closes the dialog.
 */
public class CustomDialogBuilder {

	private final Context context;
	private CharSequence title;
	private CharSequence text;
	/**
	 * The text is centered by default; only text(resId, gravity) changes this.
	 */
	private int textGravity = android.view.Gravity.CENTER;
	private CharSequence leftText, rightText, midText;
	private DialogInterface.OnClickListener leftListener, rightListener, midListener;
	private boolean cancelable = true;
	/**
	 * Has an effect only while cancelable is also true; see build.
	 */
	private boolean spaceAble = true;

	public CustomDialogBuilder(Context context) {
		this.context = context;
	}

	public CustomDialogBuilder title(int resId) {
		return title(context.getString(resId));
	}

	public CustomDialogBuilder title(CharSequence title) {
		this.title = title;
		return this;
	}

	public CustomDialogBuilder text(String text) {
		this.text = text;
		return this;
	}

	public CustomDialogBuilder text(int resId) {
		return text(context.getString(resId));
	}

	/**
	 * The gravity is stored before the text, and it stays in place for later text calls.
	 */
	public CustomDialogBuilder text(int resId, int gravity) {
		textGravity = gravity;
		return text(resId);
	}

	public CustomDialogBuilder leftBtn(String text, DialogInterface.OnClickListener listener) {
		leftText = text;
		leftListener = listener;
		return this;
	}

	public CustomDialogBuilder leftBtn(int resId, DialogInterface.OnClickListener listener) {
		return leftBtn(context.getString(resId), listener);
	}

	public CustomDialogBuilder rightBtn(String text, DialogInterface.OnClickListener listener) {
		rightText = text;
		rightListener = listener;
		return this;
	}

	public CustomDialogBuilder rightBtn(int resId, DialogInterface.OnClickListener listener) {
		return rightBtn(context.getString(resId), listener);
	}

	public CustomDialogBuilder midBtn(String text, DialogInterface.OnClickListener listener) {
		midText = text;
		midListener = listener;
		return this;
	}

	public CustomDialogBuilder midBtn(int resId, DialogInterface.OnClickListener listener) {
		return midBtn(context.getString(resId), listener);
	}

	/** Whether the back key closes the dialog. */
	public CustomDialogBuilder setCancleAble(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	/** Whether a touch on the space around the dialog closes it. */
	public CustomDialogBuilder setSpaceAble(boolean spaceAble) {
		this.spaceAble = spaceAble;
		return this;
	}

	public Dialog build() {
		final Dialog dialog = new Dialog(context, R.style.CustomUIStyle_SimpleCustomDialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		if (title != null) {
			View titleView = inflater.inflate(R.layout.custom_dialog_title, root, false);
			((TextView) titleView.findViewById(R.id.custom_dialog_title_tv)).setText(title);
			root.addView(titleView);
		}
		View textView = inflater.inflate(R.layout.dialog_context_simple_text, root, false);
		TextView tv = (TextView) textView.findViewById(R.id.dialog_simple_text_tv);
		// If no text was ever set, null is passed here and the line shows empty.
		tv.setText(text);
		tv.setGravity(textGravity);
		root.addView(textView);

		View buttons = inflater.inflate(R.layout.custom_dialog_btns, root, false);
		Button left = (Button) buttons.findViewById(R.id.left_button);
		Button right = (Button) buttons.findViewById(R.id.right_button);
		// leftText and rightText are ignored whenever midText is set, and the single button
		// reports BUTTON_NEUTRAL.
		if (midText != null) {
			// One button: the right one carries the middle text.
			left.setVisibility(View.GONE);
			buttons.findViewById(R.id.custom_dialog_btns_sep_v).setVisibility(View.GONE);
			bind(dialog, right, midText, midListener, DialogInterface.BUTTON_NEUTRAL);
		} else {
			// The divider only sits between two buttons. For example, with only rightBtn set, the
			// divider is hidden here and bind hides the left button.
			if (leftText == null || rightText == null) {
				buttons.findViewById(R.id.custom_dialog_btns_sep_v).setVisibility(View.GONE);
			}
			bind(dialog, left, leftText, leftListener, DialogInterface.BUTTON_NEGATIVE);
			bind(dialog, right, rightText, rightListener, DialogInterface.BUTTON_POSITIVE);
		}
		root.addView(buttons);

		// The root built above becomes the dialog's whole content.
		dialog.setContentView(root);
		dialog.setCancelable(cancelable);
		// A touch outside closes the dialog only when both flags are true, so setCancleAble(false)
		// overrides setSpaceAble(true).
		dialog.setCanceledOnTouchOutside(cancelable && spaceAble);
		return dialog;
	}

	private static void bind(final Dialog dialog, Button button, CharSequence text,
			final DialogInterface.OnClickListener listener, final int which) {
		// A button with no text is hidden and gets no click handler.
		if (text == null) {
			button.setVisibility(View.GONE);
			return;
		}
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// The listener runs before the dismiss, so it is called while the dialog is
					// still open.
					listener.onClick(dialog, which);
				}
				dialog.dismiss();
			}
		});
	}
}

package com.synerel.sdk.customui.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synerel.sdk.customui.R;

/**
 * The screens' title bar: a left side (by default "返回" with the back icon), a title and a right
 * side shown only when it has a label or an icon. Each side is a label with an optional icon, set
 * from the layout (leftLabel, leftIcon, leftIconAlign, ..., title) or by code. Taps reach the
 * ISDKTitleBar set with setSDKTitlebarListener.
 */
public class SDKTitleBar extends RelativeLayout implements View.OnClickListener {

	/** leftIconAlign / rightIconAlign: where the icon sits beside the label. */
	private static final int ALIGN_LEFT = 0;
	private static final int ALIGN_TOP = 1;
	private static final int ALIGN_RIGHT = 2;
	private static final int ALIGN_BOTTOM = 3;

	private View mLeftContainer;
	private TextView mLeftTv;
	private TextView mTitleTv;
	private View mRightContainer;
	private TextView mRightTv;
	private ISDKTitleBar mListener;

	public SDKTitleBar(Context context) {
		this(context, null);
	}

	public SDKTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.sdk_titlebar, this, true);
		if (getBackground() == null) {
			setBackgroundResource(R.color.titlebar_bg);
		}
		mLeftContainer = findViewById(R.id.titlebar_left_container);
		mLeftTv = (TextView) findViewById(R.id.titlebar_left_tv);
		mTitleTv = (TextView) findViewById(R.id.titlebar_title_tv);
		mRightContainer = findViewById(R.id.titlebar_right_container);
		mRightTv = (TextView) findViewById(R.id.titlebar_right_tv);
		mLeftContainer.setOnClickListener(this);
		mTitleTv.setOnClickListener(this);
		mRightContainer.setOnClickListener(this);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SDKTitleBar);
		try {
			CharSequence leftLabel = a.getText(R.styleable.SDKTitleBar_leftLabel);
			Drawable leftIcon = a.getDrawable(R.styleable.SDKTitleBar_leftIcon);
			if (leftLabel == null && leftIcon == null) {
				leftLabel = context.getString(R.string.sdk_titlebar_back);
				leftIcon = context.getResources().getDrawable(R.drawable.titlebar_back);
			}
			setSide(mLeftTv, leftLabel, leftIcon, a.getInt(R.styleable.SDKTitleBar_leftIconAlign, ALIGN_LEFT),
					a.getDimensionPixelSize(R.styleable.SDKTitleBar_leftIconSize, 0));
			applyText(mLeftTv, a, R.styleable.SDKTitleBar_leftTextColor, R.styleable.SDKTitleBar_leftTextSize);

			CharSequence rightLabel = a.getText(R.styleable.SDKTitleBar_rightLabel);
			Drawable rightIcon = a.getDrawable(R.styleable.SDKTitleBar_rightIcon);
			setSide(mRightTv, rightLabel, rightIcon, a.getInt(R.styleable.SDKTitleBar_rightIconAlign, ALIGN_LEFT),
					a.getDimensionPixelSize(R.styleable.SDKTitleBar_rightIconSize, 0));
			applyText(mRightTv, a, R.styleable.SDKTitleBar_rightTextColor, R.styleable.SDKTitleBar_rightTextSize);
			mRightContainer.setVisibility(rightLabel == null && rightIcon == null ? View.GONE : View.VISIBLE);

			mTitleTv.setText(a.getText(R.styleable.SDKTitleBar_title));
			if (a.hasValue(R.styleable.SDKTitleBar_titleTextColor)) {
				mTitleTv.setTextColor(a.getColorStateList(R.styleable.SDKTitleBar_titleTextColor));
			}
		} finally {
			a.recycle();
		}
	}

	public void setSDKTitlebarListener(ISDKTitleBar listener) {
		mListener = listener;
	}

	public void setTitle(CharSequence title) {
		mTitleTv.setText(title);
	}

	public void setRightVisibility(int visibility) {
		mRightContainer.setVisibility(visibility);
	}

	/**
	 * Shows the right side with a label and an icon (string and drawable resource ids, -1 for none)
	 * and the icon's place beside the label (leftIconAlign values, -1 for left).
	 */
	public void setRight(int labelResId, int iconResId, int iconAlign) {
		CharSequence label = labelResId == -1 ? null : getContext().getText(labelResId);
		Drawable icon = iconResId == -1 ? null : getResources().getDrawable(iconResId);
		setSide(mRightTv, label, icon, iconAlign == -1 ? ALIGN_LEFT : iconAlign, 0);
		mRightContainer.setVisibility(View.VISIBLE);
	}

	/** The left side's own click, in place of the listener's onLeftClicked (SimpleTitleBar). */
	void setLeft(CharSequence label, Drawable icon, View.OnClickListener click) {
		setSide(mLeftTv, label, icon, ALIGN_LEFT, 0);
		mLeftContainer.setOnClickListener(click);
	}

	@Override
	public void onClick(View v) {
		if (mListener == null) {
			return;
		}
		if (v == mLeftContainer) {
			mListener.onLeftClicked();
		} else if (v == mRightContainer) {
			mListener.onRightClicked();
		} else if (v == mTitleTv) {
			mListener.onTitleClicked();
		}
	}

	private static void setSide(TextView tv, CharSequence label, Drawable icon, int align, int iconSize) {
		tv.setText(label);
		if (icon != null) {
			int w = iconSize > 0 ? iconSize : icon.getIntrinsicWidth();
			int h = iconSize > 0 ? iconSize : icon.getIntrinsicHeight();
			icon.setBounds(0, 0, w, h);
		}
		tv.setCompoundDrawables(align == ALIGN_LEFT ? icon : null, align == ALIGN_TOP ? icon : null,
				align == ALIGN_RIGHT ? icon : null, align == ALIGN_BOTTOM ? icon : null);
	}

	private static void applyText(TextView tv, TypedArray a, int colorIndex, int sizeIndex) {
		if (a.hasValue(colorIndex)) {
			tv.setTextColor(a.getColorStateList(colorIndex));
		}
		if (a.hasValue(sizeIndex)) {
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(sizeIndex, 0));
		}
	}
}

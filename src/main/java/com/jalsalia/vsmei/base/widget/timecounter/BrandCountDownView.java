/*
 * Builds a countdown badge whose row reads a hint, then hours, minutes and seconds with tenths,
 * each followed by a smaller unit label, all inside one horizontal container that the base class
 * sizes and draws. init creates every child view, measures the row once with widest sample text to
 * fix a scale factor, and only then calls initCountDownView, so mTargetScale is already set.
 * tryMeasure reports scaled sizes on each layout pass, and setTimeToView fills the digit views on
 * each 100 ms tick.
 */
package com.jalsalia.vsmei.base.widget.timecounter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsalia.vsmei.R;

import java.util.GregorianCalendar;

/**
 * <p>描述：倒计时view</p>
 * <p>功能说明：暂时支持时分秒</p>
 */
public class BrandCountDownView extends BaseCountDownView {
    private LinearLayout mContainer;
    private ViewGroup.LayoutParams mTimeLayoutParams;

    /**
     * The hint view sits directly in mContainer; the six views below it sit in a bottom-aligned
     * sub-row, so the larger digits and the smaller unit labels share a baseline edge.
     */
    private TextView mHint_TV;
    private TextView mHour01_TV;
    private TextView mTimeSep01_TV;
    private TextView mMinu01_TV;
    private TextView mTimeSep02_TV;
    private TextView mSeco01_TV;
    private TextView mMillSep_TV;

    /**
     * Pixel values converted from the dp constants below in init.
     */
    private int mHintGap;
    private int mSubGap;
    private int mMainGap;
    private int mDrPadding;

    private final int HINT_GAP = 3;
    private final int SUB_GAP = 1;
    private final int MAIN_GAP = 3;
    private final int DR_PADDING = 3;

    private float mDensity;
    private int mTimeHintColor = 0xFFAAAAAA;
    private int mTimeColor = 0xFFFFFFFF;
    private int mSepColor = 0xFFAAAAAA;
    private int mTimeHintTextSize = 16;// sp
    /**
     * Depends on mTimeHintTextSize being initialized first, giving 18 sp here, and the unit labels
     * 12 sp.
     */
    private int mTimeTextSize = mTimeHintTextSize + 2;// sp
    private int mSepTextSize = mTimeTextSize - 6;// sp

    /**
     * Divisor of the screen width that caps the row width, used through provideWidthRatio.
     */
    private final float RATIO = 2.0f;

    public BrandCountDownView(Context context) {
        super(context);
        init();
    }

    public BrandCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrandCountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mDensity = getResources().getDisplayMetrics().density;
        mTimeLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Rounds dp to the nearest pixel: at density 2.0, 3 dp gives 6.5, truncated to 6 px; at
        // density 1.5 it gives 5.0, so 5 px.
        mHintGap = (int) (HINT_GAP * mDensity + 0.5f);
        mSubGap = (int) (SUB_GAP * mDensity + 0.5f);
        mMainGap = (int) (MAIN_GAP * mDensity + 0.5f);
        mDrPadding = (int) (DR_PADDING * mDensity + 0.5f);

        // 初始化容器
        mContainer = new LinearLayout(getContext());
        mContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContainer.setGravity(Gravity.CENTER);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setBackgroundResource(R.drawable.bg_countdown);

        addView(mContainer);

        LinearLayout subContainer = new LinearLayout(getContext());
        subContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        subContainer.setGravity(Gravity.BOTTOM);
        subContainer.setOrientation(LinearLayout.HORIZONTAL);

        // The hint gets no right margin; the gap after it comes from the hour view's left margin,
        // mHintGap.
        mHint_TV = newTimeHintView(0);
        // 仅剩:
        mHint_TV.setText("仅剩:");
        mContainer.addView(mHint_TV);
        mContainer.addView(subContainer);

        // 时:
        mHour01_TV = newTimeTextView(mHintGap);
        mTimeSep01_TV = newTimeSepTextView(mSubGap);
        mTimeSep01_TV.setText("时");
        // 分:
        mMinu01_TV = newTimeTextView(mMainGap);
        mTimeSep02_TV = newTimeSepTextView(mSubGap);
        mTimeSep02_TV.setText("分");
        // 秒:
        mSeco01_TV = newTimeTextView(mMainGap);
        mMillSep_TV = newTimeSepTextView(mSubGap);
        mMillSep_TV.setText("秒");

        subContainer.addView(mHour01_TV);
        subContainer.addView(mTimeSep01_TV);
        subContainer.addView(mMinu01_TV);
        subContainer.addView(mTimeSep02_TV);
        subContainer.addView(mSeco01_TV);
        subContainer.addView(mMillSep_TV);
        // Must run after all children are attached, since it measures the whole container.
        initMeasure();

        super.initCountDownView();
    }

    private TextView newTimeHintView(int marginRight) {
        TextView tv = new TextView(getContext());
        // Height MATCH_PARENT lets the hint span the container height, and centered gravity keeps
        // its icon and text vertically centered.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        lp.rightMargin = marginRight;
        tv.setLayoutParams(lp);
        tv.setGravity(Gravity.CENTER);
        tv.setCompoundDrawablePadding(mDrPadding);
        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.brand_story_time_icon, 0, 0, 0);
        tv.setTextColor(mTimeHintColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTimeHintTextSize);
        return tv;
    }

    private TextView newTimeTextView(int marginLeft) {
        TextView tv = new TextView(getContext());
        // Each view gets its own LinearLayout.LayoutParams built from the shared template, so
        // setting a margin here does not alter other views.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mTimeLayoutParams);
        lp.leftMargin = marginLeft;
        tv.setLayoutParams(lp);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(mTimeColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTimeTextSize);
        return tv;
    }

    private TextView newTimeSepTextView(int marginLeft) {
        TextView tv = new TextView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mTimeLayoutParams);
        lp.leftMargin = marginLeft;
        tv.setLayoutParams(lp);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(mSepColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSepTextSize);
        return tv;
    }

    /**
     * 以最长的文本测量一次，计算缩放比例
     */
    private void initMeasure() {
        // Sample text for the widest expected value; the real times are set later by
        // setTimeToView.
        mHour01_TV.setText("00");
        mMinu01_TV.setText("00");
        mSeco01_TV.setText("00.0");

        ViewGroup container = getContainerView();
        // A very large AT_MOST bound lets the row take its natural width without being clipped.
        int wms = View.MeasureSpec.makeMeasureSpec(1 << 29, View.MeasureSpec.AT_MOST);
        int hms = View.MeasureSpec.makeMeasureSpec(1 << 29, View.MeasureSpec.AT_MOST);
        measureChild(container, wms, hms);
        int width = container.getMeasuredWidth();
        int resetWidth = getResources().getDisplayMetrics().widthPixels;
        // The scale never exceeds 1: with a 600 px row on a 1080 px screen the cap is 540, so the
        // scale is 0.9; a 400 px row keeps scale 1.0.
        int desiredWidth = Math.min(width, (int) (resetWidth / provideWidthRatio() + 0.5f));
        mTargetScale = desiredWidth / (float) width;
    }

    @Override
    protected void tryMeasure() {
        ViewGroup container = getContainerView();
        int wms = View.MeasureSpec.makeMeasureSpec(1 << 29, View.MeasureSpec.AT_MOST);
        int hms = View.MeasureSpec.makeMeasureSpec(1 << 29, View.MeasureSpec.AT_MOST);
        measureChild(container, wms, hms);
        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();

        // 横向的
        int adjustWidth = (int) (width * mTargetScale + 0.5f);
        // The inner sizes stay unscaled while the outer sizes add padding to the scaled row: 600
        // px at 0.9 gives 540 plus left and right padding.
        mDesiredInnerWidth = width;
        mDesiredWidth = getPaddingLeft() + adjustWidth + getPaddingRight();

        // 纵向的
        int adjustHeight = (int) (height * mTargetScale + 0.5f);
        mDesiredInnerHeight = height;
        mDesiredHeight = getPaddingTop() + adjustHeight + getPaddingBottom();
    }

    @Override
    protected ViewGroup getContainerView() {
        return mContainer;
    }

    @Override
    protected float provideWidthRatio() {
        return RATIO;
    }

    @Override
    protected long provideInterval() {
        // A 100 ms tick matches the one-decimal seconds display.
        return 100L;
    }

    @Override
    protected void setTimeToView(GregorianCalendar c) {
        long hour = getHour(c);
        mHour01_TV.setText(String.valueOf(hour));

        long minute = getMinute(c);
        mMinu01_TV.setText(String.valueOf(minute));

        // Merges seconds and milliseconds into one value: 12 s and 400 ms give 12400 / 1000 =
        // 12.4, shown as "12.4".
        float sec = (getSecond(c) * 1000L + getMillisSecond(c)) / (float) 1000;
        mSeco01_TV.setText(String.format("%.1f", sec));
    }
}

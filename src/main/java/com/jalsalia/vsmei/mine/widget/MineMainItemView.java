/*
 * Compound list-row view that inflates its own layout, binds a title, an optional extra text and
 * an arrow icon, and styles them from XML attributes with a default style as fallback. Each
 * constructor funnels into init. init inflates the layout, injects the child views and then
 * applies each attribute through the public setters, so those same setters can restyle the row
 * later from code.
 */
package com.jalsalia.vsmei.mine.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalsalia.vsmei.R;

/**
 * 描述：Mine整项Item控件
 */
public class MineMainItemView extends FrameLayout {

    @InjectView(R.id.mine_item_title_tv)
    TextView mTitle_TV;
    @InjectView(R.id.mine_item_extra_tv)
    TextView mExtra_TV;
    @InjectView(R.id.mine_item_arrow_iv)
    ImageView mArrow_IV;

    public MineMainItemView(Context context) {
        this(context, null);
    }

    public MineMainItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineMainItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Order matters here: the layout must be inflated and the fields injected before any attribute
     * is applied, because every setter dereferences a child view.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        View innerViewGroup = LayoutInflater.from(getContext()).
                inflate(R.layout.mine_item, this, true);
        ButterKnife.inject(this, innerViewGroup);

        //获取自定义样式
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.MineMainItemView, defStyle, R.style.Mine_Main_Item_Def);
        //主标题属性
        int titleTextColor = typedArray.getColor(R.styleable.MineMainItemView_title_color, 0);
        if (titleTextColor != 0) {
            setTitleTextColor(titleTextColor);
        }
        // Reading the same attribute as a state list overrides the plain color whenever the
        // attribute is present, and a plain color comes back as a single-state list, so a
        // transparent value skipped above is still applied here.
        ColorStateList titleTextColors = typedArray.getColorStateList(R.styleable.MineMainItemView_title_color);
        if (titleTextColors != null) {
            setTitleTextColor(titleTextColors);
        }
        // The fallback is 18sp converted to pixels with the scaled density, for example 36px at a
        // scale of 2.0; it applies only when neither the XML nor the default style sets a size.
        float titleTextSize = typedArray.getDimension(R.styleable.MineMainItemView_title_size,
                                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f,
                                            getResources().getDisplayMetrics()));
        // Unit 0 is COMPLEX_UNIT_PX, which matches the pixel value that getDimension returns.
        setTitleTextSize(0, titleTextSize);
        // A missing title attribute yields null, which the TextView shows as empty text.
        CharSequence title = typedArray.getString(R.styleable.MineMainItemView_title_text);
        setTitleText(title);
        //补充标题属性
        boolean flag = typedArray.getBoolean(R.styleable.MineMainItemView_extra_display, false);
        // The extra text is hidden unless the attribute is true, and GONE also removes the space
        // it would take in the layout.
        if (flag) {
            setExtraVisiblity(VISIBLE);
        } else {
            setExtraVisiblity(GONE);
        }
        int extraTextColor = typedArray.getColor(R.styleable.MineMainItemView_extra_color, 0);
        if (extraTextColor != 0) {
            setExtraTextColor(extraTextColor);
        }
        ColorStateList extraTextColors = typedArray.getColorStateList(R.styleable.MineMainItemView_extra_color);
        if (extraTextColors != null) {
            setExtraTextColor(extraTextColors);
        }
        float extraTextSize = typedArray.getDimension(R.styleable.MineMainItemView_extra_size,
                                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f,
                                            getResources().getDisplayMetrics()));
        setExtraTextSize(0, extraTextSize);
        CharSequence extra = typedArray.getString(R.styleable.MineMainItemView_extra_text);
        setExtraText(extra);
        //箭头属性
        boolean arrowFlag = typedArray.getBoolean(R.styleable.MineMainItemView_arrow_display, true);
        // Unlike the extra text, the arrow is shown unless the attribute is explicitly false.
        if (arrowFlag) {
            setArrowVisiblity(VISIBLE);
        } else {
            setArrowVisiblity(GONE);
        }
        // With no icon in the XML or the default style this is null, which clears the arrow image
        // even while the arrow stays visible.
        Drawable arrowIcon = typedArray.getDrawable(R.styleable.MineMainItemView_arrow_icon);
        setArrowIcon(arrowIcon);

        // Returns the attribute array to the system, so all reads have to happen before this call.
        typedArray.recycle();
    }

    public void setTitleText(CharSequence title) {
        mTitle_TV.setText(title);
    }

    /**
     * Applying an appearance replaces any title color or size that the style resource defines,
     * including values set from XML in init.
     */
    public void setTitleTextAppearance(Context context, int titleTARes) {
        mTitle_TV.setTextAppearance(context, titleTARes);
    }

    public void setTitleTextColor(int color) {
        mTitle_TV.setTextColor(color);
    }

    public void setTitleTextColor(ColorStateList colorStateList) {
        mTitle_TV.setTextColor(colorStateList);
    }

    public void setTitleTextSize(int unit, float value) {
        mTitle_TV.setTextSize(unit, value);
    }

    public void setExtraText(CharSequence extra) {
        mExtra_TV.setText(extra);
    }

    public void setExtraTextAppearance(Context context, int extraTARes) {
        mExtra_TV.setTextAppearance(context, extraTARes);
    }

    public void setExtraTextColor(int color) {
        mExtra_TV.setTextColor(color);
    }

    public void setExtraTextColor(ColorStateList colorStateList) {
        mExtra_TV.setTextColor(colorStateList);
    }

    public void setExtraTextSize(int unit, float value) {
        mExtra_TV.setTextSize(unit, value);
    }

    public void setExtraVisiblity(int visiblity) {
        mExtra_TV.setVisibility(visiblity);
    }

    public void setArrowVisiblity(int visiblity) {
        mArrow_IV.setVisibility(visiblity);
    }

    public void setArrowIcon(Drawable icon) {
        mArrow_IV.setImageDrawable(icon);
    }
}

package com.jalsalia.vsmei.mine.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text with icons beside it (the compound drawables of the layout) that are scaled to the height
 * of one line of the text, whatever the icons' own size.
 */
public class ScalableIconText extends TextView {

    public ScalableIconText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable[] drawables = getCompoundDrawables();
        int size = getLineHeight();
        for (Drawable d : drawables) {
            if (d != null && d.getIntrinsicHeight() > 0) {
                int width = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() * size / d.getIntrinsicHeight() : size;
                d.setBounds(0, 0, width, size);
            }
        }
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}

/*
 * A singleton that gives a view a top padding based on its list position: position 0 gets one
 * value and every other position another. Left, right and bottom padding are set to 0.
 */
package com.jalsalia.vsmei.base.utils;

import android.view.View;

public class UIUtils {

    private static final UIUtils INSTANCE = new UIUtils();

    private UIUtils() {

    }

    public static UIUtils getInstance() {
        return INSTANCE;
    }

    public void setTopPadding(int position, View view) {
        // 设置顶部paddingtop
        if (position == 0) {
            // 16 dp for the first position and 10 dp for the rest, converted to pixels by
            // DeviceUtil.dip2px.
            view.setPadding(0, DeviceUtil.dip2px(16.0F), 0, 0);
        } else {
            view.setPadding(0, DeviceUtil.dip2px(10.0F), 0, 0);
        }
    }
    /**
     * The same as above, but the caller supplies the dp values for the first position and for the
     * others.
     */
    public void setTopPadding(int position, View view,float topDis,float otherDis) {
        // 设置顶部paddingtop
        if (position == 0) {
            view.setPadding(0, DeviceUtil.dip2px(topDis), 0, 0);
        } else {
            view.setPadding(0, DeviceUtil.dip2px(otherDis), 0, 0);
        }
    }
}

/*
 * Supplies the view to show for the given tag string.
 */
package com.jalsalia.vsmei.base.interfaces;

import android.view.View;

public interface CustomerFragmentCallBack
{
    /**
     * 获取页面
     */
    public View getCustomerView(String tag);
}

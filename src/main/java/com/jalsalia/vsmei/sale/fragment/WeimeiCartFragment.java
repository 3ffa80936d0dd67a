/*
 * Adapts the SDK cart fragment. It reloads the cart list each time the fragment is shown again,
 * and in the title bar it centres the title text and hides the left view.
 */
package com.jalsalia.vsmei.sale.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.cart.SdkCartFragment;

public class WeimeiCartFragment extends SdkCartFragment {

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only showing triggers a reload; hiding does nothing extra.
        if( !hidden){
            getCartGoodsList(true);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
         View titleTextView =  view.findViewById(R.id.titlebar_title_tv);
        RelativeLayout.LayoutParams pa = (android.widget.RelativeLayout.LayoutParams) titleTextView.getLayoutParams();
         // A subject of 0 removes the RIGHT_OF anchor, so CENTER_HORIZONTAL can centre the title
         // across the bar.
         pa.addRule(RelativeLayout.RIGHT_OF,0);
         pa.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
         view.findViewById(R.id.titlebar_left_tv).setVisibility(View.GONE);
    }
}

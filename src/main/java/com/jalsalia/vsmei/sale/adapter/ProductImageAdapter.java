/*
 * Pages through product images from a list of URLs, inflating one page per position and loading
 * its image from the network. An optional fixed height overrides the page and image layout
 * heights. Because getItemPosition returns POSITION_NONE, a notify rebuilds every page.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;

import java.util.ArrayList;
import java.util.List;

public class ProductImageAdapter extends PagerAdapter {

    private List<String> adDataItems = new ArrayList<String>();

    private Activity mContext;

    private int viewpageHeight = 0;
    
    public ProductImageAdapter(Activity c) {
        mContext = c;
    }

    /**
     * Copies the URLs but does not call notifyDataSetChanged, so the pager only sees the new list
     * once it is notified.
     */
    public void setAdDataItems(List<String> adDataItems) {
        this.adDataItems.clear();
        this.adDataItems.addAll(adDataItems);
    }

    /**
     * Zero keeps the heights from the layout. Any other value applies to pages built after this
     * call.
     */
    public void setViewpageHeight(int viewpageHeight) {
        this.viewpageHeight = viewpageHeight;
    }

    @Override
    public int getCount() {
        return adDataItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final String item = adDataItems.get(position);

        View view = mContext.getLayoutInflater().inflate(R.layout.sales_circle_ad_item, container, false);
        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.image);
        FrescoImageUtil.displayImgFromNetwork(imageView, item);
        if (viewpageHeight != 0) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewpageHeight));
            // The image view's layout params must be FrameLayout params for this cast. Their
            // height is changed before the page is added to the container, so the first layout
            // pass already uses it.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            params.height = viewpageHeight;
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

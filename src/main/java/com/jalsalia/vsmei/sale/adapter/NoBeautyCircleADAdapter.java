/*
 * Pages through ad images, one per URL. Each page loads its image from the network and opens a
 * gallery of all the URLs when tapped. setAdDataItems copies the URLs into an internal list and
 * notifies the pager. Because getItemPosition always returns POSITION_NONE, every notify rebuilds
 * all the pages.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.circle.activity.CirclePicsListActivity;

import java.util.ArrayList;
import java.util.List;

public class NoBeautyCircleADAdapter extends PagerAdapter {

    private List<String> adDataItems = new ArrayList<String>();

    private Activity mContext;
    
    /**
     * A value of -1 means no ratio is set. Only a positive value changes the aspect ratio of the
     * images on pages built after it is set.
     */
    private float adIVScaleRatio = -1;

    public NoBeautyCircleADAdapter(Activity c) {
        mContext = c;
    }

    /**
     * Returns the internal list itself, so changes to it bypass the notify in setAdDataItems.
     */
    public List<String> getAdDataItems() {
        return adDataItems;
    }

    public void setAdDataItems(List<String> adDataItems) {
        this.adDataItems.clear();
        this.adDataItems.addAll(adDataItems);
        notifyDataSetChanged();
    }

    public void setAdIVScaleRatio(float adIVScaleRatio) {
        this.adIVScaleRatio = adIVScaleRatio;
    }

    @Override
    public int getCount() {
        return adDataItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Copied into a final local so the click listener can pass this page's index to the
        // gallery.
        final int currentIndex = position;
        final String item = adDataItems.get(position);

        View content = mContext.getLayoutInflater().inflate(R.layout.vertical_circle_ad_item, container, false);
        SimpleDraweeView view = (SimpleDraweeView) content.findViewById(R.id.image);
        if(adIVScaleRatio > 0){
            view.setAspectRatio(adIVScaleRatio);
        }
        // The image load and the click listener are set up only for a non-null URL.
        if (item != null){
            FrescoImageUtil.displayImgFromNetwork(view, item);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the URLs at click time, so the gallery gets a snapshot that later
                    // setAdDataItems calls cannot change.
                    List<String> resultList = new ArrayList<>();
                    for (int i = 0; i < adDataItems.size(); i++) {
                        resultList.add(adDataItems.get(i));
                    }
                    CirclePicsListActivity.entryGallery(mContext, resultList, currentIndex);
                }
            });
            container.addView(content);
        }
        return content;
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

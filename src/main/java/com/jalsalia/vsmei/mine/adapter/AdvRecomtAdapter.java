/*
 * Pages through recommended goods two at a time: each RecmdGoodList fills one page, with
 * dataArray[0] on the left and dataArray[1] on the right. instantiateItem inflates a fresh page
 * layout for every position and passes each half to initItem, which fills in the name, prices,
 * discount and image, or shows a default tip when the item is null. setData stores a copy of the
 * list and notifies the pager. Because getItemPosition returns POSITION_NONE, every change
 * rebuilds all the pages.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.session.common.utils.StringHelper;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.utils.ImageScaleUtil;
import com.jalsalia.vsmei.mine.model.model.RecmdGood;
import com.jalsalia.vsmei.mine.model.model.RecmdGoodList;
import com.jalsalia.vsmei.sale.controller.ProductDetailController;

import java.util.ArrayList;

/**
 * 推荐商品的广告页，每页显示左右两个商品。
 */

public class AdvRecomtAdapter extends PagerAdapter {


    /**
     * Null until setData is called, and getCount reports 0 in that state.
     */
    private ArrayList<RecmdGoodList> mData;
    private final Context mContext;

    public AdvRecomtAdapter(Context c) {
        mContext = c;
    }

    public void setData(ArrayList<RecmdGoodList> data) {
        // ArrayList.clone is shallow, so later adds or removes on the caller's list do not show
        // here, but the elements are shared.
        mData = (ArrayList<RecmdGoodList>) data.clone();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mData!=null?mData.size():0;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Inflated with no parent; container.addView below attaches it, and destroyItem removes it
        // again.
        View v = LayoutInflater.from(mContext).inflate(R.layout.ad_rmd_item,null);


        final RecmdGoodList itemList = mData.get(position);

        final View left = v.findViewById(R.id.recmd_left_item);
        final View right = v.findViewById(R.id.recmd_right_item);

        // dataArray must hold at least two entries. A null entry is fine and shows that half's
        // default tip.
        initItem(left, v, itemList.dataArray[0]);
        initItem(right,v,itemList.dataArray[1]);

        container.addView(v);
        return v;
    }

    private RecmdGood getData() {
        RecmdGood item = new RecmdGood();
        item.name="唯品会特卖会";
        item.jalsaliaPrice="450";
        item.marketPrice="600";
        item.discout="5.6折";
        return item;
    }

    private void initItem(View v, View whole, final RecmdGood item) {
        if(item!=null) {
            v.findViewById(R.id.default_tip).setVisibility(View.GONE);
            TextView tvName = (TextView) v.findViewById(R.id.favor_name);
            // Empty fields use INVISIBLE rather than GONE, so the row keeps its layout space.
            if (TextUtils.isEmpty(item.name)) {
                tvName.setVisibility(View.INVISIBLE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(item.name);
            }
            // 专场底价信息
            TextView vipPrice = (TextView) v.findViewById(R.id.jalsalia_price);
            if (TextUtils.isEmpty(item.jalsaliaPrice)) {
                vipPrice.setVisibility(View.INVISIBLE);
            } else {
                vipPrice.setVisibility(View.VISIBLE);
                String rebatePriceMsg = mContext.getString(R.string.brand_item_rebate_price);
                // The price string is parsed to a float before formatting, so "450" is passed as
                // 450.0. A non-numeric price throws NumberFormatException, and the try block below
                // does not cover it.
                rebatePriceMsg = String.format(rebatePriceMsg, Float.parseFloat(item.jalsaliaPrice));
                vipPrice.setText(rebatePriceMsg);
            }
            TextView marketPrice = (TextView) v.findViewById(R.id.market_price);
            if (TextUtils.isEmpty(item.marketPrice)) {
                marketPrice.setVisibility(View.INVISIBLE);
            } else {
                marketPrice.setVisibility(View.VISIBLE);
                // Prefixes a fullwidth currency sign and strikes the text through, so "600" shows
                // as a crossed-out "￥600".
                marketPrice.setText(StringHelper.strikeThrough("\uFFE5" + item.marketPrice));
            }
            TextView discount = (TextView) v.findViewById(R.id.brand_discount);
            // The discount label reads the agio field.
            if (TextUtils.isEmpty(item.agio)) {
                discount.setVisibility(View.INVISIBLE);
            } else {
                discount.setVisibility(View.VISIBLE);
                discount.setText(item.agio);
            }
            SimpleDraweeView imgV = (SimpleDraweeView) v.findViewById(R.id.favor_item_image);
            imgV.setAspectRatio(ImageScaleUtil.webDetailAdScaleOption.scale);
            // Only the image load is wrapped, so a failed network image does not stop the rest of
            // the page.
            try {

                String downUrl = item.smallImage;
                if (!TextUtils.isEmpty(downUrl)) {
                    FrescoImageUtil.displayImgFromNetwork(imgV,downUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each page is freshly inflated, so a half with no id never inherits a click listener
            // from another page.
            if(!TextUtils.isEmpty(item.id)){
                v.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             ProductDetailController.goToProductDetail(mContext, item.id, 0);
                                         }
                                     }
                );
            }

        } else {
            // Only the tip is switched on; the other views keep whatever the layout gives them.
            v.findViewById(R.id.default_tip).setVisibility(View.VISIBLE);
        }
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
        // POSITION_NONE tells the pager that every page is stale, so notifyDataSetChanged
        // re-instantiates them all.
        return POSITION_NONE;
    }


}

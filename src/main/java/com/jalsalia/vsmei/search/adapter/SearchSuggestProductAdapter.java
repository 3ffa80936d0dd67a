/*
 * Shows up to 16 suggested products as rows of two. setDataList caps the list and calls subData,
 * which pairs items into DoubleItem rows held in doubleDataList. getView binds each half through
 * initProductViewData, and a missing right item leaves that half invisible. subData only appends,
 * so setDataList must clear doubleDataList first or old rows would remain.
 */
package com.jalsalia.vsmei.search.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.utils.ImageScaleUtil;
import com.jalsalia.vsmei.circle.model.response.HotDetail2Response.HotDetail2ResponseData.HotDetail2ResponseDataListItem;
import com.jalsalia.vsmei.sale.controller.ProductDetailController;
import com.jalsalia.vsmei.sale.helper.CommandHelperUtil;
import com.jalsalia.vsmei.sale.model.PMSModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索联想商品列表
 */
public class SearchSuggestProductAdapter extends BaseAdapter {


    private Context ctx;
    private List<HotDetail2ResponseDataListItem> dataList;
    /**
     * The paired rows that getCount and getView read. They are rebuilt on every setDataList call.
     */
    private List<DoubleItem> doubleDataList = new ArrayList<>();

    public SearchSuggestProductAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public void setDataList(List<HotDetail2ResponseDataListItem> dataList) {
        doubleDataList.clear();
        // Keeps at most 16 items, which makes at most 8 rows. subList is a view backed by the
        // caller's list.
        if(dataList != null && dataList.size() > 16){
            this.dataList = dataList.subList(0, 16);
        } else{
            this.dataList = dataList;
        }
        subData();
        this.notifyDataSetChanged();
    }

    // 分成两项
    private void subData() {
        if (dataList != null) {
            DoubleItem item = null;
            // Even indexes start a new row and odd indexes fill its right half. For example, 5
            // items give the rows (0,1), (2,3) and (4, empty).
            for (int i = 0; i < dataList.size(); i++) {
                if (i % 2 == 0) {
                    item = new DoubleItem();
                    doubleDataList.add(item);
                    item.item1 = dataList.get(i);
                } else {
                    item.item2 = dataList.get(i);
                }
            }
        }
    }


    @Override
    public int getCount() {
        return doubleDataList == null ? 0 : doubleDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item and id 0. getView reads rows from doubleDataList directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoubleViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.searchresult_suggest_product_doubleitem, null);
            // Each half gets its own holder, rooted at its included subview.
            ProductViewHolder firstViewHolder = new ProductViewHolder(convertView.findViewById(R.id.searchresult_left_item));
            ProductViewHolder secondViewHolder = new ProductViewHolder(convertView.findViewById(R.id.searchresult_right_item));
            holder = new DoubleViewHolder(firstViewHolder, secondViewHolder);
            convertView.setTag(holder);
        } else {
            holder = (DoubleViewHolder) convertView.getTag();
        }

        DoubleItem item = doubleDataList.get(position);
        if (item.item1 != null) {
            initProductViewData(holder.firstViewHolder, item.item1);
        }

        if (item.item2 != null) {
            // Set back to VISIBLE because a recycled row may have hidden this half.
            holder.secondViewHolder.contentView.setVisibility(View.VISIBLE);
            initProductViewData(holder.secondViewHolder, item.item2);
        } else {
            // INVISIBLE keeps the half's space in the layout, so the left item keeps its column
            // width.
            holder.secondViewHolder.contentView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private void initProductViewData(ProductViewHolder productViewHolder, final HotDetail2ResponseDataListItem productResult) {
        // Joins the brand and name with "|" and no spaces, preferring the Chinese brand. For
        // example, en "ABC" and name "Cream" give "ABC|Cream".
        String brandName = "";
        if (!TextUtils.isEmpty(productResult.brandCnName)) {
            brandName = productResult.brandCnName + "|";
        } else if (!TextUtils.isEmpty(productResult.brandEnName)) {
            brandName = productResult.brandEnName + "|";
        }
        String name = brandName + productResult.name;
        productViewHolder.nameTextView.setText(name);

        // 设置vip价格
        String vipPrice = productResult.jalsaliaPrice;
        // Fills the resource's format pattern with the VIP price as a float.
        String rebatePriceMsg = ctx.getString(R.string.brand_item_rebate_price);
        // jalsaliaPrice must parse as a float. A null or non-numeric value throws here.
        rebatePriceMsg = String.format(rebatePriceMsg, Float.parseFloat(vipPrice));


        // 设置活动价格
        List<PMSModel> pmsList = productResult.pmsList;
        String activePrice = productResult.activePrice;

        boolean isShowActivePrice = false;
        if (pmsList != null && pmsList.size() > 0) {
            // Stops at the first type "3" entry that has a non-empty activePrice. Other types
            // don't matter here.
            for (PMSModel pmsModel : pmsList) {
                String typeId = pmsModel.typeId;
                if (TextUtils.equals("3", typeId) && !TextUtils.isEmpty(activePrice)) {
                    isShowActivePrice = true;
                    break;
                }
            }
        }

        // An active price replaces the formatted VIP price and shows agioValue in place of
        // agioTextView.
        if (isShowActivePrice) {
            productViewHolder.priceVIPTextView.setText("¥" + activePrice);
            productViewHolder.agioValue.setVisibility(View.VISIBLE);
            productViewHolder.agioTextView.setVisibility(View.GONE);
        }else {
            productViewHolder.priceVIPTextView.setText(rebatePriceMsg);
            productViewHolder.agioValue.setVisibility(View.GONE);
            productViewHolder.agioTextView.setVisibility(View.VISIBLE);
        }

        productViewHolder.priveMarketTextView.setText("¥"+productResult.marketPrice);
        
        // Runs after the price branch, so this check decides agioTextView's final visibility. A
        // non-empty agio shows it even when an active price is shown.
        if (TextUtils.isEmpty(productResult.agio)) {
            productViewHolder.agioTextView.setVisibility(View.INVISIBLE);
        } else {
            productViewHolder.agioTextView.setVisibility(View.VISIBLE);
            productViewHolder.agioTextView.setText(productResult.agio);
        }

        // Both badges are reset before the decision. The have_bug_chance badge wins over the
        // sold-out view.
        productViewHolder.haveChanceView.setVisibility(View.GONE);
        productViewHolder.sellOutView.setVisibility(View.GONE);
        if (CommandHelperUtil.isHaveBugChance(productResult.stockType)) {
            productViewHolder.haveChanceView.setVisibility(View.VISIBLE);
        } else {
            if (productResult.saleOut) {
                productViewHolder.sellOutView.setVisibility(View.VISIBLE);
            } else {
                productViewHolder.sellOutView.setVisibility(View.GONE);
            }
        }

        FrescoImageUtil.displayImgFromNetwork(productViewHolder.myImageView, productResult.image);
        // A new listener is set on each bind and captures this item, so a recycled half opens the
        // product it now shows.
        productViewHolder.contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ProductDetailController.goToProductDetail(ctx, productResult.gid, 2);
            }
        });
        
        // The remaining-count text is hidden on every bind.
        productViewHolder.remainCountTextView.setVisibility(View.GONE);
        
        
    }

    /**
     * Views of one product half. contentView is that half's root, used for visibility and clicks.
     */
    public class ProductViewHolder {
        public View contentView;

        @InjectView(R.id.rebate_price)
        TextView priceVIPTextView;
        @InjectView(R.id.agio_value)
        TextView agioValue;
        @InjectView(R.id.rebate_market)
        TextView priveMarketTextView;
        @InjectView(R.id.rebate_value)
        TextView agioTextView;
        @InjectView(R.id.rebate_name)
        TextView nameTextView;

        @InjectView(R.id.brand_item_image)
        SimpleDraweeView myImageView;

        @InjectView(R.id.sell_flag_image)
        View sellOutView;

        @InjectView(R.id.remain_count_tv)
        TextView remainCountTextView;
        
        @InjectView(R.id.have_bug_chance)
        ImageView haveChanceView;


        public ProductViewHolder(View rootView) {
            ButterKnife.inject(this, rootView);
            contentView = rootView;
            myImageView.setAspectRatio(ImageScaleUtil.productListScaleOption.scale);
            // Applied once when the holder is created, because the holder and its text view are
            // reused across binds.
            priveMarketTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    // 双栏的
    public class DoubleViewHolder {
        /**
         * The left and right halves of one row, kept in the row view's tag.
         */
        public ProductViewHolder firstViewHolder;
        public ProductViewHolder secondViewHolder;

        DoubleViewHolder(ProductViewHolder firstViewHolder, ProductViewHolder secondViewHolder) {
            this.firstViewHolder = firstViewHolder;
            this.secondViewHolder = secondViewHolder;
        }
    }

    /**
     * One row's pair of items. item1 is always set by subData, and item2 is null when the item
     * count is odd.
     */
    public class DoubleItem {
        public HotDetail2ResponseDataListItem item1;
        public HotDetail2ResponseDataListItem item2;
    }
}

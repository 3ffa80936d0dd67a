/*
 * Adapts a list of goods items to list rows and routes taps on each row's cart button. setData and
 * appendData change mDataList and notify the list. getCount and getView read that same list.
 * getView reuses a row's ViewHolder from the row tag, fills in prices, promotion lines, badges and
 * the title, and encodes the item's id on the cart button as a tag. One shared click listener
 * decodes that tag to open a product page or add the item to the cart.
 */
package com.jalsalia.vsmei.search.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.utils.UIUtils;
import com.jalsalia.vsmei.circle.model.response.HotDetail2Response.HotDetail2ResponseData.HotDetail2ResponseDataListItem;
import com.jalsalia.vsmei.sale.activity.ProductDetailActivity;
import com.jalsalia.vsmei.sale.controller.ProductDetailController;
import com.jalsalia.vsmei.sale.helper.CommandHelperUtil;
import com.jalsalia.vsmei.sale.manager.AddToCartManager;
import com.jalsalia.vsmei.sale.model.PMSModel;
import com.jalsalia.vsmei.sale.model.bean.ProductDetailCacheBean;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private List<HotDetail2ResponseDataListItem> mDataList = new ArrayList<HotDetail2ResponseDataListItem>();
    private Activity mContext;
    /**
     * Shared by every row. It needs no per-row state because getView stores the item on the
     * button's tags.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag key must match the "position".hashCode() key that getView uses. A button
            // without this tag ignores the tap.
            if (v.getTag("position".hashCode()) != null) {
                String infoId = v.getTag("position".hashCode()).toString();
                // The tag has the form "<flag>@<gid>", so "1@123" gives 123. A gid that is not an
                // integer throws NumberFormatException here.
                int realInfoId = Integer.parseInt(infoId.split("@")[1]);

                if (infoId.startsWith("1@")) {
                    // 是海淘的东西，就进入商品详情
                    Intent intent = new Intent();
                    intent.setClass(mContext, ProductDetailActivity.class);
                    ProductDetailCacheBean myExchangeModel = new ProductDetailCacheBean();
                    // Rebuilds the id from the parsed int, so leading zeros are lost. For example,
                    // "1@007" sends "7".
                    myExchangeModel.gid = "" + realInfoId;
                    intent.putExtra("BaseExchangeModel", myExchangeModel);
                    // 列表添加购物车,没有商品排名
                    intent.putExtra("goods_rank", "-99");
                    intent.putExtra("cp_from", "-1");
                    mContext.startActivity(intent);
                } else {
                    // Reads model.makeUp, which getView stored under the "makeup".hashCode() key.
                    boolean isMeiZhuang = (Boolean)v.getTag("makeup".hashCode());
                    if (isMeiZhuang) {
                        AddToCartManager.addToCart(mContext, "" + realInfoId, "4", 0L);
                    } else {
                        ProductDetailController.goToProductDetail(mContext, "" + realInfoId, 6);
                    }
                }
            }
        }
    };

    public SearchResultAdapter(Activity context) {
        mContext = context;
        // This inflater builds the promotion message rows. The row itself is inflated through
        // LayoutInflater.from.
        inflater = mContext.getLayoutInflater();
    }

    /**
     * Keeps the caller's list itself rather than a copy. A later appendData adds into that same
     * list. A null list makes getCount return 0.
     */
    public void setData(List<HotDetail2ResponseDataListItem> list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    public void appendData(List<HotDetail2ResponseDataListItem> list) {
        if (mDataList != null) {
            // When no list is held yet, the incoming list is adopted as is.
            mDataList.addAll(list);
        } else {
            mDataList = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflates the row with no parent. The holder and its view lookups are then cached in
            // the row's tag for reuse.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_hotdetail2_goods, null);
            // Called in both branches because a recycled row may now sit at a different position,
            // and the top padding depends on the position.
            UIUtils.getInstance().setTopPadding(position, convertView, 16, 15);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            UIUtils.getInstance().setTopPadding(position, convertView, 16, 15);
            viewHolder = (ViewHolder)convertView.getTag();
        }

        HotDetail2ResponseDataListItem model = mDataList.get(position);
        String cnName = model.brandCnName;
        String engName = model.brandEnName;
        String goodsName = model.name;
        String jalsaliaPrice = model.jalsaliaPrice;
        String marketPrice = model.marketPrice;
        String activePrice = model.activePrice;
        String imgUrl = model.image;
        String infoId = model.gid;
        boolean isSaleout = model.saleOut;
        boolean isHaitao = model.hiTao;
        List<PMSModel> pmsList = model.pmsList;
        String activeAgio = model.activeAgio;
        // The active price, when present, replaces the jalsalia price.
        if (!TextUtils.isEmpty(activePrice)) {
            viewHolder.price.setText(activePrice);
        } else {
            viewHolder.price.setText(jalsaliaPrice);
        }

        // Strikes through the market price. setFlags sets the paint's whole flag word to this one
        // value on every bind.
        viewHolder.marketPrice.setText("￥" + marketPrice);
        viewHolder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        List<String> infoList = new ArrayList<String>();;
        boolean isShowActivePrice = false;
        // A type "3" entry with a non-empty activePrice only turns on the agio flag. Types "2",
        // "3" and "4" add their messages, and every other type is skipped. For example, types
        // ["3","2","5"] with activePrice "99" give isShowActivePrice true and one message, the one
        // from the "2" entry.
        if (pmsList != null && pmsList.size() > 0) {
            for (PMSModel pmsModel : pmsList) {
                String typeId = pmsModel.typeId;
                if (TextUtils.equals("3", typeId) && !TextUtils.isEmpty(activePrice)) {
                    isShowActivePrice = true;
                    continue;
                }
                if (!TextUtils.equals("2", typeId) && !TextUtils.equals("3", typeId)
                        && !TextUtils.equals("4", typeId)) {
                    continue;
                }

                infoList.add(pmsModel.msg);
            }
        }

        // Both badges are reset first because the row may be recycled. The have_bug_chance badge
        // wins over the sold-out badge.
        viewHolder.haveChanceView.setVisibility(View.GONE);
        viewHolder.goodsStatus.setVisibility(View.INVISIBLE);
        if (CommandHelperUtil.isHaveBugChance(model.stockType)) {
            viewHolder.haveChanceView.setVisibility(View.VISIBLE);
        } else {
            if (isSaleout) {
                viewHolder.goodsStatus.setVisibility(View.VISIBLE);
            } else {
                viewHolder.goodsStatus.setVisibility(View.INVISIBLE);
            }
        }
        // An empty message list hides both promotion containers.
        if (infoList == null || infoList.size() == 0) {
            viewHolder.bigContainer.setVisibility(View.GONE);
            viewHolder.smallContainer.setVisibility(View.GONE);

        } else {
            viewHolder.bigContainer.setVisibility(View.VISIBLE);
            viewHolder.smallContainer.setVisibility(View.VISIBLE);
            // Clears the messages left by a previously bound item, so they do not pile up on a
            // reused row.
            viewHolder.smallContainer.removeAllViews();
            for (String info : infoList) {
                View smallItemView = inflater.inflate(R.layout.hotdetail2_pmsinfo_item, null);
                TextView infoText = (TextView)smallItemView.findViewById(R.id.title_id);
                infoText.setText(info);
                viewHolder.smallContainer.addView(smallItemView);
            }
        }

        if (isShowActivePrice) {
            viewHolder.agioFlag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.agioFlag.setVisibility(View.GONE);
        }
        FrescoImageUtil.displayImgFromNetwork(viewHolder.img, imgUrl);
        
        // Prefers the Chinese brand name, then the English one. With no brand name, the goods name
        // is shown alone. For example, cn empty, en "ABC" and name "Cream" give "ABC | Cream".
        if(TextUtils.isEmpty(cnName) && TextUtils.isEmpty(engName)){
            viewHolder.title.setText(goodsName);
        }else if(TextUtils.isEmpty(cnName)){
            viewHolder.title.setText(engName + " | " + goodsName);
        }else{
            viewHolder.title.setText(cnName + " | " + goodsName);
        }
        String tag = "";
        // The "1@" or "0@" prefix is what makes the listener open the product page instead of
        // taking the cart or detail path.
        if (isHaitao) {
            tag = "1@" + infoId;
        } else {
            tag = "0@" + infoId;
        }

        viewHolder.addCart.setTag("position".hashCode(), tag);
        // 是美妆还是时尚
        viewHolder.addCart.setTag("makeup".hashCode(), model.makeUp);

        if (isHaitao) {
            viewHolder.haitaoFlag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.haitaoFlag.setVisibility(View.INVISIBLE);
        }

        // A sold-out item gets a disabled icon, and its listener is cleared. Without this, a
        // recycled row would keep the listener from an earlier item that was in stock.
        if (isSaleout) {
            if (isHaitao) {
                viewHolder.addCart.setImageResource(R.drawable.hot_detail2_buy_noenable);
            } else {
                viewHolder.addCart.setImageResource(R.drawable.hot_detail2_bag_noenable);
            }
            viewHolder.addCart.setOnClickListener(null);
        } else {
            if (isHaitao) {
                viewHolder.addCart.setImageResource(R.drawable.hot_detail2_buy_enable);
            } else {
                viewHolder.addCart.setImageResource(R.drawable.hot_detail2_bag_enable);
            }

            viewHolder.addCart.setOnClickListener(listener);
        }
        return convertView;
    }

    /**
     * Uses the position as the id, so ids change when items move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * With both view-type methods left to BaseAdapter, every row is one type (count 1, type 0), so
     * any convertView fits the ViewHolder cast.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    /**
     * Holds one row's views, looked up once when the row is created.
     */
    static class ViewHolder {
        @InjectView(R.id.goods_img)
        SimpleDraweeView img; // 商品图片
        @InjectView(R.id.goods_status)
        ImageView goodsStatus;// 商品状态，显示是否已经抢光
        @InjectView(R.id.is_haitao_flag)
        ImageView haitaoFlag; // 是否是海淘
        @InjectView(R.id.title)
        TextView title;// 品牌名和商品名
        @InjectView(R.id.price)
        TextView price; // 价格
        @InjectView(R.id.add_cart)
        ImageView addCart; // 加入购物车或直接购买
        @InjectView(R.id.agio_flag)
        TextView agioFlag;
        @InjectView(R.id.market_price)
        TextView marketPrice; // 原价
        @InjectView(R.id.pms_info_msg)
        LinearLayout smallContainer;
        @InjectView(R.id.pms_info_container)
        LinearLayout bigContainer;
        @InjectView(R.id.have_bug_chance)
        ImageView haveChanceView;


        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
            // A width-to-height ratio of 0.8 makes the image 1.25 times as tall as it is wide.
            img.setAspectRatio(0.8f);
        }
    }
}

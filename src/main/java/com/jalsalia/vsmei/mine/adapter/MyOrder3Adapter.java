/*
 * Fills a ListView of orders from the order_all_item_status3 layout. A row with one product shows
 * its order number, total, name, brand, image and stock flag, and a row with several products
 * shows a strip of thumbnails instead. getView recycles rows through a ViewHolder kept in the view
 * tag and, by product count, calls setTextByOrderStatus or setProductPics. Both finish in
 * setText2Widgets, which only clears the btnPay click listener. Unlike MyOrder2Adapter, there is
 * no countdown timer and no per-position top padding.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.mine.model.model.OrderGoodsModel;
import com.jalsalia.vsmei.mine.model.model.OrderModel;
import com.jalsalia.vsmei.mine.model.model.OrderSizeInfo;

import java.util.ArrayList;
import java.util.List;

public class MyOrder3Adapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Empty until setData, so getCount returns 0. setData then stores the caller's list itself
     * rather than a copy.
     */
    private List<OrderModel> mDataList = new ArrayList<OrderModel>();


    public MyOrder3Adapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<OrderModel> list) {
        this.mDataList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        OrderModel bean = (OrderModel) getItem(position);

        ViewHolder holder = null;

        if (convertView == null) {
            // The row is inflated with a null parent, so the root's layout_ attributes from the
            // XML are not applied against the ListView.
            convertView = mInflater.inflate(R.layout.order_all_item_status3, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null or empty product list skips both branches and leaves the recycled row as it was
        // last bound. For example, a productList of size 1 shows oneProdContainer, and size 2 or
        // more shows twoProdContainer.
        if (bean.productList != null && !bean.productList.isEmpty()){
            if (bean.productList.size() == 1){
                holder.oneProdContainer.setVisibility(View.VISIBLE);
                holder.twoProdContainer.setVisibility(View.GONE);
                setTextByOrderStatus(holder, position);
            }else{
                holder.oneProdContainer.setVisibility(View.GONE);
                holder.twoProdContainer.setVisibility(View.VISIBLE);
                setProductPics(holder, position);
            }

        }

        return convertView;
    }


    private void setTextByOrderStatus(ViewHolder holder, int position) {

        OrderModel bean = mDataList.get(position);

        holder.orderSnTv.setText(trimStr(bean.orderSn));
        // The haitao badge shows only when isHaitaoOrder is exactly 1.
        holder.isHaitao.setVisibility(bean.isHaitaoOrder == 1L ?View.VISIBLE:View.GONE);

        // amounts and the first product's productInfo are used without null checks.
        holder.totalPay.setText(trimStr(bean.amounts.payTotal));

        OrderGoodsModel orderProductExBean = bean.productList.get(0).productInfo;

        if (!TextUtils.isEmpty(orderProductExBean.leavings)){
            // leavings is parsed as an int. "0" shows the leaving image, any other number hides
            // it, and non-numeric text throws NumberFormatException.
            holder.leaving.setVisibility(Integer.parseInt(orderProductExBean.leavings) == 0 ?View.VISIBLE:View.GONE);
        }else{
            holder.leaving.setVisibility(View.GONE);
        }
        holder.productNameTv.setText(trimStr(orderProductExBean.name));
        holder.productBrandTv.setText(trimStr(orderProductExBean.brandName));


        FrescoImageUtil.displayImgFromNetwork(holder.productIV, trimStr(orderProductExBean.image));

        // setText2Widgets runs on both the single- and multi-product paths, so the button's
        // listener is reset whichever layout the row shows.
        setText2Widgets(holder);

    }

    private void setText2Widgets(ViewHolder holder) {

        // Clearing the listener on each bind stops a recycled row's btnPay from acting for the
        // previous order.
        holder.btnPay.setOnClickListener(null);
    }

    private void setProductPics(ViewHolder holder, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        OrderModel parent = mDataList.get(position);
        List<OrderSizeInfo> list = parent.productList;

        // Removing the old thumbnails first keeps a recycled container from also holding the
        // previous order's images.
        holder.twoProdContainer.removeAllViews();
        for (OrderSizeInfo one : list) {
            View view = inflater.inflate(R.layout.order_multiple_product_item, null);
            SimpleDraweeView productImg = (SimpleDraweeView) view.findViewById(R.id.image);

            String productImgUrl = one.productInfo.image;
            if (!TextUtils.isEmpty(productImgUrl)){
                FrescoImageUtil.displayImgFromNetwork(productImg, productImgUrl);
            }else{
                // For a null or empty URL, the URI from getUriFromNet with an empty string is set
                // instead of loading from the network.
                productImg.setImageURI(FrescoImageUtil.getUriFromNet(""));
            }

            // The tag carries the product record that itemGoodsClicklistener reads on click.
            view.setTag(one);
            view.setOnClickListener(itemGoodsClicklistener);
            holder.twoProdContainer.addView(view);
        }
        setText2Widgets(holder);
    }

    /**
     * One listener serves all thumbnails. It reads the tag as OrderSizeInfo and toasts its
     * toString.
     */
    private View.OnClickListener itemGoodsClicklistener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OrderSizeInfo orderModel = (OrderSizeInfo) v.getTag();

            ToastUtils.showToast(orderModel.toString());
        }
    };

    /**
     * Maps null, empty and whitespace-only strings to "" and returns any other string unchanged,
     * so " x " keeps its spaces.
     */
    private String trimStr(String str) {
        return TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim()) ? "" : str ;
    }


    /**
     * ButterKnife.inject in the constructor fills these fields through
     * MyOrder3Adapter$ViewHolder$$ViewInjector.
     */
    static class ViewHolder {

        @InjectView(R.id.one_product_container)
        LinearLayout oneProdContainer;
        @InjectView(R.id.two_product_container)
        LinearLayout twoProdContainer;

        @InjectView(R.id.order_sn_tv)
        TextView orderSnTv; // 订单号
        @InjectView(R.id.order_status_tv)
        TextView orderStatusTv; // 订单状态
        @InjectView(R.id.order_product_iv)
        SimpleDraweeView productIV; // 商品列表 - 主图片
        @InjectView(R.id.is_haitao)
        ImageView isHaitao; // 海淘标志
        @InjectView(R.id.goods_status)
        ImageView leaving; // 剩余库存为0时显示
        @InjectView(R.id.product_name_tv)
        TextView productNameTv; // 商品列表 - 商品名称
        @InjectView(R.id.product_brand_tv)
        TextView productBrandTv; // 商品列表 - 品牌名称
        @InjectView(R.id.total_pay)
        TextView totalPay; // 实际支付款

        @InjectView(R.id.btn_right_ship)
        Button btnPay;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }







}

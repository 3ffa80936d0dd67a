/*
 * Fills a ListView of orders from the order_all_item_status2 layout. A row with one product shows
 * its order number, total, name, brand, image and stock flag, and a row with several products
 * shows a strip of thumbnails instead. getView recycles rows through a ViewHolder kept in the view
 * tag and, by product count, hands off to setTextByOrderStatus or setProductPics. Both end in
 * setText2Widgets, which clears the pay button listener and drives the countdown timer from the
 * order's hourglass value.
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
import com.jalsalia.vsmei.base.utils.UIUtils;
import com.jalsalia.vsmei.base.widget.TimeReleaseTextView;
import com.jalsalia.vsmei.mine.model.model.OrderGoodsModel;
import com.jalsalia.vsmei.mine.model.model.OrderModel;
import com.jalsalia.vsmei.mine.model.model.OrderSizeInfo;

import java.util.ArrayList;
import java.util.List;

public class MyOrder2Adapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts empty so getCount returns 0 before setData is called.
     */
    private List<OrderModel> mDataList = new ArrayList<OrderModel>();


    public MyOrder2Adapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * The list is kept as given rather than copied, so caller and adapter share it, and a null
     * list makes getCount throw NullPointerException.
     */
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
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        OrderModel bean = (OrderModel) getItem(position);

        ViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.order_all_item_status2, null);
            // setTopPadding is called in both branches so a recycled row is adjusted for its new
            // position, not the one it was first inflated for.
            UIUtils.getInstance().setTopPadding(position, convertView);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            UIUtils.getInstance().setTopPadding(position, convertView);
            holder = (ViewHolder) convertView.getTag();
        }

        // A null or empty product list skips both branches, and the recycled row keeps its
        // previous visibility and content. For example, one product shows oneProdContainer, while
        // three products show twoProdContainer with three thumbnails.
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
        // The badge shows only when isHaitaoOrder is exactly 1, and 0 or any other value hides it.
        holder.isHaitao.setVisibility(bean.isHaitaoOrder == 1L ?View.VISIBLE:View.GONE);

        // amounts and productList.get(0).productInfo are dereferenced without checks, so both must
        // be present for a single-product order.
        holder.totalPay.setText(trimStr(bean.amounts.payTotal));

        OrderGoodsModel orderProductExBean = bean.productList.get(0).productInfo;

        if (!TextUtils.isEmpty(orderProductExBean.leavings)){
            // leavings is parsed as an int. "0" shows the leaving image, "5" hides it, and
            // non-numeric text throws NumberFormatException.
            holder.leaving.setVisibility(Integer.parseInt(orderProductExBean.leavings) == 0 ?View.VISIBLE:View.GONE);
        }else{
            holder.leaving.setVisibility(View.GONE);
        }
        holder.productNameTv.setText(trimStr(orderProductExBean.name));
        holder.productBrandTv.setText(trimStr(orderProductExBean.brandName));


        // trimStr turns a null or blank image URL into an empty string before it reaches the image
        // loader.
        FrescoImageUtil.displayImgFromNetwork(holder.productIV, trimStr(orderProductExBean.image));

        setText2Widgets(holder, bean);

    }

    private void setText2Widgets(ViewHolder holder, OrderModel orderModel) {

        // The listener is cleared on every bind so a recycled row never keeps a click handler from
        // its previous order.
        holder.btnPay.setOnClickListener(null);
        // hourglass is parsed as a long, handed to the timer and the timer started. A non-numeric
        // value throws NumberFormatException; an empty one stops and hides the timer.
        if (!TextUtils.isEmpty(orderModel.hourglass)){

            long time = Long.parseLong(orderModel.hourglass);
            holder.timerTV.setVisibility(View.VISIBLE);
            holder.timerTV.init(time);
            holder.timerTV.start();
        }else{
            // Stopping here keeps a recycled row's timer from running on for the previous order
            // when this one has no hourglass.
            holder.timerTV.stop();
        }
    }

    private void setProductPics(ViewHolder holder, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        OrderModel parent = mDataList.get(position);
        List<OrderSizeInfo> list = parent.productList;

        // Old thumbnails are removed first. Without this, a recycled row would append this order's
        // images after the previous order's.
        holder.twoProdContainer.removeAllViews();
        for (OrderSizeInfo one : list) {
            // A fresh thumbnail view is inflated for each product on every bind, so binding work
            // grows with the product count.
            View view = inflater.inflate(R.layout.order_multiple_product_item, null);
            SimpleDraweeView productImg = (SimpleDraweeView) view.findViewById(R.id.image);

            String productImgUrl = one.productInfo.image;
            // A null or empty URL skips displayImgFromNetwork and sets the URI that getUriFromNet
            // builds from an empty string.
            if (!TextUtils.isEmpty(productImgUrl)){
                FrescoImageUtil.displayImgFromNetwork(productImg, productImgUrl);
            }else{
                productImg.setImageURI(FrescoImageUtil.getUriFromNet(""));
            }

            // itemGoodsClicklistener reads this OrderSizeInfo tag back on a click.
            view.setTag(one);
            view.setOnClickListener(itemGoodsClicklistener);
            holder.twoProdContainer.addView(view);
        }
        setText2Widgets(holder, parent);
    }

    /**
     * One listener is shared by every thumbnail. It casts the tag to OrderSizeInfo and shows its
     * toString in a toast.
     */
    private View.OnClickListener itemGoodsClicklistener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OrderSizeInfo orderModel = (OrderSizeInfo) v.getTag();

            ToastUtils.showToast(orderModel.toString());
        }
    };

    /**
     * Returns "" for null, empty or whitespace-only text and otherwise returns the original string
     * untouched, spaces included. For example, "  ab " stays "  ab " and "   " becomes "".
     */
    private String trimStr(String str) {
        return TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim()) ? "" : str ;
    }


    /**
     * ButterKnife.inject in the constructor fills these fields through
     * MyOrder2Adapter$ViewHolder$$ViewInjector, so a holder is ready as soon as it is built.
     */
    static class ViewHolder {

        @InjectView(R.id.one_product_container)
        LinearLayout oneProdContainer;
        @InjectView(R.id.two_product_container)
        LinearLayout twoProdContainer;

        @InjectView(R.id.order_sn_tv)
        TextView orderSnTv;
        @InjectView(R.id.order_status_tv)
        TextView orderStatusTv;
        @InjectView(R.id.order_product_iv)
        SimpleDraweeView productIV;
        @InjectView(R.id.is_haitao)
        ImageView isHaitao;
        @InjectView(R.id.goods_status)
        ImageView leaving;
        @InjectView(R.id.product_name_tv)
        TextView productNameTv;
        @InjectView(R.id.product_brand_tv)
        TextView productBrandTv;
        @InjectView(R.id.total_pay)
        TextView totalPay;

        @InjectView(R.id.btn_right_pay)
        Button btnPay;
        @InjectView(R.id.sale_remain_text)
        TimeReleaseTextView timerTV;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }





}

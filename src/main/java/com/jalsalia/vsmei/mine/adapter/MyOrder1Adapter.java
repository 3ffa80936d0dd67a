/*
 * Shows a list of orders, one row per order, in which each order's status picks which labels,
 * buttons and timer appear. getView reads the order's status and its one-product flag. It then
 * hands off to getViewByOrderStatus, which inflates or recycles the single row layout with its
 * Case1ViewHolder and sets visibility through showHideWidget. Single-product orders then get their
 * text and image from setTextByOrderStatus, and multi-product orders get a strip of thumbnails
 * from setProductPics. Both paths end in setText2Widgets for the status label and button wiring.
 * Rows are reused, so every bind resets the visibility, text and listeners it depends on; until
 * setData supplies a list, the adapter shows nothing.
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
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.cart.model.entity.cart.GoodsModel;
import com.synerel.sdk.cart.model.entity.cart.SizeInfo;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.order.model.entity.Order;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.utils.UIUtils;
import com.jalsalia.vsmei.base.widget.TimeReleaseTextView;
import com.jalsalia.vsmei.mine.model.model.OrderObjModel;
import com.jalsalia.vsmei.mine.model.model.OrderSizeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表，每一个item代表的是一个订单
 */
public class MyOrder1Adapter extends BaseAdapter {
    /**
     * 0：待支付
     * 1：支付成功
     * 2：等待收货
     * 3：已签收
     * 4：交易完成
     * 5：已取消
     * 6：退货中
     * 7：退货成功
     * 8：退货失败
     */
    public static final int TYPE_TOBE_PAID = 0;
    public static final int TYPE_PAY_SUCCESS = 1;
    public static final int TYPE_WAIT_GOODS = 2;
    public static final int TYPE_IS_RECE = 3;
    public static final int TYPE_IS_FINISH = 4;
    public static final int TYPE_IS_CANCLE = 5;
    public static final int TYPE_RETURN_ING = 6;
    public static final int TYPE_RETURN_SUCCESS = 7;
    public static final int TYPE_RETURN_FAILED = 8;

    /**
     * Its length, nine, is what getViewTypeCount reports, so each status parsed in getItemViewType
     * has to fall in 0 to 8 for the list's view recycling to accept it.
     */
    public static final int[] _VIEW_TYPE = {TYPE_TOBE_PAID, TYPE_PAY_SUCCESS, TYPE_WAIT_GOODS,
            TYPE_IS_RECE, TYPE_IS_FINISH, TYPE_IS_CANCLE, TYPE_RETURN_ING, TYPE_RETURN_SUCCESS, TYPE_RETURN_FAILED};

    private Context mContext;

    /**
     * Starts empty, so getCount is 0 until setData runs.
     */
    private List<Order> mDataList = new ArrayList<>();
    private LayoutInflater mInflater;

    public MyOrder1Adapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws. The list must not be null,
     * because getCount calls size() on it.
     */
    public void setData(List<Order> list) {
        mDataList = list;
        notifyDataSetChanged();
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
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return _VIEW_TYPE.length;
    }

    @Override
    public int getItemViewType(int position) {
        // The status string is parsed on every call, so a non-numeric status throws
        // NumberFormatException. For example, status "5" gives view type 5, the cancelled rows.
        return Integer.parseInt(mDataList.get(position).status);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        OrderObjModel bean = (OrderObjModel) getItem(position);
        int orderStatus = bean.orderStatus;
        boolean isOneProduct = bean.isOneProduct;
        // orderStatus comes from the bean, and each case keeps the matching status value.
        switch (orderStatus) {
            case TYPE_TOBE_PAID:
                orderStatus = 0;
                break;
            case TYPE_PAY_SUCCESS:
                // 支付成功
                orderStatus = 1;
                break;
            case TYPE_WAIT_GOODS:
                // 等待收货
                orderStatus = 2;
                break;
            case TYPE_IS_RECE:
                // 已签收
                orderStatus = 3;
                break;
            case TYPE_IS_FINISH:
                // 交易完成
                orderStatus = 4;
                break;
            case TYPE_IS_CANCLE:
                // 已取消
                orderStatus = 5;
                break;
            case TYPE_RETURN_ING:
                // 退货中
                orderStatus = 6;
                break;
            case TYPE_RETURN_SUCCESS:
                // 退货成功
                orderStatus = 7;
                break;
            case TYPE_RETURN_FAILED:
                // 退货失败
                orderStatus = 8;
                break;
        }
        // Both status and the one-product flag come from the same item, so one order decides the
        // whole row.
        return getViewByOrderStatus(convertView, position, orderStatus, isOneProduct);
    }

    /**
     * 根据订单状态生成不同的Item
     */
    private View getViewByOrderStatus(View convertView, final int position, final int orderStatus, boolean isOneProduct) {
        Case1ViewHolder viewHolder = null;
        // 构造缓存item对象
        if (convertView == null) {
            // Only one layout exists for every status; the differences between statuses come from
            // the visibility and text changes made on each bind.
            convertView = mInflater.inflate(R.layout.order_all_item_status1, null);
            // Called on the fresh and the recycled path alike, so a reused row is adjusted for the
            // position it now shows, not the one it showed before.
            UIUtils.getInstance().setTopPadding(position, convertView);
            viewHolder = new Case1ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            UIUtils.getInstance().setTopPadding(position, convertView);
            // The tag was set when this row was first inflated, so every recycled row already
            // carries its holder.
            viewHolder = (Case1ViewHolder) convertView.getTag();
        }
        // 根据订状状态控制按钮显示
        showHideWidget(viewHolder, orderStatus);
        if (isOneProduct) {
            // 单商品容器
            viewHolder.oneProdContainer.setVisibility(View.VISIBLE);
            // 多商品容器
            viewHolder.twoProdContainer.setVisibility(View.GONE);

            // The single-product path fills the name, brand, image and totals of the first
            // product, then calls setText2Widgets itself.
            setTextByOrderStatus(viewHolder, orderStatus, position);
        } else {
            // 单商品容器
            viewHolder.oneProdContainer.setVisibility(View.GONE);
            // 多商品容器
            viewHolder.twoProdContainer.setVisibility(View.VISIBLE);
            // The multi-product path fills only the thumbnails and the status widgets; the order
            // number, total and product name views are not touched there.
            setProductPics(viewHolder, orderStatus, position);
        }
        return convertView;
    }

    /**
     * 根据订单状态设置文本
     */
    private void setTextByOrderStatus(Case1ViewHolder viewHolder, int orderStatus, int position) {
        // 初始化数据
        Order orderModel = mDataList.get(position);
        viewHolder.orderSnTv.setText(trimStr(orderModel.orderSn));
        // 海淘标
        viewHolder.isHaitao.setVisibility(TextUtils.equals("1", orderModel.isHaitaoOrder) ? View.VISIBLE : View.GONE);
        // 总计金额
        viewHolder.totalPay.setText(trimStr(orderModel.amounts.payTotal));
        // Reads element 0, so a single-product order must have at least one entry in productList.
        GoodsModel productInfo = orderModel.productList.get(0).productInfo;
        // 是否是无货商品
        if (!TextUtils.isEmpty(productInfo.leavings)) {
            // The out-of-stock mark appears only when leavings parses to 0: "0" shows it, while
            // "3" or an empty value hides it. A non-numeric value throws NumberFormatException.
            viewHolder.leaving.setVisibility((Integer.parseInt(productInfo.leavings) == 0) ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.leaving.setVisibility(View.GONE);
        }

        viewHolder.productNameTv.setText(trimStr(productInfo.name));
        viewHolder.productBrandTv.setText(trimStr(productInfo.brandName));
        FrescoImageUtil.displayImgFromNetwork(viewHolder.productIV, trimStr(productInfo.image));

        setText2Widgets(viewHolder, orderStatus, orderModel);
    }

    /**
     * 设置文本到各个控件上
     */
    private void setText2Widgets(Case1ViewHolder viewHolder, int orderStatus, Order orderModel) {
        // 根据不同的状态设置不同的文本
        switch (orderStatus) {
            case 0:
                viewHolder.orderStatusTv.setText("待支付");
                viewHolder.btnPay.setText("支付");
                // Clears the listener that the cancelled case may have left on this button in a
                // recycled row, so the pay button of a pending order does not show the buy-again
                // toast.
                viewHolder.btnPay.setOnClickListener(null);
                // 待支付时，小时沙漏的显示控制
                if (!TextUtils.isEmpty(orderModel.getHourglass())) {
                    // The hourglass string must be a whole number for Long.parseLong. The timer is
                    // set up and started only when the string is present.
                    long hourglass = Long.parseLong(orderModel.getHourglass());
                    viewHolder.timerTV.init(hourglass);
                    viewHolder.timerTV.start();
                }
                break;
            // Statuses 1, 3, 4, 7 and 8 change only the label; showHideWidget has already hidden
            // or shown their buttons and flags.
            case 1:
                viewHolder.orderStatusTv.setText("支付成功");
                break;
            case 2:
                viewHolder.orderStatusTv.setText("等待收货");
                viewHolder.btnShip.setText("物流详情");
                // Leaves the shipping button with no click handler. The same is done for returns
                // in progress.
                viewHolder.btnShip.setOnClickListener(null);
                break;
            case TYPE_IS_RECE:
                viewHolder.orderStatusTv.setText("已签收");
                break;
            case TYPE_IS_FINISH:
                viewHolder.orderStatusTv.setText("已完成");
                break;
            case TYPE_IS_CANCLE:
                viewHolder.orderStatusTv.setText("已取消");
                viewHolder.btnPay.setText("重新购买");
                // A new listener object is attached on every bind of a cancelled row, replacing
                // whatever the button held before.
                viewHolder.btnPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(mContext, "buy again", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case TYPE_RETURN_ING:
                viewHolder.orderStatusTv.setText("退货中");
                viewHolder.btnShip.setText("物流详情");
                viewHolder.btnShip.setOnClickListener(null);
                break;
            case TYPE_RETURN_SUCCESS:
                viewHolder.orderStatusTv.setText("退货成功");
                break;
            case TYPE_RETURN_FAILED:
                viewHolder.orderStatusTv.setText("退货失败");
                break;
        }
    }

    /**
     * 设置多商品订单中各个商品的图片
     */
    private void setProductPics(Case1ViewHolder viewHolder, int orderStatus, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        Order orderModel = mDataList.get(position);
        List<SizeInfo> productList = orderModel.productList;
        // The container belongs to a recycled row, so it is emptied first; otherwise thumbnails
        // from earlier binds would pile up.
        viewHolder.twoProdContainer.removeAllViews();

        for (SizeInfo orderSizeInfo : productList) {
            // Each product gets its own freshly inflated thumbnail, which the loop adds to the
            // container in list order.
            View layout = inflater.inflate(R.layout.order_multiple_product_item, null);
            SimpleDraweeView imageView = (SimpleDraweeView) layout.findViewById(R.id.image);
            String productImgUrl = orderSizeInfo.productInfo.image;
            // Only a non-empty URL goes through the network loader; other products take the else
            // branch instead.
            if (!TextUtils.isEmpty(productImgUrl)) {
                FrescoImageUtil.displayImgFromNetwork(imageView, productImgUrl);
            } else {
                imageView.setImageURI(FrescoImageUtil.getUriFromNet(""));
            }
            // The product is stored on the thumbnail so the shared click listener can tell which
            // one was tapped.
            layout.setTag(orderSizeInfo);
            layout.setOnClickListener(itemGoodsClicklistener);
            viewHolder.twoProdContainer.addView(layout);
        }
        // Runs after the thumbnails so the status label and buttons match this order as well.
        setText2Widgets(viewHolder, orderStatus, orderModel);
    }

    private View.OnClickListener itemGoodsClicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads back the tag set on the thumbnail in setProductPics.
            OrderSizeInfo goods = (OrderSizeInfo) v.getTag();
            ToastUtils.showToast(goods.toString());
            showProductpreview(goods);
        }
    };

    private void showProductpreview(OrderSizeInfo goods) {
    }

    //----------------------private areas-----------------------
    private void showHideWidget(Case1ViewHolder viewHolder, int orderStatus) {
        // Every listed status sets all four widgets, so nothing is left over from a recycled row.
        // An out-of-range status hits default and changes none of them.
        switch (orderStatus) {
            // 根据订状状态控制按钮显示状态
            case 0: // 待支付
            case TYPE_IS_CANCLE: // 已取消
                viewHolder.btnPay.setVisibility(View.VISIBLE);
                viewHolder.btnShip.setVisibility(View.GONE);
                // Pending and cancelled orders share the pay button, but only pending ones show
                // the countdown.
                if (0 == orderStatus)
                    viewHolder.timerTV.setVisibility(View.VISIBLE);
                else
                    viewHolder.timerTV.setVisibility(View.GONE);
                viewHolder.isFinishFlag.setVisibility(View.GONE);
                break;
            case 2: // 等待收货
            case TYPE_RETURN_ING: // 退货中
                viewHolder.btnPay.setVisibility(View.GONE);
                viewHolder.btnShip.setVisibility(View.VISIBLE);
                viewHolder.timerTV.setVisibility(View.GONE);
                viewHolder.isFinishFlag.setVisibility(View.GONE);
                break;
            case TYPE_IS_FINISH: // 交易完成
                viewHolder.btnPay.setVisibility(View.GONE);
                viewHolder.btnShip.setVisibility(View.GONE);
                viewHolder.timerTV.setVisibility(View.GONE);
                viewHolder.isFinishFlag.setVisibility(View.VISIBLE);
                break;
            case 1: //支付成功
            case TYPE_IS_RECE: // 已签收
            case TYPE_RETURN_SUCCESS: // 退货成功
            case TYPE_RETURN_FAILED: // 退货失败
                viewHolder.btnPay.setVisibility(View.GONE);
                viewHolder.btnShip.setVisibility(View.GONE);
                viewHolder.timerTV.setVisibility(View.GONE);
                viewHolder.isFinishFlag.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 处理字符串为null或""
     *
     * @return 返回"" ，若为null和""
     */
    private String trimStr(String str) {
        // Returns "" for null, empty or whitespace-only text; for example, "  " becomes "". Any
        // other string is returned unchanged, including its own leading or trailing spaces.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim()))
            return "";
        return str;
    }

    /**
     * 订单模型的listview的item缓存
     */
    static class Case1ViewHolder {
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
        @InjectView(R.id.btn_right_ship)
        Button btnShip;
        @InjectView(R.id.sale_remain_text)
        TimeReleaseTextView timerTV;
        @InjectView(R.id.is_finish_flag)
        ImageView isFinishFlag;

        public Case1ViewHolder(View view) {
            // Fills the annotated fields from the row, so the view must come from a layout that
            // holds every injected id.
            ButterKnife.inject(this, view);
        }
    }

}

/*
 * Fills the two-column rows of a favourite-products list, one product per half-row. makeItem
 * inflates a row, builds a ViewHalfHolder for each half and sets the margins. initViewContent then
 * fills one half from a product result or blanks it when there is none. Each half stores the
 * product on its name view and a DeleteInfo on its delete button, and onClick reads those tags
 * back. A product click opens its detail page; a delete click asks for confirmation and then
 * removes the product from the favourites through MyFavorListManager.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.interfaces.IFaverInterface;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.utils.FaverNativeNotificationUtil;
import com.jalsalia.vsmei.base.utils.ImageScaleUtil;
import com.jalsalia.vsmei.base.utils.UIUtils;
import com.jalsalia.vsmei.base.utils.Utils;
import com.jalsalia.vsmei.mine.activity.MyStarActivity;
import com.jalsalia.vsmei.mine.manager.MyFavorListManager;
import com.jalsalia.vsmei.mine.model.model.MyFavorListModel;
import com.jalsalia.vsmei.mine.model.model.MyFavorProductResult;
import com.jalsalia.vsmei.sale.controller.ProductDetailController;
import com.jalsalia.vsmei.sale.helper.CommandHelperUtil;

import java.util.ArrayList;

public class MyFavorSingleBrandAdapter extends MyFavorBaseAdapter {

    ForegroundColorSpan purple = new ForegroundColorSpan(Color.parseColor("#7a2b99"));
    ForegroundColorSpan black = new ForegroundColorSpan(Color.parseColor("#333333"));

    /**
     * Scale from a 720-pixel-wide design to the real screen width; on a 1080-pixel screen the
     * ratio is 1.5.
     */
    private float ratio = (DeviceUtil.getScreenWidth() * 1.f / 720);
    /**
     * These static sizes are shared by every instance and are filled once, in the first makeItem
     * call.
     */
    private static int LEFT_MARGIN;
    private static int MIDDLE_MARGIN;

    private static int ITEM_HEIGHT;

    public MyFavorSingleBrandAdapter(Context context, ArrayList<MyFavorListModel> data) {
        super(context, data);
    }

    @Override
    protected <T> void initViewContent(View half, View whole_item, ViewGroup listView, int position, T result) {
        // The tag was set by makeItem through makeViewHolder, so the half must come from a row
        // built there.
        final ViewHalfHolder holder = (ViewHalfHolder) half.getTag();

        // Hidden first because rows are reused; it is shown again below only in edit mode.
        holder.mask.setVisibility(View.GONE);

        if (result != null) {
            half.setVisibility(View.VISIBLE);
            // double column
            MyFavorProductResult productModel = (MyFavorProductResult) result;

            holder.tip.setVisibility(View.GONE);

            holder.name.setText(productModel.name);
            holder.name.setTag(productModel);

            // The discount text is shown only when agio is non-empty; otherwise a recycled half
            // could still show an old value.
            if (!Utils.isNull(productModel.agio)) {
                holder.rebate.setVisibility(View.VISIBLE);
                holder.rebate.setText(productModel.agio);
            } else {
                holder.rebate.setVisibility(View.GONE);
            }
            String vipPrice = productModel.jalsaliaPrice;
            String rebatePriceMsg = mContext.getString(R.string.brand_item_rebate_price);
            // A parsable price such as "12.5" is turned into a float and put into the resource
            // pattern; an empty or unparsable value like "abc" leaves the VIP price text blank.
            if (!TextUtils.isEmpty(vipPrice)) {
                try {
                    float rebatePrice = Float.parseFloat(vipPrice);
                    rebatePriceMsg = String.format(rebatePriceMsg, Float.valueOf(rebatePrice));
                } catch (NumberFormatException e) {
                    rebatePriceMsg = "";
                }

            } else {
                rebatePriceMsg = "";
            }
            holder.vipPrice.setText(rebatePriceMsg);

            // The market price gets a strike-through from makeViewHolder.
            holder.price.setText("￥" + productModel.marketPrice);
            holder.sellOutImage.setVisibility(View.GONE);
            // Both badges are reset before one is chosen, and the buy-chance badge wins, so a
            // sold-out product that still has a buy chance shows only that badge.
            holder.haveChanceView.setVisibility(View.GONE);

            if (CommandHelperUtil.isHaveBugChance(productModel.stockType)) {
                holder.haveChanceView.setVisibility(View.VISIBLE);
            } else if (productModel.saleOut) {
                holder.sellOutImage.setVisibility(View.VISIBLE);
            }
            FrescoImageUtil.displayImgFromNetwork(holder.thumbnail, productModel.imageURL);
            // Only size_id and product_id are later passed to the favourites manager in onClick.
            DeleteInfo deleteInfo = new DeleteInfo();
            deleteInfo.sn = productModel.brandStoreSn;
            deleteInfo.product_id = productModel.gid;
            deleteInfo.brand_id = productModel.brandId;
            deleteInfo.size_id = productModel.size_id;
            holder.delete.setTag(deleteInfo);
            // In edit mode the tinted mask and the delete button appear, and the button routes
            // clicks to this adapter's onClick.
            if (mStatus == MyStarActivity.StatusList.EDIT) {
                holder.mask.setBackgroundColor(mContext.getResources().getColor(R.color.color_for_mask_rl_edit));
                holder.mask.setVisibility(View.VISIBLE);
                holder.delete.setVisibility(View.VISIBLE);
                holder.delete.setOnClickListener(this);
            } else {
                holder.mask.setBackgroundColor(mContext.getResources().getColor(R.color.color_for_mask_rl_default));
                holder.delete.setVisibility(View.GONE);
            }
            // Reading the height in a posted message defers it until after the current call
            // returns, on the same looper, by which time the half may have been laid out and
            // report a non-zero height.
            Handler myHandler = new Handler(Looper.myLooper());
            myHandler.post(new Runnable() {
                @Override
                public void run() {
                    final int height = half.getHeight();
                    ViewGroup.LayoutParams pa = holder.mask.getLayoutParams();
                    pa.height = height;

                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the empty half's space, so the other half keeps its
            // width. Clearing both tags makes onClick ignore this half: the model lookup finds
            // null and the delete branch is skipped.
            half.setVisibility(View.INVISIBLE);
            holder.delete.setVisibility(View.GONE);
            holder.tip.setVisibility(View.VISIBLE);
            holder.thumbnail.setImageBitmap(null);
            holder.delete.setTag(null);
            holder.name.setTag(null);
        }
    }

    @Override
    protected View makeItem(int positon) {
        ViewHalfHolder holder;
        View border = View.inflate(mContext, R.layout.favor_singleproduct_item, null);
        // The top padding depends on the row position.
        UIUtils.getInstance().setTopPadding(positon, border);

        View half_line_left = border.findViewById(R.id.product_left_item);
        View half_line_right = border.findViewById(R.id.product_right_item);

        ViewHolder view_holder = new ViewHolder();
        holder = makeViewHolder(half_line_left);
        half_line_left.setTag(holder);
        view_holder.left = half_line_left;

        holder = makeViewHolder(half_line_right);
        half_line_right.setTag(holder);
        view_holder.right = half_line_right;

        border.setTag(view_holder);

        // The sizes are computed once from the ratio; with a ratio of 1.5 they are 30, 15 and 630
        // pixels.
        if (LEFT_MARGIN == 0) {
            LEFT_MARGIN = (int) (ratio * 20);
            MIDDLE_MARGIN = (int) (ratio * 10);
            ITEM_HEIGHT = (int) (ratio * 420);
        }

        LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) half_line_left.getLayoutParams();
        // The first row gets no top margin. Later rows get a MIDDLE_MARGIN top margin, which adds
        // to the previous row's bottom margin, so rows sit two MIDDLE_MARGINs apart.
        if (positon == 0) {
            leftParams.setMargins(LEFT_MARGIN, 0, MIDDLE_MARGIN, MIDDLE_MARGIN);
        } else {
            leftParams.setMargins(LEFT_MARGIN, MIDDLE_MARGIN, MIDDLE_MARGIN, MIDDLE_MARGIN);
        }
        LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) half_line_right.getLayoutParams();
        if (positon == 0) {
            rightParams.setMargins(MIDDLE_MARGIN, 0, LEFT_MARGIN, MIDDLE_MARGIN);
        } else {
            rightParams.setMargins(MIDDLE_MARGIN, MIDDLE_MARGIN, LEFT_MARGIN, MIDDLE_MARGIN);
        }
        return border;
    }

    /**
     * Holds the views of one half-row, found once in makeViewHolder and stored as that half's tag.
     */
    private class ViewHalfHolder {
        public SimpleDraweeView thumbnail;
        public TextView price;
        public TextView vipPrice;
        public TextView name;
        public TextView rebate;
        public View mask;
        public View delete;
        public View tip;
        public ImageView sellOutImage;
        public ImageView haveChanceView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_left_item:
            case R.id.product_right_item:
                // The product is read back from the name view's tag, set in initViewContent.
                // Blanked halves carry null there, and products without a brandId are also
                // ignored.
                MyFavorProductResult model = (MyFavorProductResult) ((ViewHalfHolder) v.getTag()).name.getTag();
                if (model == null || TextUtils.isEmpty(model.brandId)) {
                    return;
                }
                ProductDetailController.goToProductDetail(mContext, model.gid, true);
                break;
            case R.id.delete:
                // The tag is null for blanked halves, so nothing happens there.
                if (v.getTag() != null) {
                    final DeleteInfo info = (DeleteInfo) v.getTag();
                    // The confirmation dialog asks whether to remove the product from the
                    // favourites; the left button only closes it.
                    final Dialog dialog = new CustomDialogBuilder(mContext).text("确定要从我的收藏中删除该商品？").leftBtn("取消", null).rightBtn("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only after the manager reports a successful deletion is the product
                            // removed from the native notification util.
                            MyFavorListManager.getInstance().addOrDelToProductFavor(info.size_id, info.product_id, true, new IFaverInterface(){

                                @Override
                                public void addFaverSuccess() {

                                }

                                @Override
                                public void deleteFaverSuccess() {
                                    FaverNativeNotificationUtil.getInstance(BeautyApplication.getBeautyApplication()).delete(info.product_id);
                                }
                            });
                        }
                    }).build();
                    dialog.show();

                }
                break;
            default:
                break;
        }
    }

    /**
     * Finds each child view once so that rebinding a reused row needs no further lookups.
     */
    private ViewHalfHolder makeViewHolder(View view) {
        ViewHalfHolder holder = new ViewHalfHolder();

        holder.thumbnail = (SimpleDraweeView) view.findViewById(R.id.favor_item_image);
        // The thumbnail keeps a fixed aspect ratio from the shared scale option.
        holder.thumbnail.setAspectRatio(ImageScaleUtil.favourProductScaleOption.scale);
        holder.name = (TextView) view.findViewById(R.id.favor_name);

        holder.tip = view.findViewById(R.id.default_tip);
        holder.mask = view.findViewById(R.id.brand_mask);
        holder.delete = view.findViewById(R.id.delete);
        holder.vipPrice = (TextView) view.findViewById(R.id.rebate_price);
        holder.price = (TextView) view.findViewById(R.id.rebate_market);
        holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        holder.rebate = (TextView) view.findViewById(R.id.rebate_value);
        holder.sellOutImage = (ImageView) view.findViewById(R.id.product_sell_out_image);
        holder.haveChanceView = (ImageView) view.findViewById(R.id.have_bug_chance);
        return holder;
    }
}

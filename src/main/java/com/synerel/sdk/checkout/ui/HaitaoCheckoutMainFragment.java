/*
 * Runs the checkout screen for the goods passed in the fragment arguments under "haitao_goods",
 * overriding hooks of NewCheckoutMainFragment. initData reads the goods. requestCheckoutInfo sends
 * area, warehouse, goods, count and any coupon selection from the shared VipPMS controller. On
 * success the coupon row is set to one of four display states, either from the current selection
 * or from a separate coupon-list request. Choosing coupons (onClick) or a PMS_USE_STATE_CHANGED
 * broadcast triggers a fresh checkout request. doSubmit creates the order through gotoPay, and
 * onDestroy drops the coupon use held by the controller.
 */
package com.synerel.sdk.checkout.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sdk.address.Address;
import com.synerel.sdk.address.control.ModifyAddressCallback;
import com.synerel.sdk.address.control.ModifyAddressParam;
import com.synerel.sdk.address.model.entity.AddressInfo;
import com.synerel.sdk.api.VipAPIActionUtil;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.adapter.ViewHolderUtil;
import com.synerel.sdk.base.utils.NumberUtils;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.checkout.model.CheckoutInfo;
import com.synerel.sdk.checkout.model.HaitaoGoodsInfo;
import com.synerel.sdk.checkout.model.request.CheckoutHaitaoInfoParam;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.customui.widget.EllipsizedTextView;
import com.synerel.sdk.pay.Pay;
import com.synerel.sdk.pay.model.entity.OrderModelForPay;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.vippms.Coupon;
import com.synerel.sdk.vippms.VipPMSActionConstants;
import com.synerel.sdk.vippms.VipPMSCreator;
import com.synerel.sdk.vippms.control.callback.SelectPMSCallback;
import com.synerel.sdk.vippms.control.callback.SelectPMSInfo;
import com.synerel.sdk.vippms.control.callback.UsablePMSParam;
import com.synerel.sdk.vippms.model.CouponItem;
import com.synerel.sdk.vippms.model.request.GetHaitaoCouponParam;

import java.util.List;

/**
 * 收银台主界面
 */
public class HaitaoCheckoutMainFragment extends NewCheckoutMainFragment implements View.OnClickListener {


    /**
     * Filled from the arguments in initData and read by the checkout request, the coupon-list
     * request, coupon selection and order submission, none of which check it for null.
     */
    protected HaitaoGoodsInfo mHaitaoGoodsInfo;
    /**
     * Shows the coupon discount total; it is visible only when couponTotal parses to a number
     * above zero.
     */
    private TextView mCoupon_total_value_TV;


    /**
     * Display states of the coupon row passed to refreshUIByStatus; state 0 is applied in initView
     * before any data has arrived.
     */
    private final int STATUS_0_DEFAULT = 0;
    private final int STATUS_1_SELECTPMS = 1;
    private final int STATUS_2_NOLIST = 2;
    private final int STATUS_3_HAVELIST = 3;

    /**
     * jihuo is shown only in state 2 (empty coupon list); canuse is shown only in state 3, with
     * the usable count.
     */
    private TextView cartActiveGiftLabel, jihuo, canuse;
    private TextView cartActiveGiftCancel, cartActiveGiftModify;
    private LinearLayout cartActiveModifyLayout;
    /**
     * selectCouponandcardList holds the rows rebuilt by addCouponItem; its container is visible
     * only in state 1.
     */
    private LinearLayout selectCouponListContainer, selectCouponandcardList;


    @Override
    protected int provideLayoutResId() {
        return R.layout.sdk_fragment_haitao_checkout_main;
    }


    @Override
    protected String[] provideBroadcastActions() {
        // Adds PMS_USE_STATE_CHANGED to the base actions so that changes in coupon use reach
        // onReceiveBroadcast.
        return VipAPIActionUtil.appendActions(super.provideBroadcastActions(), VipPMSActionConstants.PMS_USE_STATE_CHANGED);
    }

    @Override
    protected void onReceiveBroadcast(String action, Intent intent) {
        // A change in coupon use re-requests checkout info so amounts and the coupon row follow
        // the new selection; every other action goes to the base class.
        if (VipPMSActionConstants.PMS_USE_STATE_CHANGED.equals(action)) {
            requestCheckoutInfo();
        } else {
            super.onReceiveBroadcast(action, intent);
        }
    }


    @Override
    protected void updatePayTypeViewForNonSelectMode() {
        // The pay list is shown only when both amounts and a selected address exist; otherwise the
        // pay fragment and order model are cleared so nothing stale stays behind.
        CheckoutInfo.AmountTotalInfo amountTotal = mCheckoutInfo == null ? null : mCheckoutInfo.amount;
        if (amountTotal == null) {
            mPayListContainer_Layout.setVisibility(View.GONE);
            mPayTypeSelectFragment = null;
            mOrderModelForPay = null;
            return;
        }

        AddressInfo seletedAddress = mSelectedAddressInfo;
        if (seletedAddress == null) {
            mPayListContainer_Layout.setVisibility(View.GONE);
            mPayTypeSelectFragment = null;
            mOrderModelForPay = null;
        } else {
            mPayListContainer_Layout.setVisibility(View.VISIBLE);
            // The order model carries payTotal, suppliers, warehouse, the address's area and id,
            // the haitao flag and a constant 1, and Pay.generatPayTypeView places the pay-type
            // view into the container.
            mOrderModelForPay = new OrderModelForPay(amountTotal.payTotal, amountTotal.getSuppliers(), CartSupport.getWarehouse(getActivity()),
                    seletedAddress.areaId, seletedAddress.addressId, hasHaitaoGoods(), 1);
            mPayTypeSelectFragment = Pay.generatPayTypeView(getFragmentManager(), R.id.checkout_pay_list_container_frt, mOrderModelForPay);
            mPayListContainer_Layout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        cartActiveGiftLabel = (TextView) rootView.findViewById(R.id.cart_active_gift_label);
        jihuo = (TextView) rootView.findViewById(R.id.jihuo);
        canuse = (TextView) rootView.findViewById(R.id.canuse);

        cartActiveGiftCancel = (TextView) rootView.findViewById(R.id.cart_active_gift_cancel);
        cartActiveGiftModify = (TextView) rootView.findViewById(R.id.cart_active_gift_modify);
        // ORing in UNDERLINE_TEXT_FLAG keeps the existing paint flags and only adds the underline.
        cartActiveGiftCancel.setPaintFlags(cartActiveGiftCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        cartActiveGiftModify.setPaintFlags(cartActiveGiftModify.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        cartActiveGiftCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only asks the shared controller to drop coupon use; this listener does
                // not refresh the screen itself.
                VipPMSCreator.getVipPMSController().cancelHaitaoUse(getActivity());
            }
        });
        // The modify link and the coupon row (see initListener) share this fragment's onClick,
        // which opens coupon selection whatever view was tapped.
        cartActiveGiftModify.setOnClickListener(this);
        cartActiveModifyLayout = (LinearLayout) rootView.findViewById(R.id.cart_active_modify_layout);
        selectCouponListContainer = (LinearLayout) rootView.findViewById(R.id.select_coupon_list_container);
        selectCouponandcardList = (LinearLayout) rootView.findViewById(R.id.select_couponandcard_list);
        //优惠券进入时界面默认:不显示,不显示,不显示,不显示
        refreshUIByStatus(STATUS_0_DEFAULT,0,0);
        TextView account_label = ((TextView) rootView.findViewById(R.id.cart_main_info_account_label));
        account_label.setText("支付");
        mCoupon_total_value_TV = (TextView) rootView.findViewById(R.id.checkout_coupon_total_value_tv);
    }

    /**
     * @param status          当前该显示的模型
     * @param totalCount      优惠券总数
     * @param selectCouponNum 已选择的优惠券张数
     */
    private void refreshUIByStatus(int status, int totalCount, int selectCouponNum) {
        // Each state sets the label, jihuo, canuse, the modify layout and the selected-list
        // container; a status outside 0..3 leaves every view unchanged.
        switch (status) {
            case STATUS_0_DEFAULT://使用卡券-不显示,不显示,不显示,不显示
                cartActiveGiftLabel.setVisibility(View.VISIBLE);
                cartActiveGiftLabel.setText("使用卡券");
                jihuo.setVisibility(View.GONE);
                canuse.setVisibility(View.GONE);
                cartActiveModifyLayout.setVisibility(View.GONE);
                selectCouponListContainer.setVisibility(View.GONE);
                break;
            case STATUS_1_SELECTPMS: //当前已选优惠券状态(已使用 x 张卡券-不显示,显示,显示,显示)
                cartActiveGiftLabel.setVisibility(View.VISIBLE);
                cartActiveGiftLabel.setText("已使用 " + selectCouponNum + " 张卡券");
                jihuo.setVisibility(View.GONE);
                canuse.setVisibility(View.GONE);
                cartActiveModifyLayout.setVisibility(View.VISIBLE);
                selectCouponListContainer.setVisibility(View.VISIBLE);
                // The selected rows are rebuilt only when the controller's current selection is
                // valid; otherwise rows from an earlier refresh stay in the list.
                SelectPMSInfo selectPMSInfo = VipPMSCreator.getVipPMSController().getCurrentUsedSelectHaitaoPMSInfo();
                if (selectPMSInfo != null && selectPMSInfo.isValid()) {
                    addCouponItem(selectCouponandcardList, selectPMSInfo);
                }

                break;
            case STATUS_2_NOLIST:

                cartActiveGiftLabel.setVisibility(View.VISIBLE);
                cartActiveGiftLabel.setText("使用卡券");
                jihuo.setVisibility(View.VISIBLE);
                canuse.setVisibility(View.GONE);
                cartActiveModifyLayout.setVisibility(View.GONE);
                selectCouponListContainer.setVisibility(View.GONE);
                break;
            case STATUS_3_HAVELIST:
                cartActiveGiftLabel.setVisibility(View.VISIBLE);
                cartActiveGiftLabel.setText("使用卡券");
                jihuo.setVisibility(View.GONE);
                canuse.setVisibility(View.VISIBLE);
                canuse.setText(totalCount + "张可用");
                cartActiveModifyLayout.setVisibility(View.GONE);
                selectCouponListContainer.setVisibility(View.GONE);
                break;


        }


    }

    /**
     * 展开显示已选优惠券,不可收起
     */
    private void addCouponItem(ViewGroup viewGroup, SelectPMSInfo selectPMSInfo) {
        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        viewGroup.removeAllViews();
        for (CouponItem card : selectPMSInfo.selectedCoupon) {
            View backView = LayoutInflater.from(getActivity()).inflate(R.layout.coupon_card_infor_item, viewGroup, false);
            TextView money_txt = ViewHolderUtil.get(backView, R.id.money_txt);
            TextView type_text = ViewHolderUtil.get(backView, R.id.type_text);
            type_text.setVisibility(View.VISIBLE);
            type_text.setText("优惠券");
            EllipsizedTextView coupon_descript = ViewHolderUtil.get(backView, R.id.coupon_descript);
            money_txt.setVisibility(View.VISIBLE);
            // The amount goes through the sdk_cart_hitao_coupon_totlal format string with
            // couponFav as its argument.
            money_txt.setText(getString( R.string.sdk_cart_hitao_coupon_totlal,card.couponFav));
            // The field name is appended in brackets only when non-empty, e.g. description "10
            // off" and field "Beauty" give "10 off[Beauty]".
            String productField = "";
            if(!TextUtils.isEmpty(card.couponFieldName)) {
                productField = "[" + card.couponFieldName + "]";
            }
            coupon_descript.setText(card.couponFavDesc + productField);
            viewGroup.addView(backView);
        }

    }

    @Override
    protected void setSelectedAddressInfoWhenChanged(AddressInfo addressInfo) {
        super.setSelectedAddressInfoWhenChanged(addressInfo);
        // After an address change the scroll view returns to the top.
        mMain_SV.scrollTo(0, 0);
    }

    @Override
    protected void initData(View rootView, Bundle savedInstanceState) {
        super.initData(rootView, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key leaves the field null, which the next check handles.
            mHaitaoGoodsInfo = (HaitaoGoodsInfo) bundle.getSerializable("haitao_goods");
        }

        if (mHaitaoGoodsInfo == null) {
            // Without goods info no request can be built, so the hosting activity is finished.
            getActivity().finish();
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Tapping the whole coupon row opens coupon selection through onClick.
        mRootView.findViewById(R.id.checkout_pms_container_rlt_new).setOnClickListener(this);
    }


    @Override
    protected void initAddressListenerForNonSelectMode() {
        super.initAddressListenerForNonSelectMode();

        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the edit entry reacts; it opens the address edit flow to fill in the ID
                // card.
                if (v.getId() == R.id.consignee_item_edit_llt) {//编辑身份证

                    onIdcardEditClicked();
                }
            }
        };

        mCurrentAddress_Layout.findViewById(R.id.consignee_item_edit_llt).setOnClickListener(clickListener);
    }

    @Override
    protected void requestCheckoutInfo() {
        // The context is captured once so both callbacks hide the progress shown on the same
        // activity.
        final Context context = getActivity();
        showProgress(context);

        CheckoutHaitaoInfoParam haitaoInfoParam = new CheckoutHaitaoInfoParam();
        haitaoInfoParam.setAreaId(mAreaId);
        haitaoInfoParam.setWarehouse(CartSupport.getWarehouse(context));
        haitaoInfoParam.setGoods(mHaitaoGoodsInfo.getGoods());
        haitaoInfoParam.setGoodsNum(mHaitaoGoodsInfo.getGoodsNum());
        SelectPMSInfo selectPMSInfo = VipPMSCreator.getVipPMSController().getCurrentUsedSelectHaitaoPMSInfo();
        // The favourable id, brand coupon and coupon type are set only when a selection exists;
        // otherwise the request leaves them unset.
        if (selectPMSInfo != null) { //放入三个优惠券参数
            haitaoInfoParam.setFavourableId(selectPMSInfo.favourableId);
            haitaoInfoParam.setBrandCoupon(selectPMSInfo.brandCoupon);
            haitaoInfoParam.setCouponType(selectPMSInfo.couponType);
        }

        // Both callbacks hide progress before delegating to the base handlers, so the spinner ends
        // on success and on failure.
        mCheckoutController.requestCheckoutInfo(haitaoInfoParam, new VipAPICallback() {

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                hideProgress(context);
                onRequestCheckoutInfoSuccess(context, result);
            }

            @Override
            public void onFailed(VipAPIStatus apiStatus) {
                super.onFailed(apiStatus);
                hideProgress(context);
                onRequestCheckoutInfoFailed(context, apiStatus);
            }
        });

    }

    protected void onIdcardEditClicked() {
        // Opens the address edit flow for the current address; a modified result replaces the
        // selection and redraws the address view, and cancelling changes nothing.
        ModifyAddressParam addressParam = new ModifyAddressParam(mSelectedAddressInfo, true);

        Address.modifyAddress(getActivity(), addressParam, new ModifyAddressCallback() {

            @Override
            public void onUserCanceled() {
            }

            @Override
            public void onAddressModified(AddressInfo modifiedInfo) {
                mSelectedAddressInfo = modifiedInfo;
                updateAddressView();
            }
        });
    }

    @Override
    protected void doSubmit() {
        final Context context = getActivity();
        // Progress is shown through CartSupport and hidden through this fragment's hideProgress in
        // both callbacks.
        CartSupport.showProgress(context);
        // Submits address id, goods, goods count and the chosen pay model; the result is handed to
        // the base onCreateOrderSuccess or onCreateOrderFailed.
        mCheckoutController.gotoPay(context, mAddressId, mHaitaoGoodsInfo.getGoods(), mHaitaoGoodsInfo.getGoodsNum(), mPaySelectModel, new VipAPICallback() {

            @Override
            public void onSuccess(Object result) {
                hideProgress(context);
                onCreateOrderSuccess(context, result);
            }

            @Override
            public void onFailed(VipAPIStatus apiStatus) {
                hideProgress(context);
                onCreateOrderFailed(context, apiStatus);
            }
        });
    }

    @Override
    protected void onRequestCheckoutInfoSuccess(Context context, Object result) {
        super.onRequestCheckoutInfoSuccess(context, result);
        // couponTotal is parsed with default 0, so "12.50" is shown through the format string
        // while "0" or an unparsable value hides the view.
        CheckoutInfo.AmountTotalInfo amountTotal = mCheckoutInfo != null && mCheckoutInfo.amount != null ? mCheckoutInfo.amount : null;
        if (amountTotal != null) {
            if (NumberUtils.getDouble(amountTotal.couponTotal, 0) > 0) {
                String format = getString(R.string.sdk_cart_hitao_coupon_totlal);
                mCoupon_total_value_TV.setText(String.format(format, amountTotal.couponTotal));
                mCoupon_total_value_TV.setVisibility(View.VISIBLE);
            } else
                mCoupon_total_value_TV.setVisibility(View.GONE);
        } else
            mCoupon_total_value_TV.setVisibility(View.GONE);

        // With no selection the coupon-list request decides between states 2 and 3; with one,
        // state 1 shows its coupon count, e.g. two coupons give "已使用 2 张卡券".
        SelectPMSInfo selectPMSInfo = VipPMSCreator.getVipPMSController().getCurrentUsedSelectHaitaoPMSInfo();
        if (selectPMSInfo == null) {
            //如果selectPMSInfo == null,重新走刷新优惠券界面的逻辑
            requestHaitaoCompoun();

        } else { //该刷新已使用优惠券的界面
            refreshUIByStatus(STATUS_1_SELECTPMS, 0, selectPMSInfo.selectedCoupon.size());
        }
    }

    /**
     * 请求一次优惠券列表的接口,用以判定展示的状态 2:无可用,显示激活;3:有可用
     */

    protected void requestHaitaoCompoun() {
        GetHaitaoCouponParam param = new GetHaitaoCouponParam();
        // The coupon list is requested for the session user's secret and token and the goods ids
        // and counts from mHaitaoGoodsInfo.
        param.userSecret = Session.getUserEntity().userSecret;
        param.userToken = Session.getUserEntity().userToken;
        param.goodsNum = mHaitaoGoodsInfo.getGoodsNum();
        param.sizeId = mHaitaoGoodsInfo.getGoods();

        Coupon.requestCouponList(param, new VipAPICallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // A non-empty list selects state 3 with its size, e.g. 4 coupons show "4张可用"; a
                // null or empty result selects state 2.
                if (result != null && !((List<CouponItem>) result).isEmpty() && ((List<CouponItem>) result).size() > 0) {
                    //如果不为空,切没有被选
                    refreshUIByStatus(STATUS_3_HAVELIST, ((List) result).size(), 0);
                } else {//如果为空
                    refreshUIByStatus(STATUS_2_NOLIST, 0, 0);
                }

            }

            @Override
            public void onFailed(VipAPIStatus apiStatus) {
                // On failure the coupon row keeps whatever state it had before.
                super.onFailed(apiStatus);
            }


        });
    }

    @Override
    protected void updateMoneyDetailView() {
        CheckoutInfo.AmountTotalInfo amountTotal = mCheckoutInfo != null && mCheckoutInfo.amount != null ? mCheckoutInfo.amount : null;
        if (amountTotal == null) {

            // With no amounts every money field is cleared, the sum and discount sections hidden,
            // the countdown stopped and freights cleared.
            mGoods_total_value_TV.setText(null);

            mFavActive_total_layout.setVisibility(View.GONE);
            mFavActive_total_value_TV.setText(null);

            mGiftCard_total_value_TV.setText(null);

            mSum_TV.setText(null);

            mSaved_TV.setText(null);
            mCheckou_sum_Layout.setVisibility(View.GONE);

            mSubmitCountDown_TV.stop();

            updateFreights(null);
        } else {

            mGoods_total_value_TV.setText(String.format(mMoneyFormat, amountTotal.goodsTotal));

            boolean hasActiveFavTotal = amountTotal.hasActiveFavTotal();
            if (hasActiveFavTotal) {
                mFavActive_total_value_TV.setText(String.format(mMoneyMinusFormat, amountTotal.activeFavTotal));
                mFavActive_total_layout.setVisibility(View.VISIBLE);
            } else {
                mFavActive_total_value_TV.setText(null);
                mFavActive_total_layout.setVisibility(View.GONE);
            }

            // The coupon total is shown with a leading "-" in front of the formatted amount, under
            // the label "卡券优惠：".
            mGiftCard_total_value_TV.setText("-" + String.format(mMoneyFormat, amountTotal.couponTotal));
            checkoutGiftcardTotalTv = (TextView) mGiftCard_total_layout.findViewById(R.id.checkout_giftcard_total_tv);
            checkoutGiftcardTotalTv.setText("卡券优惠：");

            mSum_TV.setText(String.format(mMoneyFormat, amountTotal.payTotal));

            mSaved_TV.setText(String.format(mMoneyFormat, amountTotal.savingGoodsTotal));
            mCheckou_sum_Layout.setVisibility(View.VISIBLE);

            mCheckou_sum_Layout.setVisibility(View.VISIBLE);

            // Each refresh with amounts restarts the countdown at 20 minutes, 20 × 60 × 1000 =
            // 1,200,000 ms.
            mSubmitCountDown_TV.startInTimeMillis(20 * 60 * 1000L);

            updateFreights(amountTotal.amountList);
        }

        if (amountTotal != null) {
            // The coupon row is hidden only when couponTotal is null or exactly the string "0";
            // with no amounts its visibility is left as it was.
            if (amountTotal.couponTotal != null && !amountTotal.couponTotal.equals("0")) {
                mGiftCard_total_layout.setVisibility(View.VISIBLE);
            } else {
                mGiftCard_total_layout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void updateAddressViewForNonSelectMode() {
        super.updateAddressViewForNonSelectMode();
        // Outside list mode the ID verification prompt appears when the selected address has no ID
        // card, and the edit entry is always made visible.
        if (!mIsShowingList) {
            if (mSelectedAddressInfo != null && !mSelectedAddressInfo.hasIdCard()) {
                mIdVerify_Layout.setVisibility(View.VISIBLE);
            }
            mCurrentAddress_Layout.findViewById(R.id.consignee_item_edit_llt).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        // goodsTotal carries the goods count as a string, e.g. count 3 gives "3"; payTotal and
        // supplierId are set only once amounts have loaded.
        UsablePMSParam param = new UsablePMSParam();
        param.goodsTotal = "" + mHaitaoGoodsInfo.getGoodsNum();
        if (mCheckoutInfo != null && mCheckoutInfo.amount != null ) {
            param.payTotal = mCheckoutInfo.amount.payTotal;
            param.supplierId = mCheckoutInfo.amount.getSuppliers();
        }

        // A selection re-requests checkout info so amounts and the coupon row follow it;
        // cancelling leaves everything unchanged.
        VipPMSCreator.getVipPMSController().enterSelectHaitaoPMS(getActivity(), param, mHaitaoGoodsInfo, new SelectPMSCallback() {
            @Override
            public void onSelected(SelectPMSInfo selectPMSInfo) {
                requestCheckoutInfo();
            }

            @Override
            public void onUserCancel() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the haitao coupon use held by the shared controller when this screen is destroyed.
        VipPMSCreator.getVipPMSController().cancelUseHaitao(getActivity());
    }
}

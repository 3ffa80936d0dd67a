/*
 * Shows the user's addresses on the checkout page. Each row has the consignee, mobile number, full
 * address, an optional delivery hint and a radio showing whether the address is current. getView
 * inflates or reuses a row, findViews points the shared view fields at that row through
 * ViewHolderUtil, and initData fills them. Because those fields are overwritten on every call,
 * they hold only the row being drawn. When ID verification is required, addresses without an ID
 * card show a verify entry and a different edit label. Editing opens the address editor and
 * reports the modified address to the AddressSelectListener; the verify success and cancel hooks
 * are empty protected methods.
 */
package com.synerel.sdk.checkout.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.synerel.sdk.address.Address;
import com.synerel.sdk.address.control.ModifyAddressCallback;
import com.synerel.sdk.address.control.ModifyAddressParam;
import com.synerel.sdk.address.model.entity.AddressInfo;
import com.synerel.sdk.base.adapter.ViewHolderUtil;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.checkout.CheckoutCreator;
import com.synerel.sdk.checkout.control.CheckoutIdcardVerifyCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算中心的地址适配器, 支持验证身份证
 *
 */
public class CheckoutAddressListAdapter extends BaseAdapter {
    /**
     * Two tag keys let each clickable view carry both its row position and its AddressInfo, which
     * the click handlers read back.
     */
    private final int TAG_POS = R.id.tag_first;
    private final int TAG_DATA = R.id.tag_second;

    public interface AddressSelectListener {
        public void onAddressSelect(AddressInfo addressInfo);
    }

    private AddressSelectListener addressSelectListener;

    public void setAddressSelectListener(AddressSelectListener addressSelectListener) {
        this.addressSelectListener = addressSelectListener;
    }

    protected Context mContext;

    /**
     * setData clears this list and copies into it. Later changes to the caller's list therefore do
     * not show until setData is called again.
     */
    protected final List<AddressInfo> mContentData = new ArrayList<AddressInfo>(5);

    protected boolean mNeedVerifyIdCard = false;

    protected View mIdCardVerify_Layout;
    protected TextView mName_TV, mMobile_TV, mAddress_TV, mTransport_TV, mEditLabel_TV;
    protected String mEditLabel, mEditWithVerifyLabel;
    protected RadioButton mSelState_RB;
    protected View mEdit_Layout;

    public CheckoutAddressListAdapter(Context context) {
        this.mContext = context;
        mEditLabel = context.getString(R.string.checkout_address_item_edit_label);
        mEditWithVerifyLabel = context.getString(R.string.checkout_address_item_edit_withidverify_label);
    }

    /**
     * 设置内容数据
     *
     * @param addressInfoList 要显示的数据列表
     */
    public void setData(List<AddressInfo> addressInfoList) {
        mContentData.clear();
        // A null list leaves the adapter empty and still refreshes the view.
        if (addressInfoList != null) {
            mContentData.addAll(addressInfoList);
        }

        notifyDataSetChanged();
    }

    /**
     * This does not call notifyDataSetChanged, so the flag affects only rows drawn afterwards. Set
     * it before setData or refresh the list afterwards.
     */
    public void setNeedVerifyIdCard(boolean needVerifyIdCard) {
        mNeedVerifyIdCard = needVerifyIdCard;
    }

    @Override
    public int getCount() {
        return mContentData.size();
    }

    @Override
    public AddressInfo getItem(int position) {
        return mContentData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever setData replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row may still carry another address's tags, listeners and visibility.
        // findViews and initData therefore reset them on every call.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sdk_checkout_address_item, parent, false);

        findViews(position, convertView);

        initData(position, convertView);

        return convertView;
    }

    protected void findViews(int position, View convertView) {
        mName_TV = ViewHolderUtil.get(convertView, R.id.consignee_item_name_tv);
        mMobile_TV = ViewHolderUtil.get(convertView, R.id.consignee_item_mobile_tv);
        mAddress_TV = ViewHolderUtil.get(convertView, R.id.consignee_item_address_tv);
        mTransport_TV = ViewHolderUtil.get(convertView, R.id.consignee_item_transport_tv);
        mSelState_RB = ViewHolderUtil.get(convertView, R.id.consignee_item_selstate_rb);
        mIdCardVerify_Layout = ViewHolderUtil.get(convertView, R.id.consignee_item_idverify_llt);

        mEdit_Layout = ViewHolderUtil.get(convertView, R.id.consignee_item_edit_llt);
        mEditLabel_TV = ViewHolderUtil.get(convertView, R.id.consignee_item_edit_tv);

        mSelState_RB.setVisibility(View.VISIBLE);
        // Selection is shown only through the radio's checked state; the radio itself ignores
        // taps.
        mSelState_RB.setClickable(false); // RadioButton不接收点击事件

        mEdit_Layout.setVisibility(View.VISIBLE);

    }

    protected void initData(int position, View convertView) {
        AddressInfo addressInfo = getItem(position);

        // 选择框状态
        mSelState_RB.setChecked(addressInfo.isCurrent);

        // 验证身份证布局
        if (mNeedVerifyIdCard) {
            // Removing the listener as well as hiding the entry keeps a recycled row from an
            // unverified address from holding a stale handler.
            if (addressInfo.hasIdCard()) {
                mIdCardVerify_Layout.setVisibility(View.GONE);
                mIdCardVerify_Layout.setOnClickListener(null);
            } else {
                mIdCardVerify_Layout.setTag(TAG_POS, position);
                mIdCardVerify_Layout.setTag(TAG_DATA, addressInfo);
                mIdCardVerify_Layout.setVisibility(View.VISIBLE);
                mIdCardVerify_Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onIdVerifyClicked(v);
                    }
                });
            }
        } else {
            if (mIdCardVerify_Layout != null) { // 布局中可能没有验证身份证的视图
                mIdCardVerify_Layout.setVisibility(View.GONE);
                mIdCardVerify_Layout.setOnClickListener(null);
            }
        }

        // 编辑布局
        mEdit_Layout.setTag(TAG_POS, position);
        mEdit_Layout.setTag(TAG_DATA, addressInfo);
        // Example: with verification required and no ID card, the row shows mEditWithVerifyLabel;
        // every other case shows mEditLabel.
        if (mNeedVerifyIdCard && !addressInfo.hasIdCard()) {
            mEditLabel_TV.setText(mEditWithVerifyLabel);
        } else {
            mEditLabel_TV.setText(mEditLabel);
        }
        mEdit_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditClicked(v);
            }
        });

        // 姓名
        mName_TV.setText(addressInfo.consignee);
        // .. 手机号
        mMobile_TV.setText(addressInfo.mobile);
        // .. 地址
        mAddress_TV.setText(addressInfo.getFullAddressName());

        // 配送
        String transportDayHintText = addressInfo.getTransportDayHintText();
        // A null or empty hint hides the line and clears its text, so a recycled row shows no
        // stale hint.
        if (TextUtils.isEmpty(transportDayHintText)) {
            mTransport_TV.setText(null);
            mTransport_TV.setVisibility(View.GONE);
        } else {
            mTransport_TV.setText(transportDayHintText);
            mTransport_TV.setVisibility(View.VISIBLE);
        }
    }

    protected void onIdVerifyClicked(View v) {
        // The address comes from the view's tag rather than from the position, and is passed to
        // the verify screen under the "address" extra.
        Intent intent = new Intent().putExtra("address", (AddressInfo) v.getTag(TAG_DATA));
        CheckoutCreator.getCheckoutFlow().enterCheckoutIdCardVerify(mContext, intent,
                new CheckoutIdcardVerifyCallback() {
                    @Override
                    public void onSuccess() {
                        onVerifyCardSuccess();
                    }

                    @Override
                    public void onCanceled() {
                        onVerifyCardCancel();
                    }
                });
    }

    /**
     * Both verify hooks are empty here, so a finished verification changes nothing in this
     * adapter.
     */
    protected void onVerifyCardSuccess() {
    }

    protected void onVerifyCardCancel() {
    }

    /**
     * The edit screen receives the tagged address together with the same verification flag this
     * list uses.
     */
    protected void onEditClicked(View v) {
        // 打开修改地址页面
        ModifyAddressParam addressParam = new ModifyAddressParam((AddressInfo) v.getTag(TAG_DATA), mNeedVerifyIdCard);
        Address.modifyAddress(mContext, addressParam, new ModifyAddressCallback() {
            @Override
            public void onAddressModified(AddressInfo addressModifiedInfo) {
                CheckoutAddressListAdapter.this.onAddressModified(addressModifiedInfo);
            }

            @Override
            public void onUserCanceled() {

            }
        });
    }

    /**
     * An edited address is reported through the same callback as a selection. With no listener
     * set, the edit result is simply not passed on.
     */
    protected void onAddressModified(AddressInfo addressModifiedInfo) {
        if (addressSelectListener != null)
            addressSelectListener.onAddressSelect(addressModifiedInfo);
    }

}

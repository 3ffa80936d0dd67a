/*
 * Renders the supplier header row of the cart list and installs its own data transfer so that
 * items are built as supplier, goods and activity entries. getSupplierSectionView inflates the
 * header layout when needed, then binds the views before filling them. The two steps share the
 * supplierRootView, supplier_tv and supplierIcon_iv fields, so findSupplierSectionViews must run
 * before initSupplierSection for each row.
 */
package com.jalsalia.vsmei.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.base.adapter.ViewHolderUtil;
import com.synerel.sdk.cart.model.entity.cart.GoodsGroup;
import com.synerel.sdk.cart.model.entity.cart.SupplierInfo;
import com.synerel.sdk.cart.ui.adapter.CartGoodsListAdapter;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;

public class WMCartGoodsListAdapter extends CartGoodsListAdapter {
    /**
     * Icon of the most recently bound supplier row; reassigned on every findSupplierSectionViews
     * call.
     */
    protected SimpleDraweeView supplierIcon_iv;

    public WMCartGoodsListAdapter(Context context) {
        super(context);
        // Installs the transfer that turns each supplier into header, goods and activity entries.
        mCartGoodsListAdapterDataTransfer = new WMCartGoodsListAdapterDataTransfer();
    }

    @Override
    protected View getSupplierSectionView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // A recycled row is reused as it is; only a null convertView causes inflation.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sdk_adapter_cart_main_supplier_section, parent, false);
        }

        findSupplierSectionViews(position, convertView);

        initSupplierSection(position, convertView);

        return convertView;
    }

    @Override
    protected void findSupplierSectionViews(int position, View convertView) {
        supplierRootView = convertView;
        supplier_tv = (TextView) ViewHolderUtil.get(convertView, R.id.cart_supplier_section_name_tv);
        supplierIcon_iv = (SimpleDraweeView) ViewHolderUtil.get(convertView, R.id.cart_supplier_section_icon_iv);
        // The ratio is width over height, so an icon 160 px wide is drawn 100 px tall.
        supplierIcon_iv.setAspectRatio(1.6f);
    }

    @Override
    protected void initSupplierSection(int position, View convertView) {
        SupplierInfo supplierInfo = (SupplierInfo) getItemData(position);

        if (supplierInfo.isVIPSupplier()) {
            supplierIcon_iv.setVisibility(View.GONE);
            supplier_tv.setText(mContext.getString(R.string.cart_supplier_from_vip));
        } else {
            // The icon is shown only when the first brand group has a non-null icon; a null or
            // empty brand list falls back to the label built from the supplier name.
            if (supplierInfo.getBrandList() != null && supplierInfo.getBrandList().size() > 0 && ((GoodsGroup) supplierInfo.getBrandList().get(0)).icon != null) {
                GoodsGroup goodsGroup = (GoodsGroup) supplierInfo.getBrandList().get(0);
                supplierIcon_iv.setVisibility(View.VISIBLE);
                FrescoImageUtil.displayImgFromNetwork(supplierIcon_iv, goodsGroup.icon);
                supplier_tv.setText(mContext.getString(R.string.cart_supplier_from_haitao, goodsGroup.title));

            } else {
                supplierIcon_iv.setVisibility(View.GONE);
                supplier_tv.setText(mContext.getString(R.string.cart_supplier_from_others, supplierInfo.getSupplierName()));
            }
        }
    }
}

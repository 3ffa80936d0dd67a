/*
 * Adds the courier name, waybill number and logistics records to the order detail screen. It shows
 * the logistics section the parent hides and fills it on every redraw, after the parent's common
 * fields.
 */
package com.synerel.sdk.cart.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.synerel.sdk.cart.R;
import com.synerel.sdk.cart.common.view.NoScrollListView;
import com.synerel.sdk.cart.ui.adapter.CartAdapterCreator;
import com.synerel.sdk.cart.ui.adapter.LogisticsListAdapater;
import com.synerel.sdk.custom.ISDKAdapterCreator;

/**
 * 待收货订单详情：另显示快递公司、运单号和物流记录
 */
public class OrderUnReceiveDetailFragment extends OrderDetailFragment {

	protected TextView mTransportName_TV, mTransportNo_TV;

	protected LogisticsListAdapater mLogisticsAdapter;

	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		rootView.findViewById(R.id.order_detail_logistics_layout).setVisibility(View.VISIBLE);
		mTransportName_TV = (TextView) rootView.findViewById(R.id.order_detail_transport_name_tv);
		mTransportNo_TV = (TextView) rootView.findViewById(R.id.order_detail_transport_no_tv);
		// The logistics adapter is attached to its list once here; later redraws only give it new
		// data through setData.
		mLogisticsAdapter = CartAdapterCreator.getInstance().createAdapter(getActivity(),
				ISDKAdapterCreator.SDKAdapterType.SDK_ADAPTER_TYPE_LOGISTICS_LIST);
		((NoScrollListView) rootView.findViewById(R.id.order_detail_logistics_lv)).setAdapter(mLogisticsAdapter);
	}

	@Override
	protected void updateOrderView() {
		// super fills the common fields first. This then reads the same mOrder, so after the
		// detail reply replaces it the logistics also update.
		super.updateOrderView();
		mTransportName_TV.setText(mOrder.transportName);
		mTransportNo_TV.setText(mOrder.transportNo);
		mLogisticsAdapter.setData(mOrder.logistics);
	}
}

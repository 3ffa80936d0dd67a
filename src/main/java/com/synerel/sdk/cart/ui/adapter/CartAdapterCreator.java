/*
 * Single factory that builds list adapters by SDKAdapterType, used by cart, order, address and
 * coupon screens. It gives a custom creator registered with SDKAdapterFactory the first chance,
 * then falls back to the SDK's built-in adapters.
 */
package com.synerel.sdk.cart.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.synerel.sdk.checkout.ui.CheckoutAddressListAdapter;
import com.synerel.sdk.custom.ISDKAdapterCreator;
import com.synerel.sdk.custom.SDKAdapterFactory;
import com.synerel.sdk.returngoods.ui.adapter.ReturnGoodsListAdapter;
import com.synerel.sdk.vippms.ui.adapter.CouponListAdapter;
import com.synerel.sdk.vippms.ui.adapter.UsableCouponListAdapter;

/**
 * ClassName:CartAdapterCreator
 * 
 */
public class CartAdapterCreator implements ISDKAdapterCreator {

	private static CartAdapterCreator instance;

	/**
	 * The instance is created lazily on the first call and reused after that.
	 */
	public static CartAdapterCreator getInstance() {
		if (instance == null) {
			instance = new CartAdapterCreator();
		}
		return instance;
	}

	/**
	 * The cast to T is unchecked, so the caller must ask for a type that matches the adapter class
	 * built for that SDKAdapterType. Otherwise a ClassCastException appears at the call site.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> T createAdapter(Context context, SDKAdapterType type) {
		// 1.从定制创建
		T adapter = null;
		ISDKAdapterCreator customCreator = SDKAdapterFactory
				.getCartCustomAdapterCreator();
		if (customCreator != null) {
			adapter = customCreator.createAdapter(context, type);
		}
		// 2.本地创建
		if (adapter == null) {
			adapter = (T) createDefaultAdapter(context, type);
		}
		return adapter;
	}

	public BaseAdapter createDefaultAdapter(Context context, SDKAdapterType type) {
		BaseAdapter adapter = null;
		switch (type) {
		case SDK_ADAPTER_TYPE_AREA:
			adapter = new AreaAdapter(context);
			break;
		case SDK_ADAPTER_TYPE_COUPON:
			adapter = new CouponListAdapter(context);
			break;
		case SDK_ADAPTER_TYPE_USABLE_COUPON:
			adapter = new UsableCouponListAdapter(context);
			break;
		case SDK_ADAPTER_TYPE_ADDRESS_LIST:
			adapter = new AddressListAdapter(context);
			break;
		case SDK_ADAPTER_TYPE_CHECKOUT_ADDRESS_LIST:
			adapter = new CheckoutAddressListAdapter(context);
			break;
		case SDK_ADAPTER_TYPE_RETURN_GOODS_LIST:
			adapter = new ReturnGoodsListAdapter(context);
			break;
		case SDK_ADAPTER_TYPE_LOGISTICS_LIST:
			adapter = new LogisticsListAdapater(context);
			break;
		case SDK_ADAPTER_TYPE_ORDER_ALL_LIST:
			adapter = new OrderAllListAdapter(context);
			break;
		case SDK_ADAPTER_TYPE_ORDER_PRODUCT:
			adapter = new OrderProductAdapter(context);
			break;
		case SDK_ADAPTER_TYPE_ORDER_UNPAID_LIST:
			adapter = new OrderUnPaidListAdapter(context);
			break;
		case SDK_ADAPTER_TYPE_ORDER_UN_RECEIVE_LIST:
			adapter = new OrderUnReceiveListAdapter(context);
			break;
		case SDK_ADAPTER_TYPE_TRANSPORT_DAY:
			adapter = new TransportDayAdapter(context);
			break;
		// Any type without a case here gives null, so createAdapter can return null too.
		default:
			break;
		}
		return adapter;
	}

}

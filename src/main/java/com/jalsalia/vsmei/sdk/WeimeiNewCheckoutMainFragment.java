/*
 * Customizes the SDK checkout screen. It swaps in its own layout, relabels the total as "支付",
 * redraws the amount rows with a cart countdown, and handles failed order creation. On failure
 * code 15003 it looks up the warehouse for the selected address's province. It then asks the
 * server whether the cart can be bought from that warehouse, and shows one of two dialogs. Both
 * dialogs let the user edit the address or switch warehouse. Switching stores the new warehouse,
 * sends two local broadcasts, clears the cart, reopens MainActivity on a tab and finishes this
 * screen.
 */
package com.jalsalia.vsmei.sdk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.synerel.sdk.address.Address;
import com.synerel.sdk.address.control.ModifyAddressParam;
import com.synerel.sdk.address.model.entity.AddressInfo;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.checkout.model.CheckoutInfo;
import com.synerel.sdk.checkout.ui.NewCheckoutMainFragment;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.warehouse.WareHouse;
import com.synerel.sdk.warehouse.modle.HouseResult;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.network.BaseResponse;
import com.jalsalia.vsmei.base.widget.ToastManager;
import com.jalsalia.vsmei.cart.controller.CartController;
import com.jalsalia.vsmei.cart.controller.CartManager;
import com.jalsalia.vsmei.cart.model.response.GetWareHouseByProvinceResponse;

public class WeimeiNewCheckoutMainFragment extends NewCheckoutMainFragment {

	@Override
	protected int provideLayoutResId() {
		return R.layout.weimei_sdk_fragment_checkout_main;
	}

	@Override
	protected void initView(View root) {
		super.initView(root);

		TextView saved_Total_title = (TextView) root.findViewById(R.id.cart_main_info_account_label);
		saved_Total_title.setText("支付");
	}

	@Override
	protected void setSelectedAddressInfoWhenChanged(final AddressInfo newAddressInfo) {
		super.setSelectedAddressInfoWhenChanged(newAddressInfo);
		// Resets the scroll view to the top once the base class has applied the new address.
		mMain_SV.scrollTo(0, 0);
	}

	/**
	 * Fills the money rows from mCheckoutInfo.amount. With no checkout info or no amount, every
	 * money text is cleared, the activity discount and sum rows are hidden, the countdown stops
	 * and updateFreights gets null.
	 */
	@Override protected void updateMoneyDetailView() {

		CheckoutInfo.AmountTotalInfo info = null;
		if (mCheckoutInfo != null && mCheckoutInfo.amount != null) {
			info = mCheckoutInfo.amount;
		}
		if (info == null) {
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
			mGoods_total_value_TV.setText(String.format(mMoneyFormat, info.goodsTotal));

			if (info.hasActiveFavTotal()) {
				mFavActive_total_value_TV.setText(String.format(mMoneyMinusFormat, info.activeFavTotal));
				mFavActive_total_layout.setVisibility(View.VISIBLE);
			} else {
				mFavActive_total_value_TV.setText(null);
				mFavActive_total_layout.setVisibility(View.GONE);
			}

			// The coupon total always gets a literal leading minus here, while the activity
			// discount uses mMoneyMinusFormat instead.
			mGiftCard_total_value_TV.setText("-" + String.format(mMoneyFormat, info.couponTotal));

			mSum_TV.setText(String.format(mMoneyFormat, info.payTotal));
			mSaved_TV.setText(String.format(mMoneyFormat, info.savingGoodsTotal));
			// A positive remaining cart time shows the sum row and starts the submit countdown
			// with that many milliseconds; zero or less only hides the row.
			long time = CartController.calculateCartRemainTime();
			if (time > 0) {
				mCheckou_sum_Layout.setVisibility(View.VISIBLE);
				mSubmitCountDown_TV.startInTimeMillis(time);
			} else {
				mCheckou_sum_Layout.setVisibility(View.GONE);
			}

			updateFreights(info.amountList);
		}

		// Gift card row visibility is set only when amount info exists, so with none it keeps its
		// previous state. The test compares text, so only the exact string "0" hides the row;
		// "0.00" would still show it.
		if (info != null) {
			if (info.couponTotal != null && !info.couponTotal.equals("0")) {
				mGiftCard_total_layout.setVisibility(View.VISIBLE);
			} else {
				mGiftCard_total_layout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onCreateOrderFailed(Context context, VipAPIStatus status) {
		// cross-border warehouse invalid
		if (15003 == status.getCode()) {
			// Starts the province lookup chain instead of showing the message; any other code just
			// shows the server message as a toast.
			getWareHouseByProvince();
		} else {
			ToastManager.show(context,status.getMessage());
		}
	}

	/**
	 * When tryBuy is true, the left button edits the selected address and the right button
	 * switches to houseResult with tab value 2. Otherwise the text reports a warehouse error and
	 * the left button again edits the address. The right button then switches warehouse with tab
	 * value 1, or, when houseResult is null because the province lookup failed, opens the
	 * reset-city screen.
	 */
	private void showWarehouseErrorDialog(boolean tryBuy, final HouseResult houseResult) {
		CustomDialogBuilder builder = new CustomDialogBuilder(getActivity());
		if (tryBuy) {// 本次能否购物
			builder.text(R.string.buy_cross_warehouse_prompt);
			builder.leftBtn(R.string.buy_cross_warehouse_prompt_left_btn, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ModifyAddressParam param = new ModifyAddressParam(mSelectedAddressInfo, needVerifyIdCard());
					Address.modifyAddress(getActivity(), param, null);
				}
			}).rightBtn(R.string.buy_cross_warehouse_prompt_right_btn, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
                    // Order matters: the new warehouse is stored before the broadcasts go out and
                    // the cart is emptied, and only then is MainActivity opened and this screen
                    // finished.
                    WareHouse.updateWareHouse(BeautyApplication.getAppContext(), houseResult.getWarehouse(), houseResult.getProvince_id(), houseResult.province_name, houseResult.getShort_name());
                    LocalBroadcasts.sendLocalBroadcast("UPDATE_WARE_HOUSE_NAME");
                    LocalBroadcasts.sendLocalBroadcast("REST_WARE_HOUSE");
					CartController.cleanCart();
					Intent intent = new Intent(getActivity(), MainActivity.class);
					intent.putExtra("TAB_SELECT_LEVEL_1_TAG", 2);
					startActivity(intent);
					finish();
				}
			});
		} else {
			builder.text(R.string.order_create_tip_warehouse_error);
			builder.rightBtn(R.string.order_create_tip_warehouse_error_op_change_warehouse,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
                            if(houseResult==null){
                                CartSupport.goResetCity(getActivity());
                            }else{
                                WareHouse.updateWareHouse(BeautyApplication.getAppContext(), houseResult.getWarehouse(), houseResult.getProvince_id(), houseResult.province_name, houseResult.getShort_name());
                                LocalBroadcasts.sendLocalBroadcast("UPDATE_WARE_HOUSE_NAME");
                                LocalBroadcasts.sendLocalBroadcast("REST_WARE_HOUSE");
                                CartController.cleanCart();
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                intent.putExtra("TAB_SELECT_LEVEL_1_TAG", 1);
                                startActivity(intent);
                                finish();
                            }
						}
					}).leftBtn(R.string.order_create_tip_warehouse_error_op_change_address,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ModifyAddressParam param = new ModifyAddressParam(mSelectedAddressInfo, needVerifyIdCard());
							Address.modifyAddress(getActivity(), param, null);
						}
					});
		}
		builder.build().show();
	}

	/**
	 * Looks up the warehouse for the selected address's province with a progress indicator. On
	 * success the response data is copied into a HouseResult for tryBuyCrossWareHouse. On failure
	 * the error dialog gets a null HouseResult, which routes its change-warehouse button to city
	 * reset.
	 */
	private void getWareHouseByProvince(){
		ServerController controller = new ServerController(getActivity()) {
			@Override
			public void businessSuccessWithResponse(BaseResponse response) {
				super.businessSuccessWithResponse(response);
				GetWareHouseByProvinceResponse ghbr = (GetWareHouseByProvinceResponse) response;
				GetWareHouseByProvinceResponse.DataEntity data = ghbr.data;
				final HouseResult houseResult = new HouseResult();
				houseResult.setProvince_id(data.province_id);
				houseResult.setWarehouse(data.warehouse);
				houseResult.setArea_name(data.area_name);
				houseResult.setShort_name(data.short_name);
				houseResult.setProvince_name(data.province_name);
				tryBuyCrossWareHouse(houseResult);
			}
		};
		controller.setbShowProcess(true);
		controller.setCallBackInterface(new DefaultServerInterface(){
			@Override
			public void businessFail(ServerErrorResult result) {
				super.businessFail(result);
				showWarehouseErrorDialog(false, null);
			}
		});
		// The province is the first dot-separated part of areaName, e.g.
		// "Guangdong.Guangzhou.Tianhe" gives "Guangdong"; a name without dots is used whole. The
		// dot is escaped because split takes a regex.
		String[] strings = mSelectedAddressInfo.areaName.split("\\.");
		String provinceNameStr = strings[0];
		CartManager.getsInstance().getWareHouseByProvince(getActivity(),provinceNameStr,controller);
	}

	/**
	 * Sends the stored warehouse key and houseResult's warehouse to the server. Both outcomes open
	 * the dialog with the same HouseResult; only the tryBuy flag differs.
	 */
	private void tryBuyCrossWareHouse(final HouseResult houseResult){
		ServerController controller = new ServerController(getActivity());
		controller.setbShowProcess(true);
		controller.setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessFail(ServerErrorResult result) {
				super.businessFail(result);
				showWarehouseErrorDialog(false, houseResult);
			}

			@Override
			public void businessSuccess() {
				super.businessSuccess();
				showWarehouseErrorDialog(true, houseResult);
			}
		});
		CartManager.getsInstance().buyCrossWareHouse(getActivity(), WareHouse.getWareHouseKey(BeautyApplication.getAppContext()), houseResult.warehouse, controller);
	}
}

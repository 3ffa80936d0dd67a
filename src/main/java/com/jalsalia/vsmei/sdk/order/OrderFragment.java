/*
 * Adds a swipe-to-delete menu to the SDK order list. The base adapter is wrapped in
 * OrderAllListAdapter, which adds a red "删除订单" item only for deletable orders. Tapping that item
 * asks MyOrderMag to delete the order by its serial number, then toasts the result and refreshes
 * SDK orders on success. Tapping a row stores the order's serial number with the order controller
 * and opens its detail page.
 */
package com.jalsalia.vsmei.sdk.order;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.cart.ui.fragment.OrderAllFragment;
import com.synerel.sdk.order.OrderCreator;
import com.synerel.sdk.order.model.entity.Order;
import com.synerel.sdk.session.common.utils.Utils;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.mine.model.model.MyOrderMag;
import com.jalsalia.vsmei.mine.widget.SwipeMenuListView.SwipeMenu;
import com.jalsalia.vsmei.mine.widget.SwipeMenuListView.SwipeMenuItem;
import com.jalsalia.vsmei.mine.widget.SwipeMenuListView.SwipeMenuListView;
import com.jalsalia.vsmei.mine.widget.SwipeMenuListView.SwipeMenuView;

public class OrderFragment extends OrderAllFragment implements View.OnClickListener{
	/**
	 * Wraps the base adapter; it is created in initData and read by refreshLayout, so
	 * refreshLayout needs initData to have run first.
	 */
	private OrderAllListAdapter swipeMenuAdapter;

	@Override
	protected int provideLayoutResId() {
			return R.layout.order_all_list_app;
	}

		@Override
		protected void initView(View root) {
			super.initView(root);
			ButterKnife.inject(this, root);
		}

		@Override
		protected void initData(View rootView, Bundle savedInstanceState) {
			super.initData(rootView, savedInstanceState);
			((SwipeMenuListView)order_base_lv).setPullRefreshEnable(false);
			((SwipeMenuListView)order_base_lv).setFooterHintText("");
			((SwipeMenuListView)order_base_lv).setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(int postion, SwipeMenu menu, int index) {
						// Reads the Order from the base adapter; its orderSn is what the delete
						// request sends.
						Order order = (Order)adapter.getItem(postion);
						String sn = order.orderSn;
						// Index 0 is the delete item, the only one createMenu can add; any other
						// index does nothing.
						switch (index) {
							case 0:
								ServerController serverController = new ServerController(getActivity());
								serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface(){
									@Override
									public void businessSuccess() {
										super.businessSuccess();
										ToastUtils.showToast("订单已删除");
										com.synerel.sdk.order.Order.refreshOrder(getActivity());
									}

									@Override
									public void businessFail(ServerErrorResult result) {
										super.businessFail(result);
										ToastUtils.showToast("删除失败");
									}
								});
								MyOrderMag.getInstance().deleteOrder(getActivity(), sn, serverController);
								break;
							default:
								break;
						}
						return false;
					}
				});

			swipeMenuAdapter = new OrderAllListAdapter(getActivity(),adapter){
				@Override
				public void createMenu(SwipeMenu menu,boolean canDeleteOrder) {
					// canDeleteOrder decides per row whether any menu item exists; without it the
					// row gets none. The item is 90 dp wide with a white title of size 14.
					if (canDeleteOrder) {
						SwipeMenuItem item = new SwipeMenuItem( BeautyApplication.getAppContext());
						item.setBackground(new ColorDrawable(Color.rgb(0xF9,0x3F,0x25)));
						item.setWidth(Utils.dp2px(getActivity(),90));
						item.setTitle("删除订单");
						item.setTitleSize(14);
						item.setTitleColor(Color.WHITE);
						menu.addMenuItem(item);
					}
				}

				@Override
				public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
					((SwipeMenuListView)order_base_lv).dispatchOnSwipeItemClickListener(view,menu,index);
				}
			};
			((SwipeMenuListView)order_base_lv).superSetAdapter(swipeMenuAdapter);
			order_base_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override public void onItemClick(final AdapterView<?> parent, View view,
				                                  int position, long id) {
					Order order = (Order) order_base_lv.getAdapter().getItem(position);
					if (order != null) {
						// The serial number is set first so enterOrderDetail runs with this order
						// selected.
						OrderCreator.getOrderController().setCurrentSn(order.orderSn);
						OrderCreator.getOrderController().enterOrderDetail(view.getContext());
					}
				}
			});
		}
	
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void refreshLayout() {
		// Notifies the wrapping adapter, which is the one set on the list, then calls isDataEmpty
		// from the base class.
		swipeMenuAdapter.notifyDataSetChanged();
		isDataEmpty();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}
}

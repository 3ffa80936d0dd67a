/*
 * Shows a coupon list tab filled with literal sample coupons. onCreateView inflates the layout,
 * binds the list and loading views, and attaches a VoucherYHQT1Adapter. onActivityCreated then
 * fills the adapter, passes the loading layout to addLoadLayout under one action name, and sends a
 * local broadcast with that same action. That action is also returned by listReceiveActions, and
 * onMessageReceive stops the list's refresh when it sees it. Tapping refresh on the loading layout
 * repeats those three steps.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.vippms.model.CouponItem;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.mine.adapter.VoucherYHQT1Adapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */
public class YHQT1Fragment extends BaseFragment{

	@InjectView(R.id.mListView)
	XListView mListView;

	@InjectView(R.id.loading_layout)
	LoadingLayout loadinglayout;

	private VoucherYHQT1Adapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View convertView = inflater.inflate(R.layout.myvou_youhuiquan_tab1, container, false);
		// This fills mListView and loadinglayout, so it has to run before the next lines use
		// mListView.
		ButterKnife.inject(this, convertView);
		mAdapter = new VoucherYHQT1Adapter(getActivity());
		mListView.setAdapter(mAdapter);
		return convertView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The fragment lifecycle runs this after onCreateView, so mAdapter already exists when
		// getListData calls setData.
		getListData();
		addLoadLayout("broadcast_key_actcode_success", loadinglayout);
		sendBoard();
		loadinglayout.setRefreshClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				addLoadLayout("broadcast_key_actcode_success", loadinglayout);
				getListData();
				sendBoard();
			}
		});
	}
	private void sendBoard() {
		Intent it = new Intent();
		it.setAction("broadcast_key_actcode_success");
		LocalBroadcasts.sendLocalBroadcast(it);
	}

	/**
	 * The same CouponItem instance is added four times, so the adapter gets four rows that all
	 * point to one object.
	 */
	private void getListData() {
		List<CouponItem> mList = new ArrayList<CouponItem>();
		CouponItem lt = new CouponItem();
		lt.couponFav = "金额";
		lt.couponFavDesc = "优惠描述";
		lt.beginTime = "起始时间";
		lt.endTime = "结束时间";
		lt.couponFieldName = "使用范围";
		lt.couponSn = "优惠编号";
		lt.couponName = "优惠券描述";
		mList.add(lt);
		mList.add(lt);
		mList.add(lt);
		mList.add(lt);
		mAdapter.setData(mList);
	}


	@Override
	public String[] listReceiveActions() {
		return new String[] { "broadcast_key_actcode_success" };
	}

	@Override
	protected void onMessageReceive(String action, int next_action, String msg, Serializable data) {
		super.onMessageReceive(action, next_action, msg, data);
		// This string has to match the one in sendBoard, addLoadLayout and listReceiveActions. If
		// one copy is renamed, the refresh is no longer stopped.
		if (action.equals("broadcast_key_actcode_success")) {
			mListView.stopRefresh();
		}
	}

}

/*
 * Lets the user pick a delivery province, which also selects a warehouse, from a list loaded
 * through the warehouse controller. loadWare fetches the list behind a progress indicator, sets
 * the tip text from the stored province and then builds the pinned-header list. A tap on a list
 * item compares the chosen warehouse and province with the stored ones. Depending on the result it
 * closes at once, saves through WareSettingTask, or first asks for confirmation. WareSettingTask
 * saves in the background, then broadcasts the change, shows a toast and closes, going to
 * MainActivity when asked to. In forced mode the back arrow is hidden and the back key is
 * swallowed, so only a choice or a tap on the current-region tip leaves the screen.
 */
package com.jalsalia.vsmei.sale.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.sdk.warehouse.WareHouse;
import com.synerel.sdk.warehouse.control.WareHouseCreator;
import com.synerel.sdk.warehouse.modle.HouseResult;
import com.synerel.sdk.warehouse.util.WareHouseUtil;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.base.utils.Utils;
import com.jalsalia.vsmei.base.widget.PinnedHeaderListView;
import com.jalsalia.vsmei.base.widget.ToastManager;
import com.jalsalia.vsmei.base.widget.dialog.SimpleProgressDialog;
import com.jalsalia.vsmei.sale.adapter.NewWareAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 唯美选择收货地区的Activity
 */
public class WarePopActivity extends BaseActivity {
	private PinnedHeaderListView wareListView;
	private NewWareAdapter warehouseAdapter;
	/**
	 * Set in loadWare's callback; WareSettingTask looks provinces up by name in it, which works
	 * because item taps only exist once initDataSource has run.
	 */
	private List<HouseResult> houseResultList;
	private TextView tipsView;
	/**
	 * Format pattern that receives a province name for the confirmation toasts.
	 */
	private String goText = null;
	/**
	 * 设定地区后，是直接关闭窗口，还是回到首页
	 */
	private boolean isNeedGoHome = true;
	/**
	 * 是否选择是收货地区后才可以进入程序
	 */
	private boolean isForce = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weimei_warehouse_pop_layout);
		initView();
		loadWare();
		// Read after loadWare has started, but it is only used in onPostExecute, which follows a
		// user tap.
		isNeedGoHome = this.getIntent().getBooleanExtra("isNeedGoHome", true);
	}

    @Override
    protected void onResume() {
        super.onResume();
        CpPage page = new CpPage(CpConfig.page_prefix + "warehouse");
        CpPage.enter(page);
    }

	private void initView() {
		wareListView = (PinnedHeaderListView) findViewById(R.id.wareListView);
		tipsView = (TextView) this.findViewById(R.id.tips_view);
		// Read here, before any listener that checks it can run.
		isForce = WarePopActivity.this.getIntent().getBooleanExtra("isforce", false);
		if (isForce) {
			findViewById(R.id.title_left).setVisibility(View.GONE);
		} else {
			findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					WarePopActivity.this.finish();
				}
			});
		}
		goText = getString(R.string.lable_ware_gothere);
	}

	private void loadWare() {
		WareHouseCreator.getWareHouseController().loadWareHouseData(false, new VipAPICallback() {
			public void onSuccess(Object data) {
				super.onSuccess(data);
				// The callback data is cast unchecked to an ArrayList of HouseResult, so any other
				// type would throw here.
				final ArrayList<HouseResult> list = (ArrayList<HouseResult>) data;
				CartSupport.hideProgress(WarePopActivity.this);
				houseResultList = list;
				String areaId = WareHouse.getWareHouseId(WarePopActivity.this);
				String currentProvinceName = null;
				for (HouseResult result : list) {
					// The first entry whose province id equals the stored id supplies the name for
					// the tip; with no match the name stays null.
					if (result.getProvince_id().equals(areaId)) {
						currentProvinceName = result.getProvince_name();
						break;
					}
				}

				if (currentProvinceName != null) {
					tipsView.setText("当前收货地区:" + currentProvinceName);
					tipsView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// In forced mode MainActivity is opened before this screen closes;
							// otherwise it just returns to the caller.
							if (isForce) {
								Intent intent = new Intent();
								intent.setClass(WarePopActivity.this, MainActivity.class);
								startActivity(intent);
							}
							finish();
						}
					});
				} else {
					// With no match, the text tells apart a failed location lookup, where
					// lbsProvinceName is null, from a located but unsupported region.
					if (BeautyApplication.getBeautyApplication().lbsProvinceName == null) {
						tipsView.setText("定位失败T T，直接选择你的收货地区吧");
					} else {
						tipsView.setText("唯美暂不支持送货到当前地区,切换到其他地区看看");
					}
				}

				initDataSource(list);
			}
		});
		// Shown after the request is issued and hidden at the start of onSuccess.
		CartSupport.showProgress(this);
	}

	private void initDataSource(ArrayList<HouseResult> result) {
		// A copy: the adapter clears its list in onDestroy, and this one is the controller's cache.
		warehouseAdapter = new NewWareAdapter(this, wareListView, new ArrayList<HouseResult>(result));
		wareListView.setAdapter(warehouseAdapter);
		wareListView.setOnScrollListener(warehouseAdapter);
		wareListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final String currentWarehouse = WareHouse.getWareHouseKey(WarePopActivity.this);
				final String currentProvinceId = WareHouse.getWareHouseId(WarePopActivity.this);

				final String selectWarehouse = warehouseAdapter.getItem(position).getWarehouse();
				final String proviceName = warehouseAdapter.getItem(position).getShort_name();
				final String proviceId = warehouseAdapter.getItem(position).getProvince_id();

				// Same warehouse and same province: close with a toast and save nothing. Same
				// warehouse but another province: save without a reset. Another warehouse: save
				// with "reset", straight away in forced mode and otherwise after confirmation.
				if (currentWarehouse != null && selectWarehouse != null && currentWarehouse.equals(selectWarehouse)) {
					if (currentProvinceId != null && proviceId != null && currentProvinceId.equals(proviceId)) {
						String toastText = String.format(goText, proviceName);
						if (isForce) {
							Intent intent = new Intent();
							intent.setClass(WarePopActivity.this, MainActivity.class);
							startActivity(intent);
						}
						finish();
						ToastManager.show(WarePopActivity.this, toastText);
						return;
					} else {
						SimpleProgressDialog.show(WarePopActivity.this);
						// A null second argument leaves resetApp null, so only the name-update
						// broadcast is sent.
						new WareSettingTask().execute(proviceName, null);
					}
				} else {
					if (isForce) {
						warehouseAdapter.notifyDataSetChanged();
						SimpleProgressDialog.show(WarePopActivity.this);
						new WareSettingTask().execute(proviceName, "reset");
					} else {
						showWareDialog(proviceId, proviceName);
					}
				}
			}
		});
	}

	private void showWareDialog(final String proviceId, final String provinceName) {
		Dialog dialog = new CustomDialogBuilder(this)//
				.text(getString(R.string.lable_ware_pop_tipinfo))//
				.leftBtn("取消", null)//
				.rightBtn("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						warehouseAdapter.notifyDataSetChanged();
						// "reset" marks a warehouse change, so onPostExecute also sends
						// REST_WARE_HOUSE.
						new WareSettingTask().execute(provinceName, "reset");
					}
				}).build();
		dialog.show();
	}

	public class WareSettingTask extends AsyncTask<String, Void, Void> {
		private String provinceName = null;
		private String resetApp = null;

		@Override
		protected Void doInBackground(String... params) {
			// params[0] is the province name; a non-null params[1] requests the reset broadcast.
			provinceName = params[0];
			resetApp = params[1];
			HouseResult hr = WareHouseUtil.getWareHouse(houseResultList, provinceName);
			if (!Utils.isNull(hr)) {
				hr.getWarehouse();
				String provinceId = hr.getProvince_id();
				if (provinceId != null) {
					// The entry's short name replaces the passed name, so the toast in
					// onPostExecute shows it.
					provinceName = hr.getShort_name();
					// Only CpConfig.location is cut to at most 6 characters, for example
					// "12345678" becomes "123456"; updateWareHouse still receives the full id.
					if (provinceId.length() > 6) {
						provinceId = provinceId.substring(0, 6);
					}
					CpConfig.location = provinceId;
					WareHouse.updateWareHouse(
							WarePopActivity.this, hr.getWarehouse(),
							hr.getProvince_id(), provinceName,
							hr.getShort_name());
				}
			} else {
				// 未找到对应地区时使用默认仓库
				HouseResult houseResult = new HouseResult();
				// When no entry matches, a fixed default entry is saved, keeping the name the user
				// tapped.
				houseResult.setProvince_id("103101");
				houseResult.setWarehouse("VIP_SH");
				houseResult.setArea_name("华东地区");
				houseResult.setShort_name(provinceName);
				WareHouse.updateWareHouse(
						WarePopActivity.this, houseResult.getWarehouse(),
						houseResult.getProvince_id(), provinceName,
						houseResult.getShort_name());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			SimpleProgressDialog.dismiss();
			// Both results refresh the stored name; only a warehouse change also broadcasts
			// REST_WARE_HOUSE.
			if (resetApp != null) {
				LocalBroadcasts.sendLocalBroadcast("UPDATE_WARE_HOUSE_NAME");
				LocalBroadcasts.sendLocalBroadcast("REST_WARE_HOUSE");
			} else {
				LocalBroadcasts.sendLocalBroadcast("UPDATE_WARE_HOUSE_NAME");
			}
			String toastText = String.format(goText, provinceName);
			ToastManager.show(getApplicationContext(), toastText);
			// isNeedGoHome defaults to true when the intent has no extra.
			if (isNeedGoHome) {
				Intent intent = new Intent();
				intent.setClass(WarePopActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			} else {
				finish();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The adapter stays null if the load never finished, so it is cleared only when it exists.
		if (!Utils.isNull(warehouseAdapter)) {
			warehouseAdapter.onDestory();
		}
		super.onDestroy();
	}

	@Override
	public void finish() {
		// Every close goes through here, including the title arrow, a list choice and the task, so
		// the caller always receives result code 11.
		setResult(11);
		super.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Forced mode consumes the back key so that it cannot skip the choice; other keys
			// behave as usual.
			if (isForce) {
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}

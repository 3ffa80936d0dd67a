/*
 * Shows a screen that slides up, loads the user's address list and lets the user pick, add or
 * change an address before sending an EvaluateReqParam request with it. refreshUI drives the
 * address area: it shows either the address panel or the no-address panel and rebinds the one
 * button to either add or submit. Submitting fills the EvaluateReqParam instance with the user id,
 * the record id from EvaluateCacheBean and the address fields read back from the on-screen
 * TextViews, then hands it to VoucherManager. The close, back and both server-result paths first
 * broadcast action_get_evaluated_result with the cached data, then finish, either after the
 * slide-down or at once.
 */
package com.jalsalia.vsmei.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sdk.address.Address;
import com.synerel.sdk.address.control.AddAddressCallback;
import com.synerel.sdk.address.control.AddAddressParam;
import com.synerel.sdk.address.control.SelectAddressCallback;
import com.synerel.sdk.address.control.SelectAddressParam;
import com.synerel.sdk.address.model.entity.AddressInfo;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.EvaluateCacheBean;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.mine.manager.VoucherManager;
import com.jalsalia.vsmei.mine.model.request.EvaluateReqParam;

import java.util.Iterator;
import java.util.List;

public class EvaluateActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private TextView name;
	private TextView number;
	/**
	 * Holds getFullAddressName() of the shown address; submitting reads this text back as the
	 * request's address, so what is displayed here is what gets sent.
	 */
	private TextView fullAddress;// 选择地址的参照
	private TextView smallAddress;
	private TextView modifyAddress;
	private Button btn;

	/**
	 * Slide-in played on animationView when the screen opens.
	 */
	private TranslateAnimation compageAnimation;
	/**
	 * Slide-out whose end listener finishes the activity, so closing waits for the 300 ms
	 * animation.
	 */
	private TranslateAnimation finishAnimation;
	private View animationView;

	private LinearLayout linlay_address;
	private LinearLayout linlay_no_address;

	private ImageButton close;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.evaluate_dialog_layout);

		name = (TextView) findViewById(R.id.name);
		number = (TextView) findViewById(R.id.number);
		fullAddress = (TextView) findViewById(R.id.address);
		smallAddress = (TextView) findViewById(R.id.detail_address);
		modifyAddress = (TextView) findViewById(R.id.change_address);
		modifyAddress.setOnClickListener(this);
		btn = (Button) findViewById(R.id.btn);
		close = (ImageButton) findViewById(R.id.close);
		close.setOnClickListener(this);

		linlay_address = (LinearLayout) findViewById(R.id.linlay_address);
		linlay_no_address = (LinearLayout) findViewById(R.id.linlay_no_address);

		// Both panels and the button stay hidden until the address list returns and refreshUI
		// reveals one of them, so nothing can be submitted before then.
		linlay_address.setVisibility(View.INVISIBLE);
		linlay_no_address.setVisibility(View.INVISIBLE);
		btn.setVisibility(View.GONE);

		animationView = findViewById(R.id.animation_layout);
		// The Y delta runs from 1 to 0 of the parent's height, so the view starts one full parent
		// height below its place and rises into it over 200 ms; the 300 ms slide-in started below
		// replaces it on the same view.
		TranslateAnimation animation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, 1,
				TranslateAnimation.RELATIVE_TO_PARENT, 0);
		animation.setDuration(200);
		animationView.setAnimation(animation);

		initCompageAnimation();
		initFinishAnimation();
		startComepageAnimation();

		// Type 0 only displays the default address, or the add prompt if there is none.
		requestAddressList(0);
	}

	private void initCompageAnimation() {
		compageAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, 1,
				TranslateAnimation.RELATIVE_TO_PARENT, 0);
		compageAnimation.setDuration(300);
		// Fill-after keeps the view at its end position; for the slide-out this keeps it off
		// screen until finish takes effect, instead of snapping back.
		compageAnimation.setFillAfter(true);
		compageAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
	}

	private void initFinishAnimation() {
		finishAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, 1);
		finishAnimation.setDuration(300);
		finishAnimation.setFillAfter(true);
		finishAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				finish();
				overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			}
		});
	}

	/**
	 * A null address puts the screen in add mode; a non-null one puts it in submit mode, fills the
	 * TextViews and stores the address id. Each call replaces the button's listener, so the button
	 * does exactly one of the two things.
	 */
	private void refreshUI(AddressInfo selectedInfo) {
		btn.setVisibility(View.VISIBLE);

		if (selectedInfo == null) {
			btn.setText("+新增");
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CpEvent.trig(CpConfig.event_prefix + "add_address");
					requestAddAddress();// 新增
				}
			});

			linlay_address.setVisibility(View.GONE);// 新增地址
			linlay_no_address.setVisibility(View.VISIBLE);

		} else {
			linlay_address.setVisibility(View.VISIBLE);
			linlay_no_address.setVisibility(View.GONE);

			btn.setText("提交");
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CpEvent.trig(CpConfig.event_prefix + "submit_voting");
					requestSubmitAddressInfo2Ser(1);
				}
			});

			name.setText(selectedInfo.consignee);
			// Mobile is preferred; if it is null or empty the telephone is shown instead, and this
			// text later becomes userPhone.
			number.setText(TextUtils.isEmpty(selectedInfo.mobile) ? selectedInfo.telephone
					: selectedInfo.mobile);
			fullAddress.setText(selectedInfo.getFullAddressName());
			smallAddress.setText(selectedInfo.address);

			// A null or non-numeric addressId throws NumberFormatException here.
			EvaluateReqParam.getInstance().addressId = Integer
					.parseInt(selectedInfo.addressId);
		}
	}

	/**
	 * Type 0 is the first display; type 1 is the refresh after the user cancels the select or add
	 * screen. A failed request changes nothing on screen.
	 */
	private synchronized void requestAddressList(final int type) {
		Address.requestAddressList(this, new VipAPICallback() {

			@Override
			public void onSuccess(Object data) {
				// The default address is read only after the list request has succeeded.
				AddressInfo addressInfo = Address.getDefaultAddress();
				switch (type) {
				case 0:
					EvaluateActivity.this.refreshUI(addressInfo);
					break;

				case 1:
					// With no default address, submit type 0 broadcasts the result and closes
					// without a server call.
					if (addressInfo == null) {
						requestSubmitAddressInfo2Ser(0);
					} else {
						boolean hasDefault = false;
						// Shows the first entry flagged isDefault, or else the first entry; for
						// the list [A, B(default)], B is shown.
						List<AddressInfo> addressInfoList = (List<AddressInfo>) data;
						Iterator<AddressInfo> iter = addressInfoList.iterator();
						while (iter.hasNext()) {
							AddressInfo tempBean = iter.next();
							if (tempBean.isDefault) {
								hasDefault = true;
								EvaluateActivity.this.refreshUI(tempBean);
								break;
							}
						}
						if(!hasDefault){
							EvaluateActivity.this.refreshUI(addressInfoList.get(0));
						}
					}
					break;
				}
			}

			@Override
			public void onFailed(VipAPIStatus status) {
			}
		});
	}

	/**
	 * Type 0 broadcasts and exits at once without sending anything; type 1 sends the request. On
	 * both success and failure the server callbacks toast, broadcast and slide out.
	 */
	protected void requestSubmitAddressInfo2Ser(final int type) {
		ServerController serverController = new ServerController(this);
		serverController.setbShowProcess(true).setCallBackInterface(
				new DefaultServerInterface() {
					public void businessSuccess() {
						super.businessSuccess();

						ToastUtils.showToast("提交成功，静候佳音*^_^* ");
						// 上报评测结果
						Intent intent = new Intent();
						intent.setAction("action_get_evaluated_result");
						intent.putExtra("message_data",
								EvaluateCacheBean.getInstance().data);
						LocalBroadcasts.sendLocalBroadcast(intent);

						EvaluateActivity.this.startFinishAnimation();
					};

					public void businessFail(ServerErrorResult data) {
						super.businessFail(data);

						ToastUtils.showToast(data.errorStr);
						// 上报评测结果
						Intent intent = new Intent();
						intent.setAction("action_get_evaluated_result");
						intent.putExtra("message_data",
								EvaluateCacheBean.getInstance().data);
						LocalBroadcasts.sendLocalBroadcast(intent);

						EvaluateActivity.this.startFinishAnimation();
					};

				});

		EvaluateReqParam paramRequest = EvaluateReqParam.getInstance();
		// The user id and record id are set for both types, though only type 1 sends them.
		paramRequest.userId = Integer.valueOf(Session.getUserEntity()
				.getUserId());

		String id = EvaluateCacheBean.getInstance().data.id;
		// An empty id leaves paramRequest.id at whatever value it already held.
		if (!TextUtils.isEmpty(id)) {
			paramRequest.id = Integer.parseInt(id);
		}

		switch (type) {
		case 0:
			//上报评测结果
			Intent intent = new Intent();
			intent.setAction("action_get_evaluated_result");
			intent.putExtra("message_data",
					EvaluateCacheBean.getInstance().data);
			LocalBroadcasts.sendLocalBroadcast(intent);
			exitCur();
			break;

		case 1:
			// These values come from the TextViews that refreshUI filled. The address is the full
			// address, not the detail line.
			paramRequest.address = fullAddress.getText().toString().trim();
			paramRequest.userName = name.getText().toString().trim();
			paramRequest.userPhone = number.getText().toString().trim();

			VoucherManager.getInstance().requestEvaluate(paramRequest,
					serverController);
			break;
		}
	}

	private void exitCur() {
		finish();
		overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes at once and skips the slide-out, but still sends the result broadcast.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setAction("action_get_evaluated_result");
			intent.putExtra("message_data",
					EvaluateCacheBean.getInstance().data);
			LocalBroadcasts.sendLocalBroadcast(intent);
			exitCur();
			// Returning true consumes the key, so the default back handling does not finish the
			// activity a second time.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// Changing the address opens the picker; close broadcasts first and then slides out,
		// finishing only when the animation ends.
		switch (v.getId()) {
		case R.id.change_address:// 修改地址
			CpEvent.trig(CpConfig.event_prefix + "modify_address");
			requestSelectAddress();
			break;

		case R.id.close:
			//上报评测结果
			Intent intent = new Intent();
			intent.setAction("action_get_evaluated_result");
			intent.putExtra("message_data",
					EvaluateCacheBean.getInstance().data);
			LocalBroadcasts.sendLocalBroadcast(intent);
			startFinishAnimation();
			break;
		}
	}

	private void startFinishAnimation() {
		animationView.startAnimation(finishAnimation);
	}

	private void startComepageAnimation() {
		animationView.startAnimation(compageAnimation);
	}

	/**
	 * 请求选择按钮。调用会触发地址选择接口。
	 */
	protected void requestSelectAddress() {
		SelectAddressParam param = new SelectAddressParam();

		// A picked address goes straight into refreshUI; cancelling fetches the list again so any
		// default changed in the picker is picked up.
		Address.selectAddress(this, param, new SelectAddressCallback() {
			@Override
			public void onAddressSelected(AddressInfo selectedInfo) {
				refreshUI(selectedInfo);
			}

			@Override
			public void onUserCanceled() {
				backFromAddressListAct();
			}
		});
	}

	private void backFromAddressListAct() {
		// 再拉一遍list, 来更新defaultAddress
		requestAddressList(1);
	}

	/**
	 * 请求新增地址按钮。 调用会触发新增地址接口，返回的是新建的地址Info.
	 */
	protected void requestAddAddress() {
		AddAddressParam param = new AddAddressParam(false);

		/**
		 * 调用添加地址方法，结果通过AddAddressCallback返回。
		 */
		Address.addAddress(this, param, new AddAddressCallback() {

			@Override
			public void onAddressAdded(AddressInfo addressInfo) {
				// The newly added address is shown and becomes what a submit will send.
				refreshUI(addressInfo);
			}

			@Override
			public void onUserCanceled() {
				backFromAddressListAct();
			}
		});
	}

}

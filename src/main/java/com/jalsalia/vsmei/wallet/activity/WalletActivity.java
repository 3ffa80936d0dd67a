/*
 * Shows the wallet balances and routes the user into the wallet sub-flows. Every onResume hides
 * the set-password prompt and refetches base info into resultCacheBean, which then decides the
 * text of the items and where each click leads. Only the very first load uses the full-screen
 * loading layout. A failure with no earlier data shows an error view whose retry button calls back
 * into onClick. Withdrawal is gated in order by a bound phone, then a payment password, then a
 * bound bank card.
 */
package com.jalsalia.vsmei.wallet.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.mine.widget.WMMineItemView;
import com.jalsalia.vsmei.wallet.manager.WalletManager;
import com.jalsalia.vsmei.wallet.model.cachebean.WalletInfo1CacheBean;
import com.jalsalia.vsmei.wallet.model.responsebean.WalletInfo1ResponseData;

public class WalletActivity extends BaseActivity implements ISDKTitleBar,
		View.OnClickListener {
	private SDKTitleBar titleBar;
	private TextView totleCount;
	private TextView withDrawMoney;
	private TextView availableMoney;
	private WMMineItemView queryDetailBtn;
	private WMMineItemView withDrawBtn;
	private WMMineItemView bindPhoneBtn;
	private WMMineItemView setPayPwdBtn;
	private LoadingLayout loadinglayout;
	private LinearLayout linlayContent;
	private LinearLayout setPwdLayout;
	/**
	 * Null until the first successful fetch; a later failed refresh leaves the previous value in
	 * place.
	 */
	private WalletInfo1ResponseData resultCacheBean = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet);

		initView();

		// Records entry to the wallet page with the statistics page tracker.
		CpPage mCpPage = new CpPage(CpConfig.page_prefix + "my_wallet");
		CpPage.enter(mCpPage);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Hidden before each request so it reappears only if the fresh data reports that no
		// password is set.
		setPwdLayout.setVisibility(View.GONE);
		requestWalletBaseInfo();
	}

	private void initView() {
		loadinglayout = (LoadingLayout) findViewById(R.id.loading_layout);
		linlayContent = (LinearLayout) findViewById(R.id.linlaycontent);
		setPwdLayout = (LinearLayout) findViewById(R.id.setpwdlayout);
		titleBar = (SDKTitleBar) findViewById(R.id.sdk_titlebar);
		totleCount = (TextView) findViewById(R.id.wallet_total);
		withDrawMoney = (TextView) findViewById(R.id.wallet_withdraw);
		availableMoney = (TextView) findViewById(R.id.wallet_available);
		queryDetailBtn = (WMMineItemView) findViewById(R.id.wallet_query_detail_btn);
		withDrawBtn = (WMMineItemView) findViewById(R.id.wallet_withdraw_btn);
		bindPhoneBtn = (WMMineItemView) findViewById(R.id.wallet_bindphone_btn);
		setPayPwdBtn = (WMMineItemView) findViewById(R.id.wallet_paypwd_btn);

		titleBar.setSDKTitlebarListener(this);
		queryDetailBtn.setOnClickListener(this);
		withDrawBtn.setOnClickListener(this);
		bindPhoneBtn.setOnClickListener(this);
		setPayPwdBtn.setOnClickListener(this);
	}

	/**
	 * 获取钱包基本数据
	 */
	private void requestWalletBaseInfo() {
		ServerController serverController = new ServerController(this);
		// The loading layout is attached only while no data exists, so refreshes after returning
		// from a sub-page do not cover content already shown.
		if (resultCacheBean == null) {
			serverController.setLoadingLayout(loadinglayout);
		}
		serverController
				.setCallBackInterface(new DefaultServerInterface() {
					@Override
					public void businessSuccess() {
						super.businessSuccess();
						// The data is read from the WalletInfo1CacheBean singleton rather than
						// from the callback; BankCardItem3Activity reads the same field for its
						// masked phone hint.
						resultCacheBean = WalletInfo1CacheBean.getInstance().wallBaseinfo;
						if(resultCacheBean != null){
							linlayContent.setVisibility(View.VISIBLE);
							// Amounts are appended as they are after the currency sign, with no
							// formatting.
							totleCount.setText("￥"
									+ resultCacheBean.totalMoney);
							availableMoney.setText("￥"
									+ resultCacheBean.normalMoney);
							withDrawMoney.setText("￥"
									+ resultCacheBean.freezeMoney);
							// With no bound phone the item offers binding and the password prompt
							// stays hidden; the prompt is shown only when a phone is bound.
							if(TextUtils.isEmpty(resultCacheBean.mobile)){
								bindPhoneBtn.setLeftText("添加绑定");
								bindPhoneBtn.setRightText("");
								setPwdLayout.setVisibility(View.GONE);
							}else{
								bindPhoneBtn.setLeftText("已绑定");
								String num = resultCacheBean.mobile;
								// Same masking as the bank-card screen: the first three and last
								// four of eleven characters are kept.
								num = (num.substring(0, 3) + "****" + num.substring(7, 11));
								bindPhoneBtn.setRightText(num);
								// A value of 0 shows the prompt and 1 hides it; any other value
								// keeps the hidden state set in onResume.
								switch (resultCacheBean.payPasswdSet) {
								case 0://未设置
									setPwdLayout.setVisibility(View.VISIBLE);
									break;
								case 1://修改提现密码
									setPwdLayout.setVisibility(View.GONE);
									break;

								default:
									break;
								}
							}
						}
					}

					@Override
					public void businessFail(ServerErrorResult data) {
						super.businessFail(data);
						// Since resultCacheBean survives failures, the error view appears only
						// when no load has ever succeeded; otherwise the old content stays
						// visible.
						updateUi();
					}

				});
		WalletManager.getInstance().getWalletBaseInfo(serverController);
	}

	private void updateUi() {
		
		if(resultCacheBean == null){
			loadinglayout.showError();
		
			TextView tvTip = (TextView) loadinglayout.findViewById(R.id.my_empty_tip);
			Button queryBtn = (Button) loadinglayout.findViewById(R.id.my_empty_btn);
			
			if (tvTip != null)
				tvTip.setText("OMG~加载钱包数据失败");
			if (queryBtn != null) {
				queryBtn.setText("重新加载");
				// This routes the retry button to the my_empty_btn case below, which issues the
				// request again.
				queryBtn.setOnClickListener(this);
			}
			linlayContent.setVisibility(View.GONE);
		}else{
			linlayContent.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wallet_query_detail_btn:
			ActivityExchangeController.goActivity(this,WalletItem1Activity.class,null);
			break;
		case R.id.wallet_withdraw_btn:
			// Checks run in order: phone, then payment password, then bank card. Each missing step
			// offers its own setup screen, and the withdraw page opens only when all three are
			// present.
			if (TextUtils.isEmpty(resultCacheBean.mobile)) {// 未绑定
				    
					ShowTipsDialog("你还没有绑定手机号哦，是否现在去绑定？", "取消", "绑定",WalletItem3Activity.class);
			} else {
				if (resultCacheBean.payPasswdSet == 0) {// 未设置密码
					ShowTipsDialog("为保证提现安全，提现前，请先设置支付密码", "取消", "设置",WalletItem4Activity.class);
					
				}else{
					if(TextUtils.isEmpty(resultCacheBean.bankCard)){//没绑定银行卡
						ShowTipsDialog("你还没有绑定银行卡，现在绑定吗", "取消", "绑定",BankCardItem2Activity.class);
					}else{
						ActivityExchangeController.goActivity(this,WalletItem2Activity.class,null);
					}
				}

			}

			break;
		case R.id.wallet_bindphone_btn:
			// A bound phone cannot be changed here; the dialog offers to call customer service
			// instead.
			if (TextUtils.isEmpty(resultCacheBean.mobile)) {
				ActivityExchangeController.goActivity(this,WalletItem3Activity.class,null);
			}else{
				ShowTipsDialogDialServicer();
			}
			break;
		case R.id.wallet_paypwd_btn:
			if (TextUtils.isEmpty(resultCacheBean.mobile)) {
				ShowTipsDialog("未绑定手机号", "取消", "绑定",WalletItem3Activity.class);
			}else{
				 ActivityExchangeController.goActivity(this,WalletItem4Activity.class,null);
			}
			
			break;
		case R.id.my_empty_btn:
			requestWalletBaseInfo();
			break;
		default:
			break;
		}
	}
	
	/**
	 * The left button has no listener and only closes the dialog; the right button opens goalact
	 * with no extras.
	 */
	private void ShowTipsDialog(String titleStr,String leftBtnStr,String rightBtnStr,final Class goalact){
		Dialog dialog = new CustomDialogBuilder(this).text(titleStr)
				.leftBtn(leftBtnStr, null).rightBtn(rightBtnStr, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						ActivityExchangeController.goActivity(WalletActivity.this,goalact,null);
					}
				}).build();
		dialog.show();
	}
	
	private void ShowTipsDialogDialServicer(){
		Dialog dialog = new CustomDialogBuilder(this).text("暂时不支持修改绑定手机功能，如需修改可联系示例客服400-000-0000")
				.leftBtn("取消", null).rightBtn("呼叫", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String number = "4000000000";
                        Uri uri = Uri.parse("tel:" + number);
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user.
                        Intent intent = new Intent("android.intent.action.DIAL", uri);
                        startActivity(intent);
                        
					}
				}).build();
		dialog.show();
	}

	@Override
	public void onTitleClicked() {

	}

	@Override
	public void onLeftClicked() {
		// Leaves immediately, unlike the bank-card flow, which asks for confirmation first.
		finish();
	}

	@Override
	public void onRightClicked() {

	}
}

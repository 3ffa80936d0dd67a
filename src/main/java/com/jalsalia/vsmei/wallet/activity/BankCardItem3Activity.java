/*
 * Runs the SMS-verification step of binding a bank card. On creation it requests a code at once. A
 * successful request starts a 60-second countdown that disables the resend button. It also copies
 * the returned temporary code and token into the shared WalletBankcardInfoItem23CacheBean
 * singleton and prefills the input. Submitting checks for exactly six digits, stores the code in
 * the same bean and sends the bind request, and a successful bind closes the screen. The back key
 * and the title-bar left button both ask for confirmation before leaving.
 */
package com.jalsalia.vsmei.wallet.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.wallet.manager.WalletManager;
import com.jalsalia.vsmei.wallet.model.cachebean.WalletBankcardInfoItem23CacheBean;
import com.jalsalia.vsmei.wallet.model.cachebean.WalletInfo1CacheBean;
import com.jalsalia.vsmei.wallet.model.cachebean.WalletInfoItem3CacheBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BankCardItem3Activity extends BaseActivity implements ISDKTitleBar,
		View.OnClickListener {
	
	private SDKTitleBar titleBar;
	/**
	 * Shared singleton holding the bind parameters; this screen writes verifyCode and verifyToken
	 * into it, and the same object is then passed to getBindbankcard.
	 */
	private WalletBankcardInfoItem23CacheBean paramCacheBean = WalletBankcardInfoItem23CacheBean.getInstance();
	private TextView remindTV;
	private Button mSendSmsButton;
	private Button mSubmitButton;
	private EditText smscodeET;
	/** 计时器 **/
	private MyCountDownTimer timer;
	
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet_bankcard_item3);

		initView();

		// Requested on creation so the code is sent without the user first tapping the button.
		requestSMSCode();
	}

	private void initView() {
		titleBar = (SDKTitleBar) findViewById(R.id.sdk_titlebar);
		remindTV = (TextView) findViewById(R.id.tipstv);
		// The phone number comes from the wallet base-info cache; when it is absent the hint
		// leaves the number out.
		String mobile = WalletInfo1CacheBean.getInstance().wallBaseinfo == null ? null : WalletInfo1CacheBean.getInstance().wallBaseinfo.mobile;
		// Keeps the first three characters and characters 7–10 and hides the rest, e.g.
		// "13812345678" becomes "138****5678".
		remindTV.setText("请输入" + (mobile == null ? "" : (mobile.substring(0, 3) +"****"+ mobile.substring(7, 11)))+ "收到的短信验证码");
		mSendSmsButton = (Button) findViewById(R.id.getcodebtn);
		mSubmitButton = (Button) findViewById(R.id.surebtn);
		smscodeET = (EditText) findViewById(R.id.smscode);
		
		timer = new MyCountDownTimer();

		titleBar.setSDKTitlebarListener(this);
		
		mSendSmsButton.setOnClickListener(this);
		mSubmitButton.setOnClickListener(this);

	}
	/**
     * 获取短信验证码
     */
    private void requestVerfyCode()
    {
    	ServerController serverController = new ServerController(this);
		serverController
				.setbShowProcess(true)
				.setCallBackInterface(new DefaultServerInterface() {
					@Override
					public void businessSuccess() {
						super.businessSuccess();
						ToastUtils.showToast("验证码已下发，请查收");
						// The button stays disabled until the timer's onFinish re-enables it, so
						// it cannot be tapped again mid-countdown.
						timer.start();
						
						mSendSmsButton.setEnabled(false);
						// When verfyData is null only the countdown starts, and the input field
						// and bean keep their previous values.
						if(WalletInfoItem3CacheBean.getInstance().verfyData != null){
							String tempVerifyCode = WalletInfoItem3CacheBean.getInstance().verfyData.tempVerify;
							String bindMobileToken = WalletInfoItem3CacheBean.getInstance().verfyData.checkMobileToken;
							paramCacheBean.verifyCode = tempVerifyCode;
		                    // This token is what later travels with the bind request; verifyCode,
		                    // by contrast, is overwritten on submit with whatever the field holds.
		                    paramCacheBean.verifyToken = bindMobileToken;
		                    smscodeET.setText(tempVerifyCode);
						}
					}

					@Override
					public void businessFail(ServerErrorResult data) {
						super.businessFail(data);
						ToastUtils.showToast(data.errorStr);
					}

				});
		WalletManager.getInstance().getBindbankcardVerfyCode(serverController);
    }
    /**
     * 请求绑定银行卡
     */
    private void requestBindCard(){
    	ServerController serverController = new ServerController(this);
		serverController
				.setbShowProcess(true)
				.setCallBackInterface(new DefaultServerInterface() {
					@Override
		            public void businessSuccess() {
						super.businessSuccess();
			            ToastUtils.showToast("恭喜你，银行卡已绑定");
			            // The screen closes only on success; on failure it stays open so the user
			            // can retry or resend.
			            BankCardItem3Activity.this.finish();
					}

					@Override
					public void businessFail(ServerErrorResult data) {
						super.businessFail(data);
						ToastUtils.showToast(data.errorStr);
					}

				});
		WalletManager.getInstance().getBindbankcard(serverController,paramCacheBean);
    }

	@Override
	public void onTitleClicked() {

	}

	@Override
	public void onLeftClicked() {
		showExitWarnDialog();
	}

	private void showExitWarnDialog() {
		Dialog dialog = new CustomDialogBuilder(this).text("确定退出绑定银行卡流程？")
				.leftBtn("取消", null).rightBtn("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).build();
		dialog.show();
	}
	

	@Override
	public void onRightClicked() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.surebtn:
			String smsCode = smscodeET.getText().toString();
			// The second check rejects input made only of whitespace.
			if (TextUtils.isEmpty(smsCode)||TextUtils.isEmpty(smsCode.trim())) {
				ToastUtils.showToast("验证码不能为空");
				
				return;
			}
			// Type 1 requires exactly six ASCII digits, so "12345" or "12345a" are rejected here.
			if(!isValid(smsCode,1)){
				ToastUtils.showToast("请检查验证码");
				return;
			}
			// Stored untrimmed, which is harmless because the six-digit check already excludes any
			// whitespace.
			paramCacheBean.verifyCode = smsCode;
			requestBindCard();
			break;
		case R.id.getcodebtn:
			requestSMSCode();
			break;
		default:
			break;
		}
	}

	private void requestSMSCode() {
		requestVerfyCode();
	}
	
	/**
	 * @description 正则验证 
	 *              类型1为：0-9之间的6位数字
	 *              类型2为：6-15位数字或字母
	 * @param value  验证文本
	 * @param type    正则类型
	 * @return 是否匹配
	 */
	public static boolean isValid(String value, int type) {
		String regexTemp = null;
		
		switch (type) {
		case 1:
			// The anchors together with matches() require the whole string to fit, not just a part
			// of it.
			regexTemp = "^[0-9]{6}$";
			break;
		case 2:
			regexTemp = "^[0-9a-zA-Z]{6,15}$";
			break;
		}

		Pattern pattern = Pattern.compile(regexTemp);
		Matcher mc = pattern.matcher(value);
		return mc.matches();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity closes only through the dialog's
		// confirm button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitWarnDialog();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops later ticks from updating the button of a destroyed activity.
		timer.cancel();

	}
	
	protected class MyCountDownTimer extends CountDownTimer {

		public MyCountDownTimer() {
			// 60000 ms total with a 1000 ms interval; onTick divides the remaining milliseconds by
			// 1000 with integer division, so 59500 shows as 59.
			super(60000, 1000);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			mSendSmsButton.setText(getString(R.string.wallet_bindphone_verfy_counting, millisUntilFinished / 1000));
		}

		@Override
		public void onFinish() {
			// Re-enables the button and restores its original label once the countdown ends.
			mSendSmsButton.setEnabled(true);
			mSendSmsButton.setText(R.string.wallet_edit_getsms);
		}

	}

}

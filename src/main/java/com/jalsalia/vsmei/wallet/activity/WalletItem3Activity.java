/*
 * Collects a phone number and a six-digit SMS code to bind the phone before the payment password
 * is set. The get-code button validates the number and asks WalletManager to send a code. Once the
 * server confirms the send, a 60-second MyCountDownTimer keeps the button disabled. The submit
 * button validates both fields and sends the code with the bindMobileToken cached in
 * WalletInfoItem3CacheBean. After binding, wallet base info is fetched; on success or failure the
 * screen moves to WalletItem4Activity after two seconds, and isLock swallows touches and keys
 * meanwhile.
 */
package com.jalsalia.vsmei.wallet.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.manager.BeautyInputMethodManager;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.wallet.manager.WalletManager;
import com.jalsalia.vsmei.wallet.model.cachebean.WalletInfoItem3CacheBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置支付密码-短信校验
 */
public class WalletItem3Activity extends BaseActivity implements ISDKTitleBar,View.OnClickListener{
	private SDKTitleBar titleBar ;
	private Button mSendSmsButton ;// 获取验证码
	private Button mSubmitButton ;// 确定按钮
	private EditText userPhoneNum,phoneSMSCode;
	private MyCountDownTimer timer ;// 重新发送验证码
	/**
	 * Set true while a two-second delayed move to WalletItem4Activity is pending;
	 * dispatchTouchEvent and onKeyDown consume all input while it holds.
	 */
	private boolean isLock = false;
	/**
	 * Created on the thread that builds the activity, the main thread, so the delayed runnables
	 * run there and may touch views and call finish.
	 */
	Handler handler = new  Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet_item3);
		
		initView();
	}
	
	private void initView(){
		titleBar = (SDKTitleBar)findViewById(R.id.sdk_titlebar);
		mSendSmsButton = (Button)findViewById(R.id.getcodebtn);
		mSubmitButton = (Button)findViewById(R.id.surebtn);
		userPhoneNum = (EditText)findViewById(R.id.userName_ET);//用户手机号码
		phoneSMSCode = (EditText)findViewById(R.id.verfy_ET);//短信验证码
		// Created once and reused; each confirmed code request restarts it, and onDestroy cancels
		// it.
		timer = new MyCountDownTimer();
		titleBar.setSDKTitlebarListener(this);
		mSendSmsButton.setOnClickListener(this);
		mSubmitButton.setOnClickListener(this);
		userPhoneNum.requestFocus();  // 保证手机号码输入框获取焦点
		BeautyInputMethodManager.showSoftInput(userPhoneNum);  // 弹出软键盘
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.getcodebtn:// 获取验证码
			String phoneNum1 = userPhoneNum.getText().toString();
			// The trimmed check also rejects whitespace-only input, e.g. three spaces, which
			// isEmpty alone would let through.
			if(TextUtils.isEmpty(phoneNum1)|| TextUtils.isEmpty(phoneNum1.trim())){
				ToastUtils.showToast("请输入手机号码");
			}else if(!isValid(phoneNum1, 1)){
				ToastUtils.showToast("请输入正确的手机号码");
			}else{
				// The button is not disabled here but only after the server confirms the send, so
				// a failed request leaves it usable.
				requestBindPhoneVerfyCode();// 发送短信验证码
			}
			break;
		case R.id.surebtn:		
			String phoneStr = userPhoneNum.getText().toString();
			String smsCodeStr = phoneSMSCode.getText().toString();
			// Checks run in this order and only the first failure is shown: empty phone, empty
			// code, phone format, code format.
			if(TextUtils.isEmpty(phoneStr)|| TextUtils.isEmpty(phoneStr.trim())){
				ToastUtils.showToast("请输入手机号码");
			}else if(TextUtils.isEmpty(smsCodeStr)|| TextUtils.isEmpty(smsCodeStr.trim())){
				ToastUtils.showToast("验证码不能为空");
			}else if(!isValid(phoneStr, 1)){
				ToastUtils.showToast("请输入正确的手机号码");
			}else if(!isValid(smsCodeStr, 2)){
				ToastUtils.showToast("验证码不正确");
			}else{
				// Only the code is passed on; the phone number typed here is not part of the bind
				// request.
				requestBindPhone(smsCodeStr);// 绑定手机
			}
			break;
		default:
			break;
		}
	}
	
	 
	
	
	/**
	 * 校验用户输入是否合法
	 * @param input
	 * @param type
	 * 1为手机，2为验证码
	 * @return
	 */
	public static boolean isValid(String input,int type){
		// Type 1 requires exactly eleven ASCII digits and type 2 exactly six; matches() tests the
		// whole string, so a twelve-digit number or a code with a trailing space fails.
		String regexTemp = null;
		switch (type) {
		case 1:
			regexTemp = "^[0-9]{11}$";
			break;
		case 2:
			regexTemp = "^[0-9]{6}$";
			break;
		}
		Pattern pattern = Pattern.compile(regexTemp);
		Matcher matcher = pattern.matcher(input);
		return matcher.matches();
	}
	
	/**
	 * 获取绑定手机验证码
	 */
	private void requestBindPhoneVerfyCode(){
		ServerController serverController = new ServerController(this);
		serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface(){

			@Override
			public void businessSuccess() {
				super.businessSuccess();
				ToastUtils.showToast("验证码已下发，请查收");
				// The countdown starts only after the server confirms the send.
				timer.start();// 开始计时
				mSendSmsButton.setEnabled(false);
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				ToastUtils.showToast(data.errorStr);
			}
		});
		// Reads the field again at send time; onClick validated the same text just before.
		String mobileStr = userPhoneNum.getText().toString();
		WalletManager.getInstance().getBindPhoneVerfyCode(serverController, mobileStr);
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		//隐藏软键盘
		BeautyInputMethodManager.hideSoftInput(userPhoneNum);
		BeautyInputMethodManager.hideSoftInput(phoneSMSCode);
	}

	
	/** 绑定手机*/
	private void requestBindPhone(String tempverifyCodeStr){
		ServerController serverController = new ServerController(this);
		serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface(){

			@Override
			public void businessSuccess() {
				super.businessSuccess();
				ToastUtils.showToast("恭喜你，手机号已绑定成功");
				requestWalletBaseInfo();//获取用户钱包信息
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				ToastUtils.showToast(data.errorStr);
			}
		});
		// The bind request is sent only when WalletInfoItem3CacheBean holds data; otherwise
		// nothing is sent and neither callback runs.
		if(WalletInfoItem3CacheBean.getInstance().data!=null){
			String tempVerifyCodeStr = tempverifyCodeStr;
			String bindMobileTokenStr = WalletInfoItem3CacheBean.getInstance().data.bindMobileToken;
			WalletManager.getInstance().getBindPhone(serverController, tempVerifyCodeStr,bindMobileTokenStr);
		}
	}
	
	/**
	 * Fetches wallet base info after binding. Both outcomes lead to WalletItem4Activity, so the
	 * result only decides whether the phone number travels in the intent.
	 */
	private void requestWalletBaseInfo(){
		ServerController serverController = new ServerController(this);
		serverController.setCallBackInterface(new DefaultServerInterface(){
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				// Locks input for the two seconds the success toast is shown, so no second tap or
				// back press interferes before navigating.
				isLock = true;
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						isLock = false;
						ActivityExchangeController.goActivity(WalletItem3Activity.this, WalletItem4Activity.class, null);// 跳转到支付密码设置页面
						finish();
					}
				}, 2000);
				
			}
			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				isLock = true;
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						isLock = false;
						Bundle bundl = new Bundle();
						// On failure the typed number is passed as "phoneNum"; WalletItem4Activity
						// reads it when cached wallet info holds no mobile number.
						bundl.putString("phoneNum", userPhoneNum.getText().toString().trim());
						ActivityExchangeController.goActivity(WalletItem3Activity.this, WalletItem4Activity.class, null,bundl);// 跳转到支付密码设置页面
						finish();
					}
				}, 2000);
				
			}
		});
		WalletManager.getInstance().getWalletBaseInfo(serverController);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true consumes the event, so no view receives touches while locked.
		return isLock?true:super.dispatchTouchEvent(ev);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes every key, back included, while locked.
		return isLock?true:super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onTitleClicked() {
	}
	@Override
	public void onLeftClicked() {
		this.finish();
	}
	@Override
	public void onRightClicked() {
	}
	
	protected class MyCountDownTimer extends CountDownTimer {
		/**
		 * Runs 60 000 ms in total with a tick every 1 000 ms.
		 */
		public MyCountDownTimer() {
			//总时间, 间隔时间  毫秒为单位
			super(60*1000, 1000);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left by integer division, e.g. 59 400 ms shows 59.
			mSendSmsButton.setText(getString(R.string.wallet_bindphone_verfy_counting,millisUntilFinished / 1000));
		}

		@Override
		public void onFinish() {
			mSendSmsButton.setEnabled(true);
			mSendSmsButton.setText(R.string.wallet_edit_getsms);
		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a running countdown so onTick and onFinish no longer update the button of a
		// destroyed activity.
		timer.cancel();
	}
	
	
}

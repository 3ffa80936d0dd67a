/*
 * Sets the wallet payment password. On opening, the screen immediately requests an SMS code (mode
 * 1). The user then enters that code and a password; after validation both are sent, the password
 * as an MD5 hash, through the same WalletManager call with mode 2. A 60-second MyCountDownTimer
 * disables the resend button, text watchers show clear icons for non-empty fields, and a toggle
 * switches password masking. After a successful set, input is locked for two seconds and the
 * screen moves to BankCardItem2Activity; leaving early by back or title-bar left goes through a
 * confirmation dialog.
 */
package com.jalsalia.vsmei.wallet.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.sdk.base.utils.Md5Util;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.manager.BeautyInputMethodManager;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.wallet.manager.WalletManager;
import com.jalsalia.vsmei.wallet.model.cachebean.WalletInfo1CacheBean;
import com.jalsalia.vsmei.wallet.model.requestbean.WalletInfoItem4Param;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置支付密码
 */
public class WalletItem4Activity extends BaseActivity implements ISDKTitleBar,View.OnClickListener{
	private SDKTitleBar titleBar ;
	private Button mSendSmsButton ;// 获取验证码
	private Button mSubmitButton ;// 确定按钮
	private EditText smsCodeEdit,passwordEdit;
	private TextView remindTV;
	private MyCountDownTimer timer ;// 重新发送验证码
	/**
	 * True only during the two-second wait after a successful set; touches and keys are consumed
	 * meanwhile.
	 */
	private boolean isLock = false;
	Handler handler = new  Handler();
	private ImageView verfyDelete,pwdDelete,showPW,setPwdShuoming;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet_item4);
		
		initView();
		// Must follow initView, because requestSMSCode uses timer and mSendSmsButton, which
		// initView assigns.
		requestSMSCode();
	}
	
	private void initView(){
		titleBar = (SDKTitleBar)findViewById(R.id.sdk_titlebar);
		remindTV = (TextView)findViewById(R.id.wallet_setpwd_phone_remind);
		// 钱包信息中没有手机号时，使用上一页传入的手机号
		if(WalletInfo1CacheBean.getInstance().wallBaseinfo==null||StringUtil.isEmpty(WalletInfo1CacheBean.getInstance().wallBaseinfo.mobile)){
			Bundle bundle = this.getIntent().getExtras();
			String phoneStr = null;
			if(bundle!=null){
				phoneStr = bundle.getString("phoneNum");
				
			}
			if(!StringUtil.isEmpty(phoneStr))
				remindTV.setText("请输入"+ phoneStr+"收到的短信验证码");
			else
				remindTV.setText("请输入您绑定的手机号收到的验证码");
			
		}else{
			String phoneStr = WalletInfo1CacheBean.getInstance().wallBaseinfo.mobile;
			remindTV.setText("请输入"+ phoneStr+"收到的短信验证码");
			
		}
			 
		mSendSmsButton = (Button)findViewById(R.id.getcodebtn);
		mSubmitButton = (Button)findViewById(R.id.surebtn);
		// smsCodeEdit is bound to userName_ET and passwordEdit to verfy_ET. The clear icons follow
		// the same pairing: username_del clears the code and verfy_del clears the password.
		smsCodeEdit = (EditText)findViewById(R.id.userName_ET);
		passwordEdit = (EditText)findViewById(R.id.verfy_ET);
		verfyDelete = (ImageView)findViewById(R.id.username_del);
		pwdDelete = (ImageView)findViewById(R.id.verfy_del);
		showPW = (ImageView)findViewById(R.id.showPW);
		setPwdShuoming = (ImageView)findViewById(R.id.wallet_setpwd_shuoming);
		timer = new MyCountDownTimer();
		titleBar.setSDKTitlebarListener(this);
		mSendSmsButton.setOnClickListener(this);
		mSubmitButton.setOnClickListener(this);
		showPW.setOnClickListener(this);
		verfyDelete.setOnClickListener(this);
		pwdDelete.setOnClickListener(this);
		setPwdShuoming.setOnClickListener(this);
		
		passwordEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The clear icon shows as soon as the field holds one character and hides again
				// when it is emptied, including by the clear icon itself.
				if(s!=null&&s.length()>0){
					pwdDelete.setVisibility(View.VISIBLE);
				}else{
					pwdDelete.setVisibility(View.GONE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		smsCodeEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s!=null&&s.length()>0){
					verfyDelete.setVisibility(View.VISIBLE);
				}else{
					verfyDelete.setVisibility(View.GONE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Consumes all touches while locked.
		return isLock?true:super.dispatchTouchEvent(ev);
	}
	@Override
	public void onTitleClicked() {
	}
	@Override
	public void onLeftClicked() {
		showExitWarnDialog();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While locked every key is swallowed; otherwise back opens the exit dialog and returns
		// true, so the activity is not finished directly.
		if(isLock){
			return true;
		}else{
			switch(keyCode){
				case KeyEvent.KEYCODE_BACK:
					showExitWarnDialog();
					return true;
				default:
					return super.onKeyDown(keyCode, event);
			}
		}
		
	}
	
	/**
	 * 退出警告提示
	 */
	private void showExitWarnDialog(){

		// Cancel has no listener and only closes the dialog; confirm finishes this activity.
		Dialog dialog = new CustomDialogBuilder(WalletItem4Activity.this)
		.text("确定退出设置支付密码流程？")
		.leftBtn("取消", null)
		.rightBtn("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				WalletItem4Activity.this.finish();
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
		case R.id.getcodebtn:// 获取验证码
			requestSMSCode();
			break;
		case R.id.surebtn:
			// The statistics event fires on every submit tap, before any validation.
			CpEvent.trig(CpConfig.event_prefix+"wallet_update_pwd");
			// phoneStr holds the SMS code text and smsCodeStr the password text; checks run in
			// order and only the first failure is shown.
			String phoneStr = smsCodeEdit.getText().toString();
			String smsCodeStr = passwordEdit.getText().toString();
			if(TextUtils.isEmpty(phoneStr)|| TextUtils.isEmpty(phoneStr.trim())){
				ToastUtils.showToast("验证码不能为空");
			}else if(TextUtils.isEmpty(smsCodeStr)|| TextUtils.isEmpty(smsCodeStr.trim())){
				ToastUtils.showToast("密码不能为空");
			}else if(!isValid(phoneStr, 1)){
				ToastUtils.showToast("请检查验证码");
			}else if(!isValid(smsCodeStr, 2)){
				ToastUtils.showToast("密码不符合长度规定：密码长度需要在6~20位之间");
			}else{
				requestSetpwdPhone();// 设置支付密码
			}
			break;
		case R.id.username_del:// 清空验证码输入框
			smsCodeEdit.setText("");
			break;
		case R.id.verfy_del:// 清空密码输入框
			passwordEdit.setText("");
			break;
		case R.id.wallet_setpwd_shuoming:// 说明
			showShuomingDialog();
			break;
		case R.id.showPW:
			// The caret position is read before the transformation is swapped and restored
			// afterwards, so toggling does not move it.
			int index = passwordEdit.getSelectionStart();
			//show or hide password
			if(passwordEdit.getTransformationMethod() instanceof PasswordTransformationMethod){ 
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				// The icon's selected state tracks whether the password is currently visible.
				showPW.setSelected(true);
			} else{
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				showPW.setSelected(false);
			}
			passwordEdit.setSelection(index);
     	    passwordEdit.postInvalidate();
			break;
		default:
			break;
		}
	}
	private void showShuomingDialog(){
		Dialog dialog = new CustomDialogBuilder(this)
		.text("暂时不支持修改绑定手机功能，如需修改可联系唯美客服400-555-0100")
		.leftBtn("取消", null)
		.rightBtn("呼叫", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String number = "4005550100";
				Uri uri = Uri.parse("tel:"+number);
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call itself.
				Intent intent = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(intent);
			}
		})
		.build();
		dialog.show();
	}
	
	/** 开始倒计时并获取设置支付密码的短信验证码*/
	private void requestSMSCode(){
		// The countdown and disabled button start before the server answers, so they run even if
		// sending fails.
		timer.start();
		mSendSmsButton.setEnabled(false);
		requestVerfyCode();
	}
	
	private void requestVerfyCode(){
		ServerController serverController = new ServerController(this);
		serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface(){
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				ToastUtils.showToast("验证码已下发，请查收");
			}
			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				ToastUtils.showToast(data.errorStr);
			}
		});
		WalletInfoItem4Param parambean = new WalletInfoItem4Param();
		// Mode 1 asks the server to send the code; requestSetpwdPhone uses mode 2 on the same call
		// to submit the code and password.
		parambean.mode = 1;
		WalletManager.getInstance().getSetwalletpwdVerfyCode(serverController, parambean);
	}
	
	
	private void requestSetpwdPhone(){
		ServerController serverController = new ServerController(this);
		serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface(){

			@Override
			public void businessSuccess() {
				super.businessSuccess();
				ToastUtils.showToast("恭喜你，钱包密码已设置成功");
				// Locks input for the two seconds the success toast is shown before moving on.
				isLock = true;
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						isLock = false;
						ActivityExchangeController.goActivity(WalletItem4Activity.this, BankCardItem2Activity.class, null);// 跳转到银行卡绑定页面
						finish();
					}
				}, 2000);
				
				
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				ToastUtils.showToast(data.errorStr);
			}
		});
		WalletInfoItem4Param parambean = new WalletInfoItem4Param();
		parambean.mode = 2;
		// The code is sent as typed, while only the MD5 hash of the password goes into the
		// request.
		parambean.verifyCode = smsCodeEdit.getText().toString();

		parambean.password = Md5Util.makeMD5(passwordEdit.getText().toString());
		
		WalletManager.getInstance().getSetwalletpwdVerfyCode(serverController, parambean);
	}

	
	
	 
	
	
	/**
	 * 校验用户输入是否合法
	 * @param input
	 * @param type
	 * 1为 验证码，2为支付密码
	 * @return
	 */
	public static boolean isValid(String input,int type){
		String regexTemp = null;
		switch (type) {
		case 1:
			// Type 1 means exactly six digits. Type 2 means six to twenty ASCII letters or digits,
			// so "abc12" (five characters) fails and "abc123" passes.
			regexTemp = "^[0-9]{6}$";
			break;
		case 2:
			regexTemp = "^[0-9a-zA-Z]{6,20}$";// 支付密码
			break;
		}
		Pattern pattern = Pattern.compile(regexTemp);
		Matcher matcher = pattern.matcher(input);
		return matcher.matches();
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		//隐藏软键盘
		BeautyInputMethodManager.hideSoftInput(passwordEdit);
		BeautyInputMethodManager.hideSoftInput(smsCodeEdit);
	}

	protected class MyCountDownTimer extends CountDownTimer {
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
		// Stops a running countdown so its callbacks no longer update the button of a destroyed
		// activity.
		timer.cancel();
	}
	
	
}

/*
 * Collects the details for binding a withdrawal bank card: holder name, bank, province and city,
 * branch and card number. Tapping a row adds a picker fragment over the whole content area, and
 * the picker reports back through onResultSelected with an index. Chosen codes are written into
 * the WalletBankcardInfoItem23CacheBean singleton and the row labels are updated. The confirm
 * button validates in a fixed order, saves the card number and name into the same bean, opens
 * BankCardItem3Activity and closes this screen. Both the back key and the title bar's left button
 * ask before leaving.
 */
package com.jalsalia.vsmei.wallet.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.manager.FragmentExchangeController;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.wallet.fragment.Param1Fragment;
import com.jalsalia.vsmei.wallet.fragment.Param2Fragment;
import com.jalsalia.vsmei.wallet.fragment.Param34Fragment;
import com.jalsalia.vsmei.wallet.fragment.Param5Fragment;
import com.jalsalia.vsmei.wallet.manager.WalletManager;
import com.jalsalia.vsmei.wallet.model.cachebean.Param1CacheBean;
import com.jalsalia.vsmei.wallet.model.cachebean.WalletBankcardInfoItem23CacheBean;
import com.jalsalia.vsmei.wallet.model.responsebean.IFragmentParam;
import com.jalsalia.vsmei.wallet.model.responsebean.Param1ResponseData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 魅币中心银行卡的信息
 */
public class BankCardItem2Activity extends BaseActivity implements ISDKTitleBar,
		View.OnClickListener {

	private SDKTitleBar titleBar;
	private RelativeLayout item1;
	private RelativeLayout item2;
	private RelativeLayout item3;
	private RelativeLayout item4;
	private Button surebtn;

	private EditText item5et;
	private TextView item2tv;
	private TextView item34tv;
	private TextView item5tv;
	  
	private EditText item1edit;

	/**
	 * Selections are stored in this shared object rather than in fields; the item4 branch reads
	 * the same getInstance() object.
	 */
	private WalletBankcardInfoItem23CacheBean paramCacheBean = WalletBankcardInfoItem23CacheBean.getInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet_bankcard_item2);
		item1 = (RelativeLayout) findViewById(R.id.item1);
		item2 = (RelativeLayout) findViewById(R.id.item2);
		item3 = (RelativeLayout) findViewById(R.id.item3);
		item4 = (RelativeLayout) findViewById(R.id.item4);
		surebtn = (Button) findViewById(R.id.surebtn);
		item1edit = (EditText) findViewById(R.id.item1tv);
		item2tv = (TextView) findViewById(R.id.item2tv);
		item34tv = (TextView) findViewById(R.id.item3tv);
		// item5tv shows the branch choice (index 5) and item34tv the province and city choice
		// (index 34).
		item5tv = (TextView) findViewById(R.id.item4tv);
		
		item5et = (EditText) findViewById(R.id.item5et);
		
		titleBar = (SDKTitleBar) findViewById(R.id.sdk_titlebar);
		titleBar.setSDKTitlebarListener(this);

		item2.setOnClickListener(this);
		item3.setOnClickListener(this);
		item4.setOnClickListener(this);
		surebtn.setOnClickListener(this);
		item1edit.addTextChangedListener(watcher);
		// Fetches the default holder name as soon as the form is shown.
		requestNetData();
	}

	/**
	 * 请求绑卡第一步的参数（默认持卡人）
	 */
	private synchronized void requestNetData() {
		ServerController mController = new ServerController(this);
		mController.setbShowProcess(true)
				.setCallBackInterface(new DefaultServerInterface() {
					@Override
					public void businessSuccess() {
						super.businessSuccess();
						// Success and failure both set up the name row, so the field is usable
						// even when the request fails.
						adjustUsername();
					}

					@Override
					public void businessFail(ServerErrorResult data) {
						super.businessFail(data);
						adjustUsername();
					}
				});
		WalletManager.getInstance().getBindbankParam1(mController);
	}

	/**
	 *  绑定持卡人姓名
	 */
	private void adjustUsername() {
		Param1ResponseData resultData = Param1CacheBean.getInstance().data;
		// Without a default user the row cannot be tapped and the name must be typed; with one,
		// the row opens the name picker and the field is prefilled.
		if (resultData==null||TextUtils.isEmpty(resultData.defaultUser)) {
			item1.setClickable(false);
			item1edit.setVisibility(View.VISIBLE);
		} else {

			item1.setClickable(true);
			item1.setOnClickListener(this);
			item1edit.setVisibility(View.VISIBLE);
			item1edit.setText(resultData.defaultUser);


		}
	}

	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item1:
			showUsers();
			break;
		case R.id.item2:
			showBanks();
			break;
		case R.id.item3:
			showProvins();
			break;
		case R.id.item4:
			// The branch list needs a bank and a city first, and this is checked against the
			// stored codes rather than the row labels.
			WalletBankcardInfoItem23CacheBean paramCacheBean = WalletBankcardInfoItem23CacheBean.getInstance();
			if(TextUtils.isEmpty(paramCacheBean.bankCode))
			{
				ToastUtils.showToast("请选择开户行");
			}else if(TextUtils.isEmpty(paramCacheBean.cityCode))
			{
				ToastUtils.showToast("请选择省市");
			}else {
				showBranchBank();
			}
			break;
		case R.id.surebtn:
			switch (isinvialParams()) {
			case 0:
				// Reaching code 0 means checkName passed, which rejects empty text, so the name
				// guard below always holds here.
				this.paramCacheBean.cardNum = item5et.getText().toString();
				String userName = item1edit.getText().toString();
				if (!TextUtils.isEmpty(userName)) {
					item1edit.setVisibility(View.VISIBLE);
					item1edit.setText(userName);
					this.paramCacheBean.userName = userName;
				}
				ActivityExchangeController.goActivity(this, BankCardItem3Activity.class, null);
				// Finishing here means going back from the next step does not return to this form.
				finish();
				break;
			case 1:
				ToastUtils.showToast("持卡人姓名不合法");
				break;
			case 2:
				ToastUtils.showToast("请选择开户银行");
				break;
			case 3:
				ToastUtils.showToast("请选择省市");
				break;
			case 4:
				ToastUtils.showToast("请选择分行地址");
				break;
			case 5:
				ToastUtils.showToast("输入的卡号不合法");
				break;
			}
			break;

		}
	}

	private void showUsers() {
		Param1Fragment fragment1 = new Param1Fragment();
		FragmentExchangeController.addFragment(getSupportFragmentManager(),
				fragment1, android.R.id.content, "");
	}

	private void showBanks() {
		Param2Fragment fragment2 = new Param2Fragment();
		FragmentExchangeController.addFragment(getSupportFragmentManager(),
				fragment2, android.R.id.content, "");
	}

	private void showProvins() {
		Param34Fragment fragment3 = new Param34Fragment();
		FragmentExchangeController.addFragment(getSupportFragmentManager(),
				fragment3, android.R.id.content, "");
	}

	private void showBranchBank() {
		Param5Fragment fragment4 = new Param5Fragment();
		// This is the only picker added with a tag; the others use an empty tag.
		FragmentExchangeController.addFragment(getSupportFragmentManager(),
				fragment4, android.R.id.content, "selectusers");
	}

	/**
	 * 选择结果的回调
	 */
	public void onResultSelected(int index, String userName,
			IFragmentParam resultStr1, IFragmentParam resultStr2) {
		// Index 1 is the holder name, 2 the bank, 5 the branch and 34 the province and city
		// together.
		switch (index) {
		case 1:
			if(!TextUtils.isEmpty(userName))
			{
				item1edit.setVisibility(View.VISIBLE);
				item1edit.setText(userName);
				
				paramCacheBean.userName = userName;
			}
			break;
		case 2:
			if(resultStr1!=null){
				// Choosing a different bank resets the branch label to its placeholder, so
				// validation returns 4 until a branch is picked again; picking the same bank keeps
				// the branch.
				if(!TextUtils.equals(paramCacheBean.bankCode, resultStr1.getCodeStr())){
					item5tv.setText("分行地址");
					paramCacheBean.bankSn = null;
					paramCacheBean.bankName = null;
				}
				// An empty bank name is shown as a single space, which still differs from the
				// placeholder "开户银行", so the bank check counts as passed.
				item2tv.setText(TextUtils.isEmpty(resultStr1.getNameStr()) ?" ":resultStr1.getNameStr());
				paramCacheBean.bankCode = resultStr1.getCodeStr();
			}
			break;
		case 5:
			if(resultStr1!=null){
				item5tv.setText(TextUtils.isEmpty(resultStr1.getNameStr()) ?" ":resultStr1.getNameStr());
				paramCacheBean.bankSn= resultStr1.getCodeStr();
				paramCacheBean.bankName= resultStr1.getNameStr();
			}
			break;
		case 34:
			// Province and city are saved only as a pair; if either is missing, both stay as they
			// were.
			if(resultStr1!=null&&resultStr2!=null){
				paramCacheBean.provinceCode = resultStr1.getCodeStr();
				paramCacheBean.cityCode = resultStr2.getCodeStr();
				item34tv.setText(
						resultStr1.getNameStr() +"  "+ resultStr2.getNameStr()
						);
			}
			break;
		}
	}

	@Override
	public void onTitleClicked() {

	}

	@Override
	public void onLeftClicked() {
		showExitWarnDialog();
	}

	@Override
	public void onRightClicked() {

	}

	/**
	 * @return 0 所有都是合法的
	 *         1 持卡人姓名不合法
	 *         2 请选择开户银行
	 *         3 请选择省市
	 *         4 请选择分行
	 *         5 输入的卡号不合法
	 */
	private int isinvialParams()
	{
		// The first failing check sets the code, in the order name, bank, city, branch, card. A
		// picker row counts as filled once its label no longer equals its placeholder text.
		int flag = 0;
		if(!checkName(item1edit.getText().toString()))
		{
			flag = 1;
		}else if(TextUtils.equals("开户银行", item2tv.getText().toString()))
		{
			flag = 2;
		}else if(TextUtils.equals("省市", item34tv.getText().toString()))
		{
			flag = 3;
		}else if(TextUtils.equals("分行地址", item5tv.getText().toString()))
		{
			flag = 4;
		}else if(!checkBankCard(item5et.getText().toString()))
		{
			flag = 5;
		}
		
		return flag;
	}
	
	
	/**
	 * 中文姓名、英文姓名和中间携带'·'符号
	 */
	public static boolean checkName(String nameStr)
	{
		boolean flag = false;
		// A name that starts or ends with "·" is rejected before the pattern is tried.
		if(TextUtils.isEmpty(nameStr)||nameStr.trim()==null||nameStr.startsWith("·")||nameStr.endsWith("·"))
		{
			flag = false;
		}else{
			 try {
			       // matches() needs the whole string to fit: two runs of Latin letters with
			       // optional whitespace between them, such as "Ab Cd", or two runs of CJK
			       // ideographs with optional "·" between them.
			       String check = "^[a-zA-Z]*\\s*[a-zA-Z]*|[\u4e00-\u9fa5]*·*[\u4e00-\u9fa5]*$";
			       Pattern regex = Pattern.compile(check);
			       Matcher matcher = regex.matcher(nameStr);
			       flag = matcher.matches();
			   } catch (Exception e) {
			       flag = false;
			   }
		}
		return flag;
	}
	
	/**
	 * 银行卡的号码长度为14-20
	 */
	public static boolean checkBankCard(String cardStr)
	{
		boolean flag = false;
		
		if(TextUtils.isEmpty(cardStr)||cardStr.trim()==null)
		{
			flag = false;
		}else{
			 try {
			       // Only 14 to 20 plain digits pass, so 16 digits are accepted while 13 digits,
			       // or any spaces or dashes, fail.
			       String check = "^[\\d]{14,20}$";
			       Pattern regex = Pattern.compile(check);
			       Matcher matcher = regex.matcher(cardStr);
			       flag = matcher.matches();
			   } catch (Exception e) {
			       flag = false;
			   }
		}
		return flag;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitWarnDialog();
			// Returning true stops the default back action, so only the dialog's confirm button
			// closes the screen.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void showExitWarnDialog() {
		Dialog customDialog = new CustomDialogBuilder(this)
				.text("放弃绑定提现银行卡？")
				.leftBtn("取消", null)
				.rightBtn("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirming leaves the form without saving the number or name entered on
						// this screen into the shared bean.
						finish();
					}
				}).build();
		
		customDialog.show();
	}
	
}

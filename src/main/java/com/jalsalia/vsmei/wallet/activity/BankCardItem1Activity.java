/*
 * Shows the user's bound bank card on the wallet screen. Each request builds a ServerController
 * tied to the loading layout and asks WalletManager for the card info; the success callback reads
 * the result from the WalletBankcardInfoItem1CacheBean singleton. Depending on the result, the
 * screen shows the bank name and last four card digits, an empty state, or an error. loadtype
 * tells the shared empty-area button whether to retry or open the bind screen.
 */
package com.jalsalia.vsmei.wallet.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.wallet.manager.WalletManager;
import com.jalsalia.vsmei.wallet.model.cachebean.WalletBankcardInfoItem1CacheBean;
import com.jalsalia.vsmei.wallet.model.responsebean.WalletBankcardInfoItem1ResponseData;

/**
 * 魅币中心银行卡的信息
 */
public class BankCardItem1Activity extends BaseActivity implements
		ISDKTitleBar, View.OnClickListener, XListView.IXListViewListener {

	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	private SDKTitleBar titleBar;
	private LoadingLayout loadinglayout;
	private LinearLayout infocontainer;
      
	
	/**
	 * 0 means the last request failed and the button retries; 1 means no card is bound and the
	 * button opens BankCardItem2Activity.
	 */
	private int loadtype = 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet_bankcard_item1);
		infocontainer = (LinearLayout) findViewById(R.id.infocontainer);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		titleBar = (SDKTitleBar) findViewById(R.id.sdk_titlebar);
		titleBar.setSDKTitlebarListener(this);
		loadinglayout = (LoadingLayout) findViewById(R.id.loading_layout);
		loadinglayout.setRefreshClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requesetWalletDetailListData();
			}
		});
		// Loads on first display; the loading layout's refresh click and onRefresh call the same
		// request.
		requesetWalletDetailListData();
	}

	/**
	 * 首页的网络请求
	 */
	private synchronized void requesetWalletDetailListData() {
		// A new controller and callback are made for every request, so a retry does not reuse the
		// previous one.
		ServerController mController = new ServerController(this);
		mController.setLoadingLayout(loadinglayout);
		mController.setCallBackInterface(new DefaultServerInterface() {
			
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				WalletBankcardInfoItem1ResponseData data = WalletBankcardInfoItem1CacheBean.getInstance().data;
				// A response without a bank name counts as no card, even if other fields are
				// filled.
				if(data==null||TextUtils.isEmpty(data.bankName))
				{
					loadtype = 1;
					infocontainer.setVisibility(View.GONE);
					showEmptyData();
				}else{
					infocontainer.setVisibility(View.VISIBLE);
					String accout = data.bankCardCode;

					String supportBankCode = data.bankCode;
					String bankName = data.bankName;
					tv1.setText(TextUtils.isEmpty(bankName)?"--":bankName);
					// Card codes of four or fewer characters leave tv3 as it is; for a code ending
					// in 7890 the label becomes "尾号7890".
					if(TextUtils.isEmpty(accout)||accout.length()<=4)
					{
						
					}else{
						String flag = accout.substring(accout.length()-4, accout.length());
						tv3.setText("尾号"+flag);
					}
					
				}
			}
			
			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				loadtype = 0;
				infocontainer.setVisibility(View.GONE);
				showErrorNet();
				
			}
		});
		WalletManager.getInstance().getBankcardInfo(mController);
	}
	
	private void showErrorNet()
	{
		// Only relabels the tip and button for retry; unlike showEmptyData it does not call
		// showNoDataError itself.
		TextView tvTip = (TextView) loadinglayout.findViewById(R.id.my_empty_tip);
		Button emptyBtn = (Button) loadinglayout.findViewById(R.id.my_empty_btn);
		if(tvTip!=null)
		{
			tvTip.setText("加载银行卡失败");
		}
		if(emptyBtn!=null)
		{
			emptyBtn.setText("重新加载");
			emptyBtn.setOnClickListener(this);
		}
	}
	
	private void showEmptyData()
	{
		loadinglayout.showNoDataError();
		TextView tvTip = (TextView) loadinglayout.findViewById(R.id.my_empty_tip);
		Button emptyBtn = (Button) loadinglayout.findViewById(R.id.my_empty_btn);
		if(emptyBtn!=null)
		{
			emptyBtn.setText("去绑定");
			// The button is made visible because the empty state is what offers the binding
			// action.
			emptyBtn.setVisibility(View.VISIBLE);
			emptyBtn.setOnClickListener(this);
		}
		if(tvTip!=null)
		{
			tvTip.setText("还没有绑定任何银行卡哦*^_^* ");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_empty_btn:
			// The action depends on the outcome of the last request rather than on the button
			// label.
			switch (loadtype) {
			case 0:
				requesetWalletDetailListData();
				break;
			case 1:
				ActivityExchangeController.goActivity(this, BankCardItem2Activity.class, null);
			default:
				break;
			}
			break;

		default:
			break;
		}
		
	}





	@Override
	public void onRefresh() {
		requesetWalletDetailListData();
	}

	/**
	 * The card info is a single item, so there is nothing further to load.
	 */
	@Override
	public void onLoadMore() {
		
		
	}

	@Override
	public void onTitleClicked() {
		
	}

	@Override
	public void onLeftClicked() {
		// Closes the screen with no confirmation.
		finish();
	}

	@Override
	public void onRightClicked() {
		
	}

}

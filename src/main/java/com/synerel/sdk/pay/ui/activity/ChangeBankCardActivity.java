/*
 * Lets the user pick a bank card from two pages, credit and debit, shown in a ViewPager with two
 * tab buttons. onCreate builds both list pages, asks the pay controller for the bank list and
 * waits for an "action_get_banklist_result" broadcast. A code of 200 fills both adapters from
 * BankListCacheBean; anything else shows a retry dialog. Tapping a row hands isCredit and the
 * position to the controller, returns RESULT_OK with an "action_pay_change_card" intent, and
 * finishes the activity.
 */
package com.synerel.sdk.pay.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.activity.NotificationActivity;
import com.synerel.sdk.base.utils.VSLog;
import com.synerel.sdk.custom.ISDKAdapterCreator;
import com.synerel.sdk.custom.PayCreator;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.customui.titlebar.SimpleTitleBar;
import com.synerel.sdk.pay.R;
import com.synerel.sdk.pay.model.entity.BankListCacheBean;
import com.synerel.sdk.pay.ui.adapter.BankListAdapter;
import com.synerel.sdk.pay.ui.adapter.PayAdapterCreator;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;

public class ChangeBankCardActivity extends NotificationActivity implements View.OnClickListener {

	/** ViewPage */
	protected ViewPager mViewPager;
	/** 信用卡页面 */
	protected View creditLayout;
	/** 储蓄卡页面 */
	protected View debitLayout;
	/** 切换 */
	protected TextView creditButton;
	protected View mLeftSelectorView;
	protected TextView debitButton;
	protected View mRightSelectorView;

	protected BankListAdapter debitListAdapter;
	protected BankListAdapter creditListAdapter;
	protected SimpleTitleBar titleBar;
	protected ProgressDialog dialog;
	protected FrameLayout mLoadingLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_bankcard_layout);

		titleBar = SimpleTitleBar.from(this).title(R.string.pay_type_card).leftSide().icon(R.drawable.titlebar_back).click(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChangeBankCardActivity.this.finish();

			}
		}).build();

		creditButton = (TextView) findViewById(R.id.credit_card);
		creditButton.setOnClickListener(this);
		// The pager opens on page 0, so the credit tab starts selected and its statistics page is
		// logged here, because no page change fires for the first page.
		creditButton.setSelected(true);
		cpCreditCard();
		mLeftSelectorView=findViewById(R.id.left_selector_view);
		mRightSelectorView=findViewById(R.id.right_selector_view);
		// Only the left bar is visible at first, matching page 0.
		mRightSelectorView.setVisibility(View.INVISIBLE);


		debitButton = (TextView) findViewById(R.id.debit_card);
		debitButton.setOnClickListener(this);

		mViewPager = (ViewPager) findViewById(R.id.viewpage);
		// 信用卡
		creditLayout = getLayoutInflater().inflate(R.layout.bankcard_list_layout, null);

		ListView creditListView = (ListView) creditLayout.findViewById(R.id.listview);
		// Both lists come from the same factory type and are cast to BankListAdapter; they stay
		// empty until loadBankList runs.
		creditListAdapter = (BankListAdapter) PayAdapterCreator.getInstance().createAdapter(this, ISDKAdapterCreator.SDKAdapterType.SDK_ADAPTER_TYPE_BANK_LIST);

		creditListView.setAdapter(creditListAdapter);
		creditListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// isCredit is true here, and position is the row index, which the controller uses
				// to pick the card.
				changeCard(ChangeBankCardActivity.this, true, position);

			}
		});
		// 储蓄卡
		debitLayout = getLayoutInflater().inflate(R.layout.bankcard_list_layout, null);
		ListView debitListView = (ListView) debitLayout.findViewById(R.id.listview);
		debitListAdapter = (BankListAdapter) PayAdapterCreator.getInstance().createAdapter(this, ISDKAdapterCreator.SDKAdapterType.SDK_ADAPTER_TYPE_BANK_LIST);
		debitListView.setAdapter(debitListAdapter);
		debitListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				changeCard(ChangeBankCardActivity.this, false, position);

			}
		});
		BankPageAdapter adapter = new BankPageAdapter();
		mViewPager.setAdapter(adapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			public void onPageSelected(int position) {
				if (position == 0) {
					creditButton.setSelected(true);
					debitButton.setSelected(false);
					mLeftSelectorView.setVisibility(View.VISIBLE);
					mRightSelectorView.setVisibility(View.INVISIBLE);
				} else {
					creditButton.setSelected(false);
					debitButton.setSelected(true);
					mLeftSelectorView.setVisibility(View.INVISIBLE);
					mRightSelectorView.setVisibility(View.VISIBLE);
				}
			}

			public void onPageScrollStateChanged(int state) {

			}
		});

		mLoadingLayout = (FrameLayout) findViewById(R.id.loading_layout);
		// The loading layout is hidden for the first request; only the retry button shows it.
		mLoadingLayout.setVisibility(View.GONE);
		// The result comes back asynchronously as the broadcast handled in onBroadCastReceiver.
		PayCreator.getPayController().getBankList(this);

		// 界面滑动监听器
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// ViewPager keeps only one listener set this way, so this one replaces the listener
			// above and is the one that runs; it also logs a statistics page on each switch.
			public void onPageSelected(int position) {
				if (position == 0) {
					mLeftSelectorView.setVisibility(View.VISIBLE);
					mRightSelectorView.setVisibility(View.INVISIBLE);
					creditButton.setSelected(true);
					debitButton.setSelected(false);
					cpCreditCard();
				} else {
					mLeftSelectorView.setVisibility(View.INVISIBLE);
					mRightSelectorView.setVisibility(View.VISIBLE);
					creditButton.setSelected(false);
					debitButton.setSelected(true);
					cpDebitCard();
				}
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	protected void onBroadCastReceiver(Intent intent) {
		intent.getAction();
		VSLog.debug("onBroadCastReceiver");
		// In this broadcast, 200 means the list is ready, unlike "action_pay_result" in
		// AliPayActivity, where 200 means failure. A missing extra reads as -1 and leads to the
		// retry dialog.
		if (intent.getIntExtra("pay_result_code", -1) == 200) {
			mLoadingLayout.setVisibility(View.GONE);
			loadBankList();

		} else {
			CustomDialogBuilder builder = new CustomDialogBuilder(this);
			builder.text(BaseApplication.getAppContext().getString(R.string.pay_ali_pay_choose_fail)).leftBtn(BaseApplication.getAppContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mLoadingLayout.setVisibility(View.GONE);
						}
					}).rightBtn(BaseApplication.getAppContext().getString(R.string.retry), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Retry shows the loading layout and repeats the request; its outcome
							// arrives through this same receiver.
							mLoadingLayout.setVisibility(View.VISIBLE);
							PayCreator.getPayController().getBankList(ChangeBankCardActivity.this);
						}
					});
			builder.build().show();
		}
	}

	@Override
	protected String[] listReceiveActions() {
		// Only the bank-list result action is delivered to onBroadCastReceiver.
		return new String[] { "action_get_banklist_result" };
	}

	/**
	 * Only the field changes; the debit ListView keeps the adapter it was given in onCreate, while
	 * loadBankList fills whichever adapter this field holds.
	 */
	public void setDebitListAdapter(BankListAdapter debitListAdapter) {
		this.debitListAdapter = debitListAdapter;
	}

	public void setCreditListAdapter(BankListAdapter creditListAdapter) {
		this.creditListAdapter = creditListAdapter;
	}

	/**
	 * 切换银行卡
	 * 
	 * @param context
	 * @param isCredit
	 * @param position
	 */
	public void changeCard(Context context, boolean isCredit, int position) {
		// 更新选中的银行卡
		PayCreator.getPayController().changeCard(context, isCredit, position);
		// 回退
		Intent it = new Intent("action_pay_change_card");
		// The result must be set before finish so that the caller receives RESULT_OK with this
		// action.
		setResult(RESULT_OK, it);
		finish();
	}

	protected void loadBankList() {
		// Both lists are read from the shared BankListCacheBean.
		creditListAdapter.setData(BankListCacheBean.getInstance().creditList);
		debitListAdapter.setData(BankListCacheBean.getInstance().debitList);

	}

	/**
	 * Serves exactly two fixed pages, reusing the same credit and debit views each time they are
	 * added to or removed from the container.
	 */
	private class BankPageAdapter extends PagerAdapter {
		/**
		 * 添加页面
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Position 0 is the credit page; any other position is the debit page.
			if (position == 0) {
				container.addView(creditLayout);
				return creditLayout;
			} else {
				container.addView(debitLayout);
				return debitLayout;
			}
		}

		/**
		 * 移除页面
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (position == 0) {
				container.removeView(creditLayout);
			} else {
				container.removeView(debitLayout);
			}
		}

		/**
		 * 位置数量
		 */
		@Override
		public int getCount() {
			return 2;
		}

		/**
		 * 是否为view
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page views themselves serve as the page keys returned by instantiateItem, so
			// identity comparison is enough.
			return view == object;
		}
	}

	@Override
	public void onClick(View view) {
		// Tab clicks only move the pager; the page listener then updates the tab selection, the
		// selector bars and the statistics.
		int id = view.getId();
		if (id == R.id.credit_card) {
			mViewPager.setCurrentItem(0);
		} else if (id == R.id.debit_card) {
			mViewPager.setCurrentItem(1);
		}
	}
	protected void cpCreditCard() {
		CpPage page = new CpPage(CpConfig.page_prefix + "pay_credit_card_select");
		CpPage.enter(page);
	}

	protected void cpDebitCard() {
		CpPage page = new CpPage(CpConfig.page_prefix + "pay_debit_card_select");
		CpPage.enter(page);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reports the screen returning to the foreground to the statistics code; onStop reports it
		// going to the background.
		CpFrontBack.wake(getParent(),this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		CpFrontBack.back(getParent(),this);
	}
}

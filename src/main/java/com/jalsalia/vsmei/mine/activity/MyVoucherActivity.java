/*
 * Voucher screen with two tabs in a FragmentTabHost: VouYHQFragment under TAG_0 and
 * VouLipinKaFragment under TAG_1. One click listener handles the back icon, both tab buttons and
 * the add icon. A tab button switches the tab and then calls refreshLineUI to recolour the buttons
 * and move the underline. gotoSpecificPage picks the starting tab from the intent extra
 * LEVEL_1_TAG.
 */
package com.jalsalia.vsmei.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.synerel.sdk.cart.control.CartActionConstants;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.activity.VoucherEnableActivity;
import com.jalsalia.vsmei.base.widget.FragmentTabHost;
import com.jalsalia.vsmei.mine.fragment.VouLipinKaFragment;
import com.jalsalia.vsmei.mine.fragment.VouYHQFragment;

import java.io.Serializable;

public class MyVoucherActivity extends BaseActivity {

	public static final int TAB_FRAGM_0 = 0x00;

	public static final int TAB_FRAGM_1 = 0x01;

	public static final String TAG_0 = "TAG_0";

	public static final String TAG_1 = "TAG_1";

	public static final String LEVEL_1_TAG = "TAB_SELECT_LEVEL_1_TAG";

	public static final String LEVEL_2_TAG = "TAB_SELECT_LEVEL_2_TAG";

	private FragmentTabHost mTabHost;

	private ImageView addTV;

	private Button yhqBtn;

	private Button lpkBtn;

	private View line1;

	private View line2;

	/**
	 * Read from the "KEY_PAGEFLAG" intent extra in onCreate, and false when that extra is absent.
	 */
	public boolean isFromCart = false;

	private ImageView title_left;

	/**
	 * Tab changes made here always pair setCurrentTabByTag with refreshLineUI, so the button
	 * colours and underline match the shown fragment.
	 */
	private View.OnClickListener mOnTabClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_left:
				finish();
				break;
			case R.id.btn_yhq:
				mTabHost.setCurrentTabByTag(TAG_0);
				refreshLineUI(0);
				break;
			case R.id.btn_lpk:
				mTabHost.setCurrentTabByTag(TAG_1);
				refreshLineUI(1);
				break;
			// The add icon opens VoucherEnableActivity on top of this screen, which stays on the
			// back stack.
			case R.id.add_txt:
				Intent it = new Intent();
				it.setClass(MyVoucherActivity.this, VoucherEnableActivity.class);
				startActivity(it);
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_my_voucher);
		yhqBtn = (Button) findViewById(R.id.btn_yhq);
		lpkBtn = (Button) findViewById(R.id.btn_lpk);
		line1 = findViewById(R.id.line_type1);
		line2 = findViewById(R.id.line_type2);
		isFromCart = getIntent().getBooleanExtra(
				"KEY_PAGEFLAG", false);

		addTV = (ImageView) findViewById(R.id.add_txt);
		title_left = (ImageView) findViewById(R.id.title_left);

		mTabHost = (FragmentTabHost) findViewById(R.id.tabhost);
		// Both tabs are added before setUp binds the host to this activity and its fragment
		// manager.
		mTabHost.addTab(TAG_0, VouYHQFragment.class, null, R.id.btn_yhq);
		mTabHost.addTab(TAG_1, VouLipinKaFragment.class, null, R.id.btn_lpk);
		mTabHost.setUp(this, getSupportFragmentManager());

		addTV.setOnClickListener(mOnTabClickListener);
		title_left.setOnClickListener(mOnTabClickListener);
		mTabHost.findViewById(R.id.btn_yhq).setOnClickListener(
				mOnTabClickListener);
		mTabHost.findViewById(R.id.btn_lpk).setOnClickListener(
				mOnTabClickListener);
		// Marks the first tab's button as selected at start, matching the TAG_0 tab, which was
		// added first.
		mTabHost.findViewById(R.id.btn_yhq).setSelected(true);
	}

	/**
	 * Index 0 highlights the first tab and index 1 the second: the active button gets the first
	 * colour and its underline, and the other gets the second colour. Any other index changes
	 * nothing.
	 */
	private void refreshLineUI(int singleChoiceIndex) {
		switch (singleChoiceIndex) {
		case 0:
			yhqBtn.setTextColor(0xee7a2b99);
			lpkBtn.setTextColor(0xff808080);
			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.INVISIBLE);
			break;
		case 1:
			yhqBtn.setTextColor(0xff808080);
			lpkBtn.setTextColor(0xee7a2b99);
			line1.setVisibility(View.INVISIBLE);
			line2.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	protected void onMessageReceive(String action, int resultCode,
			String message, Serializable serializeData) {
		if (action.equals("ACTION_GET_USER_HAS_UNREAD_MSG_RESULT")) {
		} else if (CartActionConstants.CART_REFRESH.equals(action)) {
		} else if (SessionActionConstants.SESSION_LOGOUT.equals(action)) {
		}
	}

	@Override
	protected String[] listReceiveActions() {
		return new String[] { "ACTION_GET_USER_HAS_UNREAD_MSG_RESULT",
				CartActionConstants.CART_REFRESH, SessionActionConstants.SESSION_LOGOUT };
	}

	private void gotoSpecificPage(Intent intent) {
		// Returns early if there is no intent or the tab host is not yet set up.
		if (intent == null || mTabHost == null) {
			return;
		}
		// A missing LEVEL_1_TAG extra gives -1, which falls to default and leaves the current tab
		// as it is.
		int level1Index = intent.getIntExtra(LEVEL_1_TAG, -1);
		switch (level1Index) {
		case TAB_FRAGM_0:
			int level2Index = intent.getIntExtra(LEVEL_2_TAG, -1);
			mTabHost.setCurrentTabByTag(TAG_0);
			break;
		case TAB_FRAGM_1:
			mTabHost.setCurrentTabByTag(TAG_1);
			break;
		default:
			break;
		}
	}
}

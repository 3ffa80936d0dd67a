/*
 * Dialog-styled screen with a cart warning message and two buttons. The "know" button only closes
 * it. The confirm button opens CartMainActivity and then closes the dialog.
 */
package com.jalsalia.vsmei.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.cart.CartMainActivity;

public class CartToTimeWarningActivity extends BaseActivity implements View.OnClickListener {

	TextView DailogMessageTv = null;
	TextView cancelTv = null;
	TextView confirmTv = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Only on API 11 and higher; stops a tap outside the dialog from closing it.
		if (DeviceUtil.isHigherThanSDK11())
			this.setFinishOnTouchOutside(false);
		
		setContentView(R.layout.prompt_dialog);
		
		DailogMessageTv = (TextView) findViewById(R.id.tv_dialog_msg);
		cancelTv = (TextView) findViewById(R.id.tv_dialog_cancel);
		confirmTv = (TextView) findViewById(R.id.tv_dialog_confirm);
		
		DailogMessageTv.setText(R.string.notification_clear_cart_content);
		cancelTv.setText(R.string.know);
		confirmTv.setText(R.string.buy_subimt_txt);
		
		cancelTv.setOnClickListener(this);
		confirmTv.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// Matches the two button ids set up in onCreate; any other view does nothing.
		switch (v.getId()) {
		case R.id.tv_dialog_cancel:
			finish();
			break;
		case R.id.tv_dialog_confirm:
			Intent intent = new Intent();
			intent.setClass(this, CartMainActivity.class);
			startActivity(intent);
			finish();

			break;
		default:
			break;
		}
		
	}
	
	
}

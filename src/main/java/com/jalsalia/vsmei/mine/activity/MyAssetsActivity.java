/*
 * Shows the "my assets" menu with three entries that open the wallet, bank card and voucher
 * screens. The title bar's left button closes the activity.
 */
package com.jalsalia.vsmei.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.mine.widget.WMMineItemView;
import com.jalsalia.vsmei.wallet.activity.BankCardItem1Activity;
import com.jalsalia.vsmei.wallet.activity.WalletActivity;

/**
 *  我的资产
 *
 */
public class MyAssetsActivity extends BaseActivity implements ISDKTitleBar {

    private SDKTitleBar titleBar;
    private MyAssetsActivity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        setContentView(R.layout.layout_my_assets);

        WMMineItemView my_wallet = (WMMineItemView) findViewById(R.id.my_wallet);
        WMMineItemView my_card = (WMMineItemView) findViewById(R.id.my_card);
        WMMineItemView my_voucher = (WMMineItemView) findViewById(R.id.my_voucher);
        titleBar = (SDKTitleBar) findViewById(R.id.sdk_titlebar);

        // Title-bar callbacks come back to this activity, but only the left button acts; title and
        // right clicks do nothing.
        titleBar.setSDKTitlebarListener(this);
        my_wallet.setOnClickListener(myLis);
        my_card.setOnClickListener(myLis);
        my_voucher.setOnClickListener(myLis);

    }

    @Override
	public void onTitleClicked() {
	}

	@Override
	public void onLeftClicked() {
		finish();
	}

	@Override
	public void onRightClicked() {

	}

    /**
     * One listener serves all three items and chooses the target by view id. Any other id is
     * ignored.
     */
    private View.OnClickListener myLis = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.my_wallet:
                    // The wallet and bank card screens open through ActivityExchangeController
                    // with no data bean.
                    ActivityExchangeController.goActivity(
                            MyAssetsActivity.this, WalletActivity.class, null);
                    break;
                case R.id.my_card:
                    ActivityExchangeController.goActivity(
                            MyAssetsActivity.this, BankCardItem1Activity.class, null);
                    break;
                // The voucher entry builds its own Intent for YHQActivity. It is the only entry
                // that passes an extra: KEY_COUPON_PAGEFLAG set to 1.
                case R.id.my_voucher:
                    Intent it = new Intent();
                    it.setClass(MyAssetsActivity.this, YHQActivity.class );
                    it.putExtra("KEY_COUPON_PAGEFLAG", 1);
                    MyAssetsActivity.this.startActivity(it);
                    break;
            }
        }
    };


}

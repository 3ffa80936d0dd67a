/*
 * Shows the withdrawal success page. The amount comes from the emoney extra that
 * WalletItem2Activity puts into the intent, and the bank name and masked card number are read from
 * WalletInfo1CacheBean's wallBaseinfo. The confirm button and the title bar's left button both
 * just close the page.
 */
package com.jalsalia.vsmei.wallet.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.wallet.model.cachebean.WalletInfo1CacheBean;
import com.jalsalia.vsmei.wallet.model.responsebean.WalletInfo1ResponseData;

/**
 * 提现成功Activity
 */
public class WalletItem21Activity extends BaseActivity implements  ISDKTitleBar,View.OnClickListener{

    private SDKTitleBar titleBar;

    private Button sureBtn;//确定按钮
    private TextView bankCardNameNo;
    private TextView drawMoney;//提现金额


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_item21);

        titleBar = (SDKTitleBar) findViewById(R.id.titlebar);
        titleBar.setSDKTitlebarListener(this);//设置监听事件

        sureBtn = (Button) findViewById(R.id.surebtn);
        sureBtn.setOnClickListener(this);

        bankCardNameNo = (TextView) findViewById(R.id.bankcardname);
        drawMoney = (TextView) findViewById(R.id.drawmoney);

        Bundle paramBundle = getIntent().getExtras();
        // With no extras, or an empty emoney value, the amount view keeps the text from its
        // layout.
        if ( paramBundle != null ){
            String emoneyStr = paramBundle.getString("emoney");
            if ( !TextUtils.isEmpty(emoneyStr)){
                // The string is shown as passed in, so a withdrawal entered as 100 arrives as
                // 100.0 and reads ￥100.0.
                drawMoney.setText("￥" + emoneyStr);
            }
        }

        // Uses the same wallet info object that the withdrawal form read its bank details from.
        WalletInfo1ResponseData resultCacheBean = WalletInfo1CacheBean.getInstance().wallBaseinfo;
        StringBuilder sb = new StringBuilder();
        String bankNameStr = resultCacheBean.bankName;
        String bankCardStr = resultCacheBean.bankCard;
        if (!TextUtils.isEmpty(bankNameStr)) {
            sb.append(bankNameStr).append("\t\t");
        }
        // Only cards longer than four characters get a masked tail. For example, 6222001234567890
        // becomes (*7890), and with a bank name the text is the name, two tabs, then (*7890).
        // Shorter or empty cards add nothing.
        if (!TextUtils.isEmpty(bankCardStr) && bankCardStr.length() > 4) {
            sb.append("(*").append(bankCardStr.substring(bankCardStr.length() - 4))
                    .append(")");
        }
        bankCardNameNo.setText(sb.toString());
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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.surebtn:
                // Confirming only closes this page. The withdrawal form has already closed itself
                // before opening it.
                finish();
                break;
        }
    }

}

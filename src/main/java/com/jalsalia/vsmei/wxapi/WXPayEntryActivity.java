package com.jalsalia.vsmei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.pay.common.PayConstants;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat hands its payment answer to this activity: its errCode goes on to WeixinPayActivity
 * (ACTION_WEIXIN_PAY). It shows nothing and closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, PayConstants.APP_ID).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent intent = new Intent(PayConstants.ACTIONS.ACTION_WEIXIN_PAY);
        intent.putExtra("errCode", resp.errCode);
        LocalBroadcasts.sendLocalBroadcast(intent);
        finish();
    }
}

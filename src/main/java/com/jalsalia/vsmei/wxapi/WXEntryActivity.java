package com.jalsalia.vsmei.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.jalsalia.vsmei.R;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.session.otherplatform.control.OtherSessionController;
import com.synerel.sdk.session.otherplatform.weixin.Constants;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat hands its answers to this activity: a sign-in's code goes on to our server's login, its
 * refusal is told; a share's answer needs nothing more. It shows nothing and closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, Constants.APP_ID, false).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Closed first: the login's progress is not shown over this empty screen.
        finish();
        if (!(resp instanceof SendAuth.Resp)) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            OtherSessionController.getInstance().weiXinLogin(this, ((SendAuth.Resp) resp).code);
        } else {
            ToastUtils.showToast(R.string.session_weixin_auth_fail_toast);
        }
    }
}

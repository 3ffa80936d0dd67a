/*
 * Routes the user into each payment screen: the pay-type picker, WeChat Pay, Alipay, and a
 * web-view bank card payment. For WeChat Pay and Alipay, the order number goes into a shared
 * singleton bean before the activity starts, because the intent itself carries no extras. The bank
 * card path builds a request from the bank already chosen in PayTypeSelectCacheBean and the stored
 * access token. It then passes the finished URL and headers to the web view as intent extras.
 */
package com.synerel.sdk.pay.control.flow;

import android.content.Context;
import android.content.Intent;

import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.pay.common.PayConstants;
import com.synerel.sdk.pay.common.PayUtils;
import com.synerel.sdk.pay.manager.api.PayApi;
import com.synerel.sdk.pay.model.entity.AlipayParamsCacheBean;
import com.synerel.sdk.pay.model.entity.PayTypeSelectCacheBean;
import com.synerel.sdk.pay.model.entity.PayTypeSelectModel;
import com.synerel.sdk.pay.model.entity.WeixinPayParamsCacheBean;
import com.synerel.sdk.pay.model.request.PayRequest;
import com.synerel.sdk.pay.ui.activity.AliPayActivity;
import com.synerel.sdk.pay.ui.activity.ChangeBankCardActivity;
import com.synerel.sdk.pay.ui.activity.PayWebViewActivity;
import com.synerel.sdk.pay.ui.activity.SelectPayTypeActivity;
import com.synerel.sdk.pay.ui.activity.WeixinPayActivity;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;

import java.util.HashMap;

/**
 * 平台支付流程相关
 * 
 */
public class PayFlow implements IPayFlow {

    @Override
    public void enterSelectPayType(Context context) {
        SelectPayTypeActivity.startMe(context);
    }

    @Override
    public void enterWeiXinPay(Context context, String orderSn) {
        Intent it = new Intent(context, WeixinPayActivity.class);
        // The order number must be stored before startActivity, since WeixinPayActivity gets only
        // this bean and no extras.
        WeixinPayParamsCacheBean.getInstance().orders=orderSn;
        context.startActivity(it);
    }

    @Override
    public void enterAliPay(Context context, String orderSn) {
        Intent it = new Intent(context, AliPayActivity.class);
        AlipayParamsCacheBean.getInstance().orders=orderSn;
        context.startActivity(it);
    }

    @Override
    public void enterBankCardPay(Context context, String orderSn) {
        // The selected model and its bank are read without checks, so a bank must already be
        // chosen before this method is called.
        PayTypeSelectModel model = PayTypeSelectCacheBean.getInstance().payTypeSelectModel;
        Intent it = new Intent(context, PayWebViewActivity.class);

        PayRequest request = new PayRequest();

        request.operate = "wap";
        request.orders = orderSn;
        request.payType = model.bank.payType;
        request.bankId = model.bank.bankId;
        request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
        request.clientType = PayConstants.CLIENTTYPE;
        request.appName = PayConstants.APPNAME;
        request.appVersion = PayConstants.APP_VERSION;
        request.marsCid = PayUtils.getMid(context);
        HashMap<String, String> map = new HashMap<String, String>();
        // The user secret goes into a separate map handed to ParametersUtils, not onto the request
        // fields.
        map.put("usersecret", UserEntityKeeper.readAccessToken().getUserSecret());
        ParametersUtils mParams = new ParametersUtils(request, map);
        // The final URL is the pay base URL followed by the request string that ParametersUtils
        // builds from the request and the map.
        it.putExtra("data", PayApi.getPayUrl() + mParams.getReqURL());
        // The headers are wrapped in a HashMap so that putExtra stores them as a Serializable
        // extra.
        it.putExtra("header", new HashMap<String, String>(mParams.getHeaderMap()));
        context.startActivity(it);
    }

    @Override
    public Class getChangeBankActivityClass() {
        return ChangeBankCardActivity.class;
    }

}

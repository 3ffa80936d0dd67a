/*
 * Sends an evaluation request through a lazily created singleton and reacts to the server's
 * answer. The caller passes an Activity and a vote index string. The method fills the object
 * returned by EvaluateReqParam.getInstance and hands it, with a ServerController, to
 * VoucherManager.requestEvaluate. On business success it opens EvaluateActivity from the given
 * Activity. On failure it shows the error text and sends a local broadcast that carries the cached
 * evaluation data.
 */
package com.jalsalia.vsmei.mine.manager;

import android.app.Activity;
import android.content.Intent;

import com.androidquery.AQuery;
import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.NumberUtils;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.session.Session;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.model.EvaluateCacheBean;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.circle.activity.EvaluateActivity;
import com.jalsalia.vsmei.mine.model.request.EvaluateReqParam;

/**
 * 评价相关
 */
public class EvaluateManager {
    /**
     * aquery
     */
    static AQuery mAquery;
    /**
     * 单例
     */
    public static EvaluateManager instance;

    /**
     * 构造函数，初始化aquery
     */
    private EvaluateManager() {
        // Built on the application context rather than an Activity; the singleton check means this
        // runs on the first getInstance call.
        mAquery = new AQuery(BaseApplication.getAppContext());
    }

    /**
     * 获取单例
     */
    public static EvaluateManager getInstance() {

        // Double-checked: the outer test skips the lock once the instance exists, and the inner
        // test stops a thread that waited on the lock from building a second instance.
        if (instance == null) {
            synchronized (EvaluateManager.class) {
                if (instance == null) {
                    instance = new EvaluateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 提交评价请求，成功后跳转到评价页面
     */
    public void requestSubmitAddressInfo2Ser(final Activity context, String voteIndex) {

        final ServerController serverController = new ServerController(
                context);

        serverController.setbShowProcess(true).setCallBackInterface(
                new DefaultServerInterface() {
                    @Override
                    public void businessSuccess() {
                        super.businessSuccess();
                        // The Activity passed in starts EvaluateActivity, so the callback holds on
                        // to it until the request completes.
                        Intent aIntent = new Intent(context,
                                EvaluateActivity.class);
                        ActivityExchangeController.goActivity(context,
                                aIntent);
                    }

                    @Override
                    public void businessFail(ServerErrorResult data) {
                        super.businessFail(data);
                        ToastUtils.showToast(data.errorStr);
                        // Receivers registered for action_get_evaluated_result get
                        // EvaluateCacheBean's current data under message_data even though the
                        // request failed.
                        Intent it1 = new Intent();
                        it1.setAction("action_get_evaluated_result");
                        it1.putExtra("message_data", EvaluateCacheBean.getInstance().data);
                        LocalBroadcasts.sendLocalBroadcast(it1);
                    }

                });

        // The fields that do not apply to an evaluation are set to 0 or null here, so no value
        // already held by the object from getInstance is sent along.
        EvaluateReqParam paramRequest = EvaluateReqParam.getInstance();
        paramRequest.voteSequence = NumberUtils.getInt(voteIndex);
        // Parses the session user id; a non-numeric id throws NumberFormatException before any
        // request is sent.
        paramRequest.userId = Integer.valueOf(Session.getUserEntity().getUserId());
        paramRequest.id = 0;
        paramRequest.userName = null;
        paramRequest.userPhone = null;
        paramRequest.address = null;
        paramRequest.addressId = 0;

        // VoucherManager sends the request; the callbacks above run when it finishes.
        VoucherManager.getInstance().requestEvaluate(paramRequest, serverController);
    }
}

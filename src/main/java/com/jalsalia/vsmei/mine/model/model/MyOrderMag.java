/*
 * Singleton that sends an order-deletion request and reports the outcome to a ServerController.
 * deleteOrder signals businessStart, fills the request with the order number and the stored access
 * token, and sends it to the delete URL. The callback then signals businessSuccess or
 * businessFail.
 */
package com.jalsalia.vsmei.mine.model.model;

import android.app.Activity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.mine.model.OrderApi;
import com.jalsalia.vsmei.mine.model.OrderBaseRequest;
import com.jalsalia.vsmei.mine.model.OrderBaseResponse;

public class MyOrderMag {

    private static MyOrderMag myOrderMag = new MyOrderMag();

    /**
     * A fresh AQuery replaces this on each deleteOrder call, and the field is shared by every
     * caller of the singleton.
     */
    private AQuery mAquery;

    public static MyOrderMag getInstance() {
        return myOrderMag;
    }

    private MyOrderMag() {
    }

    public void deleteOrder(Activity activity, String orderSN, final ServerController serverController) {

        serverController.businessStart();

        OrderBaseRequest request = new OrderBaseRequest();

        request.ordersn = orderSN;

        // Both credentials are assigned before the request is wrapped in ParametersUtils below.
        request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();

        request.userToken = UserEntityKeeper.readAccessToken().getUserToken();

        ParametersUtils mParams = new ParametersUtils(request);

        mAquery = new AQuery(activity);

        VipAjaxCallback<OrderBaseResponse> callback = new VipAjaxCallback<OrderBaseResponse>(mParams.getHeaderMap()) {

            @Override
            public void callback(String url, OrderBaseResponse object, AjaxStatus status) {

                super.callback(url, object, status);

                // Success needs a non-null response with code 200; a null response or any other
                // code goes to businessFail.
                if (object != null && object.code == 200) {

                    serverController.businessSuccess();

                } else {

                    serverController.businessFail(new ServerErrorResult("删除订单失败"));

                }

            }
        };

        mAquery.ajax(OrderApi.getDeleteOrderUrl(), mParams.getReqMap(), OrderBaseResponse.class, callback);
    }
}

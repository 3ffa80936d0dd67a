/*
 * Fetches coupon lists, gift cards, coupon activation, coupon drawing and evaluation votes from
 * the server through one shared AQuery. Each request method first calls controller.businessStart
 * and adds the user's token and secret when a token exists. It then builds the URL or parameter
 * map with ParametersUtils. On a reply with code 200, the callback writes the data to a cache
 * singleton and calls businessSuccess; otherwise it calls businessFail. Callers read the results
 * from VoucherYhqCacheBean, CouponCacheBean, DrawCouponsCacheBean or EvaluateCacheBean. opResult
 * flattens the coupon lists into rows for YHQAdapter: usable coupons, then one section header,
 * then unusable coupons.
 */
package com.jalsalia.vsmei.mine.manager;

import android.content.Context;
import android.text.TextUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.vippms.model.CouponItem;
import com.synerel.sdk.vippms.model.CouponListV2Info;
import com.synerel.sdk.vippms.model.CouponListV3Info;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.constants.VoucherConstant;
import com.jalsalia.vsmei.base.model.DrawCouponsCacheBean;
import com.jalsalia.vsmei.base.model.DrawCouponsResponse;
import com.jalsalia.vsmei.base.model.EvaluateCacheBean;
import com.jalsalia.vsmei.base.model.EvaluateModel;
import com.jalsalia.vsmei.base.model.EvaluateResponse;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.model.VoucherInfoBundle;
import com.jalsalia.vsmei.base.network.BaseRequest;
import com.jalsalia.vsmei.base.utils.SessionUtil;
import com.jalsalia.vsmei.circle.model.CircleBaseRequest;
import com.jalsalia.vsmei.mine.adapter.YHQAdapter;
import com.jalsalia.vsmei.mine.model.bean.VoucherYhqCacheBean;
import com.jalsalia.vsmei.mine.model.model.VoucherActCodeResponse;
import com.jalsalia.vsmei.mine.model.model.VoucherLPKResponse;
import com.jalsalia.vsmei.mine.model.model.VoucherYHQListAllResponse;
import com.jalsalia.vsmei.mine.model.model.VoucherYHQListEnableResponse;
import com.jalsalia.vsmei.mine.model.model.VoucherYHQListHaitaoResponse;
import com.jalsalia.vsmei.mine.model.request.ActCodeReqParam;
import com.jalsalia.vsmei.mine.model.request.DrawCouponsReqParam;
import com.jalsalia.vsmei.mine.model.request.EvaluateReqParam;
import com.jalsalia.vsmei.sale.model.request.CouponParam;
import com.jalsalia.vsmei.sale.model.response.CouponCacheBean;
import com.jalsalia.vsmei.sale.model.response.CouponResult;
import com.jalsalia.vsmei.sdk.coupon.YHQRequestBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoucherManager {

    public static VoucherManager instance;
    /**
     * The field is static but is assigned only in the constructor, so it stays null until the
     * singleton is first created.
     */
    static AQuery mAquery;

    private VoucherManager() {
        mAquery = new AQuery(BaseApplication.getAppContext());
    }

    /**
     * Lazy creation; the second null check inside the lock stops two threads that both saw null
     * from each building an instance.
     */
    public static VoucherManager getInstance() {
        if (instance == null) {
            synchronized (VoucherManager.class) {
                if (instance == null) {
                    instance = new VoucherManager();
                }
            }
        }
        return instance;
    }


    /**
     * Results from this brand request go through filtCouponList into CouponCacheBean, not into
     * VoucherYhqCacheBean like the other coupon lists.
     */
    public void requestYHQListByBrandID(final ServerController controller, String brandID) {

        controller.businessStart();
        final CouponParam request = new CouponParam();
        request.brandId = brandID;
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        ParametersUtils mParams = new ParametersUtils(request);
        String url = mParams.getReqURL(VoucherConstant.getBrandIDEnableYHQUrl());

        VipAjaxCallback<CouponResult> callbackEnable = new VipAjaxCallback<CouponResult>(
                mParams.getHeaderMap()) {
            @Override
            public void callback(String url, CouponResult object, AjaxStatus status) {

                super.callback(url, object, status);

                // The cache is filled before businessSuccess, so a listener reading
                // CouponCacheBean inside that call already sees the new coupons.
                if (object != null && object.code == 200) {
                    //处理数据
                    filtCouponList(object);
                    controller.businessSuccess();
                } else {
                    controller.businessFail(new ServerErrorResult("获取优惠券失败"));
                }
            }
        };

        mAquery.ajax(url, CouponResult.class, callbackEnable);
    }

    /**
     * Without a request (not chosen from the cart) all the user's coupons are listed (type 1);
     * with one, the coupons usable for it (type 2).
     */
    public void requestYHQListData(ServerController controller, YHQRequestBean request) {
        if (request == null) {
            requestYHQListData(controller, new YHQRequestBean(), BaseApplication.getAppContext(), 1);
        } else {
            // This overload only ever picks type 1 or 2; type 3 is reached only by calling the
            // four-argument form directly.
            requestYHQListData(controller, request, BaseApplication.getAppContext(), 2);
        }
    }


    /**
     * The type value selects the URL in the first switch and the response class and callback in
     * the second, so the two switches must stay in step. With any type other than 1, 2 or 3, no
     * request is sent and neither businessSuccess nor businessFail is ever called.
     */
    public void requestYHQListData(final ServerController controller, YHQRequestBean request, final Context mContext, final int type) {

        controller.businessStart();
        // The warehouse and credentials are written onto the caller's request object itself.
        request.warehouse = CartSupport.getWarehouse(mContext);
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        ParametersUtils mParams = new ParametersUtils(request);
        String url = null;
        switch (type) {
            case 1:
                url = mParams.getReqURL(VoucherConstant.getYHQUrl());
                break;
            case 2:
                url = mParams.getReqURL(VoucherConstant.getEnableYHQUrl());
                break;
            case 3:
                url = mParams.getReqURL(VoucherConstant.getHitaoYHQUrl());
                break;
            default:
                break;
        }

        // All three callbacks are built, but only the one matching type is passed to ajax. Types 2
        // and 3 also keep the raw reply in the session under "coupon"; type 1 does not.
        VipAjaxCallback<VoucherYHQListAllResponse> callbackAll = new VipAjaxCallback<VoucherYHQListAllResponse>(
                mParams.getHeaderMap()) {
            @Override
            public void callback(String url, VoucherYHQListAllResponse object,
                                 AjaxStatus status) {

                super.callback(url, object, status);

                if (object != null && object.code == 200) {
                    //处理数据

                    List<VoucherInfoBundle> resultList = opResult(object.data, type);
                    // opResult returns null when the reply has no data, so the cached list is then
                    // null rather than empty.
                    VoucherYhqCacheBean.getInstance().setVoucherInfoList(resultList);

                    controller.businessSuccess();
                } else {
                    controller.businessFail(new ServerErrorResult("获取优惠券失败"));
                }
            }
        };

        VipAjaxCallback<VoucherYHQListHaitaoResponse> callbackHaitao = new VipAjaxCallback<VoucherYHQListHaitaoResponse>(
                mParams.getHeaderMap()) {
            @Override
            public void callback(String url, VoucherYHQListHaitaoResponse object,
                                 AjaxStatus status) {

                super.callback(url, object, status);

                if (object != null && object.code == 200) {
                    //处理数据
                    SessionUtil.getSession().putAttribute("coupon", object.data);
                    List<VoucherInfoBundle> resultList = opResult(object.data, type);
                    VoucherYhqCacheBean.getInstance().setVoucherInfoList(resultList);

                    controller.businessSuccess();
                } else {
                    controller.businessFail(new ServerErrorResult("获取优惠券失败"));
                }
            }
        };

        VipAjaxCallback<VoucherYHQListEnableResponse> callbackEnable = new VipAjaxCallback<VoucherYHQListEnableResponse>(
                mParams.getHeaderMap()) {
            @Override
            public void callback(String url, VoucherYHQListEnableResponse object,
                                 AjaxStatus status) {

                super.callback(url, object, status);

                if (object != null && object.code == 200) {
                    //处理数据
                    SessionUtil.getSession().putAttribute("coupon", object.data);
                    List<VoucherInfoBundle> resultList = opResult(object.data, type);
                    VoucherYhqCacheBean.getInstance().setVoucherInfoList(resultList);

                    controller.businessSuccess();
                } else {
                    controller.businessFail(new ServerErrorResult("获取优惠券失败"));
                }
            }
        };

        switch (type) {
            case 1:
                mAquery.ajax(url, VoucherYHQListAllResponse.class, callbackAll);
                break;
            case 2:
                mAquery.ajax(url, VoucherYHQListEnableResponse.class, callbackEnable);
                break;
            case 3:
                mAquery.ajax(url, VoucherYHQListHaitaoResponse.class, callbackHaitao);
                break;
            default:
                break;
        }
    }


    /**
     * Gift card data is cached as the server sends it, without the row building that opResult
     * applies to coupons.
     */
    public void requestGiftcardListData(final ServerController controller, BaseRequest request) {

        controller.businessStart();
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        ParametersUtils mParams = new ParametersUtils(request);
        String url = mParams.getReqURL(VoucherConstant.getLPKUrl());

        VipAjaxCallback<VoucherLPKResponse> callback = new VipAjaxCallback<VoucherLPKResponse>(
                mParams.getHeaderMap()) {
            @Override
            public void callback(String url, VoucherLPKResponse object,
                                 AjaxStatus status) {

                super.callback(url, object, status);

                if (object != null && object.code == 200) {
                    //处理数据
                    VoucherYhqCacheBean.getInstance().setGiftListData(object.data);
                    controller.businessSuccess();
                } else {
                    controller.businessFail(new ServerErrorResult("获取礼品卡失败"));
                }
            }
        };
        mAquery.ajax(url, VoucherLPKResponse.class, callback);
    }


    public void requestActcode(String couponSn, final ServerController controller) {

        controller.businessStart();
        ActCodeReqParam request = new ActCodeReqParam();
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        request.couponSn = couponSn;
        ParametersUtils mParams = new ParametersUtils(request);

        VipAjaxCallback<VoucherActCodeResponse> callback = new VipAjaxCallback<VoucherActCodeResponse>(
                mParams.getHeaderMap()) {
            @Override
            public void callback(String url, VoucherActCodeResponse object,
                                 AjaxStatus status) {

                super.callback(url, object, status);

                if (object != null && object.code == 200) {
                    //处理数据
                    controller.businessSuccess();
                } else {
                    // The server's msg is shown when present; a null reply or an empty msg falls
                    // back to the default activation-failure text.
                    controller.businessFail(new ServerErrorResult(object == null || TextUtils.isEmpty(object.msg) ? "激活失败" : object.msg));
                }
            }
        };
        // Passing the parameter map makes AQuery send a POST to the activation URL, instead of a
        // GET with the parameters in the URL.
        mAquery.ajax(VoucherConstant.getActcodeUrl(), mParams.getReqMap(), VoucherActCodeResponse.class, callback);

    }


    public void requestDrawCoupons(final int type, DrawCouponsReqParam request, final ServerController controller) {

        controller.businessStart();
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        ParametersUtils mParams = new ParametersUtils(request);

        VipAjaxCallback<DrawCouponsResponse> callback = new VipAjaxCallback<DrawCouponsResponse>(
                mParams.getHeaderMap()) {
            @Override
            public void callback(String url, DrawCouponsResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == 200) {
                    // businessSuccess runs before the data is stored, so code run synchronously
                    // inside it still sees the earlier DrawCouponsCacheBean value.
                    controller.businessSuccess();
                    DrawCouponsCacheBean.getInstance().data = object.data;
                } else {
                    // The failure text is null when the reply itself is null.
                    controller.businessFail(new ServerErrorResult(object == null ? null : object.msg));
                }
            }
        };
        mAquery.ajax(VoucherConstant.getDrawCouponUrl(), mParams.getReqMap(), DrawCouponsResponse.class, callback);

    }


    public void requestEvaluate(EvaluateReqParam data, final ServerController controller) {

        controller.businessStart();

        // The vote parameters and the vote URL are wrapped in an EvaluateModel and sent as one
        // JSON string in request.detail to the CMS root endpoint.
        CircleBaseRequest request = new CircleBaseRequest();
        EvaluateModel model = new EvaluateModel();
        model.data = data;
        model.cmsUrl = VoucherConstant.getVoteUrl();
        Gson gson = new Gson();
        request.detail = gson.toJson(model);

        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        ParametersUtils mParams = new ParametersUtils(request);

        VipAjaxCallback<EvaluateResponse> callback = new VipAjaxCallback<EvaluateResponse>(
                mParams.getHeaderMap()) {
            @Override
            public void callback(String url, EvaluateResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == 200) {
                    EvaluateCacheBean.getInstance().data = object.data;
                    controller.businessSuccess();
                } else {
                    // On failure the cache still takes the reply's data, or null, so it always
                    // holds the result of the latest attempt.
                    EvaluateCacheBean.getInstance().data = object == null ? null : object.data;
                    controller.businessFail(new ServerErrorResult(object == null ? null : object.msg));
                }
            }
        };
        mAquery.ajax(APIConfig.NEW_CMS_API_ROOT, mParams.getReqMap(), EvaluateResponse.class, callback);

    }


    /**
     * For type 1, data is a flat list that is split here: usable coupons go to list1, used or
     * expired ones go to list2, and any other status is dropped. Types 2 and 3 arrive already
     * split. For example, two usable coupons and one expired coupon give the rows CANUSED,
     * CANUSED, MITITLE, NOABLED. Null data returns null; lists that are empty give an empty
     * result. The cast must match the type, or a ClassCastException is thrown.
     */
    private List<VoucherInfoBundle> opResult(Object data, int type) {

        List<VoucherInfoBundle> opResultList;
        if (data == null) {
            opResultList = null;
        } else {

            opResultList = new ArrayList<VoucherInfoBundle>();
            List<CouponItem> list1 = new ArrayList<CouponItem>();
            List<CouponItem> list2 = new ArrayList<CouponItem>();
            switch (type) {
                case 1:
                    List<CouponItem> couponItemList = (List<CouponItem>) data;
                    for (CouponItem couponItem : couponItemList) {
                        if (couponItem.isUsable()) {
                            list1.add(couponItem);
                        } else if (couponItem.isUsedStatus() || couponItem.isExpiredStatus()) {
                            list2.add(couponItem);
                        }
                    }
                    break;
                case 2:
                    CouponListV2Info v2Info = (CouponListV2Info) data;
                    list1 = v2Info.usable;
                    list2 = v2Info.unUsable;
                    break;

                case 3:
                    CouponListV3Info v3Info = (CouponListV3Info) data;
                    list1 = v3Info.usableCouponList;
                    if (list1 != null) {
                        for (int i = 0; i < list1.size(); i++) {
                            CouponItem item = list1.get(i);
                            item.brandId = String.valueOf(item.brandId);
                        }
                    }
                    list2 = v3Info.unusableCouponList;
                    break;
                default:
                    break;
            }

            if (list1 != null && list1.size() > 0) {
                for (int i = 0; i < list1.size(); i++) {
                    VoucherInfoBundle bundle1 = new VoucherInfoBundle();
                    bundle1.data = list1.get(i);
                    bundle1.type = YHQAdapter.TYPE_CANUSED;
                    opResultList.add(bundle1);
                }
            }
            // The header row is added only when there is at least one unusable coupon, so a list
            // with only usable coupons has no section title.
            if (list2 != null && list2.size() > 0) {

                VoucherInfoBundle bundle2 = new VoucherInfoBundle();
                // The header row carries a new, empty CouponItem whose only field set is
                // sectionTitle, read by the adapter's MITITLE row.
                CouponItem couponItem = new CouponItem();

                switch (type) {
                    case 1:
                        // Type 1 and types 2 and 3 get different section titles; any other type
                        // leaves sectionTitle unset.
                        couponItem.sectionTitle = "不可使用的优惠券";
                        break;
                    case 2:
                    case 3:
                        couponItem.sectionTitle = "不支持使用的优惠券";
                        break;
                    default:
                        break;
                }

                bundle2.data = couponItem;
                bundle2.type = YHQAdapter.TYPE_MITITLE;

                opResultList.add(bundle2);
                for (int i = 0; i < list2.size(); i++) {
                    VoucherInfoBundle bundle3 = new VoucherInfoBundle();
                    bundle3.data = list2.get(i);
                    bundle3.type = YHQAdapter.TYPE_NOABLED;
                    opResultList.add(bundle3);
                }
            }
        }
        return opResultList;
    }


    /**
     * 服务器返回Coupon数据筛选：按类型分组，每组只保留第一张
     */
    private void filtCouponList(CouponResult couponListDataRaw) {

        final String[] KEYS = new String[]{"2_5", "2_3", "4"};
        CouponCacheBean couponCacheBean = CouponCacheBean.getInstance();
        // The cache is cleared before the null and empty checks, so an empty reply leaves it empty
        // rather than stale. couponResult and its data list must already exist.
        couponCacheBean.couponResult.data.clear();

        List<CouponItem> data = couponListDataRaw.data;
        if (data == null || data.size() == 0) {
            return;
        }

        Map<String, CouponItem> map = new HashMap<String, CouponItem>();
        for (int i = 0; i < KEYS.length; i++) {
            // Seeding every key with null makes containsKey true for all three; the null test
            // below then accepts only the first coupon seen for each key.
            map.put(KEYS[i], null);
        }

        for (CouponItem couponItem : data) {

            // couponType "4" maps to "4". Type "2" with couponField 3 maps to "2_3". Everything
            // else maps to "2_5", including type "2" with field 5, any other field or an empty
            // field. For example, the inputs [2/5, 2/5, 4, 2/3, 4] keep the first, third and
            // fourth coupons, in server order.
            String keyTemp = KEYS[0];// default
            if (TextUtils.equals(KEYS[2], couponItem.couponType)) {
                keyTemp = KEYS[2];
            } else if (TextUtils.equals("2", couponItem.couponType) && !TextUtils.isEmpty(couponItem.couponField)) {
                // A couponField that is not a number makes parseInt throw NumberFormatException,
                // which leaves this method and the callback.
                int type = Integer.parseInt(couponItem.couponField);
                switch (type) {
                    case 3:
                        keyTemp = KEYS[1];
                        break;
                    case 5:
                        keyTemp = KEYS[0];
                        break;
                    default:
                        break;
                }
            }

            // At most three coupons reach the cache, one per key, in the order the server listed
            // them.
            if (map.containsKey(keyTemp) && map.get(keyTemp) == null) {
                map.put(keyTemp, couponItem);
                couponCacheBean.couponResult.data.add(couponItem);
            }
        }
    }
}

/*
 * Runs the shopping-cart network operations: adding goods (directly, or after a real-time stock
 * lookup), listing and deleting cart and history entries, changing quantities, checking coupons
 * and gift cards, extending the cart time and warehouse lookups. Each operation first calls
 * businessStart on the caller's ServerController and builds a request carrying the session token
 * and secret. It wraps the request in ParametersUtils and sends it through AQuery, either as a
 * query string on the URL or as a parameter map. The response is judged either by a CartController
 * parse method or by its code of 200, and the caller gets exactly one businessSuccess or
 * businessFail from that path. Several requests copy the currently selected promotion from the
 * VipPMS controller, so the same coupon choice reaches the add, list, delete and quantity calls.
 */
package com.jalsalia.vsmei.cart.controller;

import android.app.Activity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.checkout.CheckoutCreator;
import com.synerel.sdk.checkout.model.HaitaoGoodsInfo;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.vippms.GiftCardCreator;
import com.synerel.sdk.vippms.VipPMSCreator;
import com.synerel.sdk.vippms.control.callback.SelectPMSInfo;
import com.synerel.sdk.vippms.model.GiftCardInfo;
import com.jalsalia.vsmei.base.NewSdkSupport;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.constants.SdkApiConfig;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.BusinessResult;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.network.BaseRequest;
import com.jalsalia.vsmei.base.network.BaseResponse;
import com.jalsalia.vsmei.cart.model.entity.CartGoodsEntity;
import com.jalsalia.vsmei.cart.model.request.AddToCartRequest;
import com.jalsalia.vsmei.cart.model.request.BuyCrossWareHouseRequest;
import com.jalsalia.vsmei.cart.model.request.DelCartHistoryRequest;
import com.jalsalia.vsmei.cart.model.request.DeleteSingleGoodsRequest;
import com.jalsalia.vsmei.cart.model.request.ExtendCartTimeRequest;
import com.jalsalia.vsmei.cart.model.request.GetCartHistoryRequest;
import com.jalsalia.vsmei.cart.model.request.GetCartListRequest;
import com.jalsalia.vsmei.cart.model.request.GetStockInfoRequest;
import com.jalsalia.vsmei.cart.model.request.GetUseableCouponListRequest;
import com.jalsalia.vsmei.cart.model.request.GetWareHouseByProvinceRequest;
import com.jalsalia.vsmei.cart.model.request.ModifyCartNumberRequest;
import com.jalsalia.vsmei.cart.model.response.BuyCrossWareHouseResponse;
import com.jalsalia.vsmei.cart.model.response.GetCartHistoryListResponse;
import com.jalsalia.vsmei.cart.model.response.GetCartListResponse;
import com.jalsalia.vsmei.cart.model.response.GetGiftCardInfoResponse;
import com.jalsalia.vsmei.cart.model.response.GetUsableCouponResponse;
import com.jalsalia.vsmei.cart.model.response.GetWareHouseByProvinceResponse;
import com.jalsalia.vsmei.sale.model.SizeModel;
import com.jalsalia.vsmei.sale.model.response.ProductStockResult;

import java.util.Iterator;

/**
 * A stateless singleton: apart from the shared instance it holds no fields, so calls from
 * different screens do not interfere, and every outcome reaches callers only through the
 * ServerController they pass in.
 */
public class CartManager {

    /**
     * Created eagerly when the class loads, so getsInstance always returns this same non-null
     * object.
     */
    private static CartManager sInstance = new CartManager();

    /**
     * Private so that sInstance stays the only instance.
     */
    private CartManager() {

    }

    public static CartManager getsInstance() {
        return sInstance;
    }

    /**
     * Posts a request that adds one unit of the given size to the cart. The server answers with a
     * cart list, which CartController.parseCartListData judges; its errorString becomes the
     * failure message when parsing reports no success.
     */
    public void addToCart(final Activity activity, final ServerController serverController,
            String sizeid) {
        serverController.businessStart();
        AQuery aQuery = new AQuery(activity);
        AddToCartRequest request = new AddToCartRequest();
        // The promotion fields are filled only when a selection exists; otherwise they keep the
        // request's defaults.
        SelectPMSInfo selectPMSInfo = VipPMSCreator.getVipPMSController()
                .getCurrentUsedSelectPMSInfo();
        if (selectPMSInfo != null) {
            request.couponType = selectPMSInfo.couponType;
            request.favourableId = selectPMSInfo.favourableId;
            request.brandCoupon = selectPMSInfo.brandCoupon;
        }
        request.userToken = Session.getUserEntity().getUserToken();
        request.userSecret = Session.getUserEntity().getUserSecret();
        request.warehouse = NewSdkSupport.getWareHouse();
        request.source = NewSdkSupport.getSource();
        request.sizeId = sizeid;
        // The quantity is always "1" here; larger amounts go through changeSingleGoodsNum
        // afterwards, or through the Haitao path, which carries its own count.
        request.sizeNum = "1";
        ParametersUtils parametersUtils = new ParametersUtils(request);
        // The parameter map and the header map both come from the same ParametersUtils, so the
        // headers match the exact request that is posted.
        aQuery.ajax(SdkApiConfig.CartApi.addToCart, parametersUtils.getReqMap(),
                GetCartListResponse.class, new VipAjaxCallback<GetCartListResponse>(
                        parametersUtils.getHeaderMap()) {
                    public void callback(String url, GetCartListResponse object, AjaxStatus status) {
                        // The base VipAjaxCallback handling runs before the result is inspected,
                        // as in the other cart callbacks.
                        super.callback(url, object, status);
                        if (object != null) {
                            BusinessResult result = CartController.parseCartListData(object);
                            if (result.isSuccess) {
                                serverController.businessSuccess();
                            } else {
                                serverController
                                        .businessFail(new ServerErrorResult(result.errorString));
                            }
                        } else {
                            // A null object means no parsed response arrived, so a fixed message
                            // is used instead of a server error.
                            serverController.businessFail(new ServerErrorResult("加入购物车失败"));
                        }
                    }
                });
    }

    /**
     * Looks up real-time stock for gid, picks a size and, if that size may be bought, hands it to
     * addToCart. In that case businessStart is called a second time on the same controller, and
     * the final success or failure comes from addToCart.
     */
    public void addToCartWithGoodsId(final Activity activity,
            final ServerController serverController, String gid, final long sizeid) {

        serverController.businessStart();

        AQuery aQuery = new AQuery(activity);
        GetStockInfoRequest param = new GetStockInfoRequest();
        // The credentials come from UserEntityKeeper here, not from Session as in the direct cart
        // calls.
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        param.userToken = token;
        param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        param.gids = gid;
        ParametersUtils parametersUtils = new ParametersUtils(param);
        VipAjaxCallback<ProductStockResult> callback = new VipAjaxCallback<ProductStockResult>(
                parametersUtils.getHeaderMap()) {
            public void callback(String url, ProductStockResult object, AjaxStatus status) {
                // This callback does not call super.callback; a null object is reported as a
                // network error.
                if (object == null) {
                    serverController.businessFail(new ServerErrorResult("网络异常,请重试"));
                } else {
                    // Only the first goods entry is examined, and it must have at least one size;
                    // a non-200 code, an empty data list or an empty size list all end with the
                    // insufficient-stock message.
                    if (object.code == 200 && object.data != null && object.data.size() > 0
                            && object.data.get(0).sizes != null && object.data.get(0).sizes.size() > 0) {

                        SizeModel bugModel = null;
                        // A positive sizeid selects the matching size; zero or a negative value
                        // takes the first listed size. Example: sizeid 0 with sizes [A, B] picks
                        // A, while sizeid 42 with no size 42 in the list leaves bugModel null and
                        // fails.
                        if (sizeid > 0) {
                            for (SizeModel model : object.data.get(0).sizes) {
                                if (model.sizeId == sizeid) {
                                    bugModel = model;
                                    break;
                                }
                            }
                        } else {
                            bugModel = object.data.get(0).sizes.get(0);
                        }
                        // Only a type of 0 lets the add go ahead; any other type, or no matching
                        // size, reports insufficient stock.
                        if (bugModel != null && bugModel.type == 0) {
                            // The long sizeId is turned into the String form that addToCart puts
                            // in its request.
                            addToCart(activity, serverController, String.valueOf(bugModel.sizeId));
                        } else {
                            serverController.businessFail(new ServerErrorResult("库存不足"));
                        }
                    } else {
                        serverController.businessFail(new ServerErrorResult("库存不足"));
                    }
                }
            }
        };
        aQuery.ajax(APIConfig.GET_REAL_TIME_STOCK + parametersUtils.getReqURL(),
                ProductStockResult.class, callback);
    }

    /**
     * Runs the same stock lookup and size choice as addToCartWithGoodsId, but instead of adding to
     * the cart it sends the chosen size and goodsNum straight to the checkout flow.
     */
    public void addToCartWithGoodsIdForHaitao(final Activity activity,
                                   final ServerController serverController, String gid, final int goodsNum, final long sizeid) {

        serverController.businessStart();

        AQuery aQuery = new AQuery(activity);
        GetStockInfoRequest param = new GetStockInfoRequest();
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        param.userToken = token;
        param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        param.gids = gid;
        ParametersUtils parametersUtils = new ParametersUtils(param);
        VipAjaxCallback<ProductStockResult> callback = new VipAjaxCallback<ProductStockResult>(
                parametersUtils.getHeaderMap()) {
            public void callback(String url, ProductStockResult object, AjaxStatus status) {
                if (object == null) {
                    serverController.businessFail(new ServerErrorResult("网络异常,请重试"));
                } else {
                    if (object.code == 200 && object.data != null && object.data.size() > 0
                            && object.data.get(0).sizes != null && object.data.get(0).sizes.size() > 0) {

                        SizeModel bugModel = null;
                        if (sizeid > 0) {
                            for (SizeModel model : object.data.get(0).sizes) {
                                if (model.sizeId == sizeid) {
                                    bugModel = model;
                                    break;
                                }
                            }
                        } else {
                            bugModel = object.data.get(0).sizes.get(0);
                        }
                            // As in the cart variant, a type of 0 is the only value that lets
                            // checkout start.
                            if (bugModel != null && bugModel.type == 0) {
                                // goodsNum is passed through unchanged; no range is checked here.
                                HaitaoGoodsInfo goodsInfo = new HaitaoGoodsInfo(String.valueOf(bugModel.sizeId), goodsNum);
                                // Success is reported before enterCheckout is called, so the
                                // caller's success handling runs before the checkout screen is
                                // started.
                                serverController.businessSuccess();
                                CheckoutCreator.getCheckoutFlow().enterCheckout(activity, goodsInfo);
                            } else {
                                serverController.businessFail(new ServerErrorResult("库存不足"));
                            }
                    } else {
                            serverController.businessFail(new ServerErrorResult("库存不足"));
                        }
                    }
                }
        };
        aQuery.ajax(APIConfig.GET_REAL_TIME_STOCK + parametersUtils.getReqURL(),
                ProductStockResult.class, callback);
    }

    /**
     * Fetches the current cart with the token, warehouse, source and selected promotion in the
     * query string, and parses the result with CartController.parseCartListData.
     */
    public void getCartListData(final Activity activity, final ServerController serverController) {
        serverController.businessStart();

        GetCartListRequest request = new GetCartListRequest();
        SelectPMSInfo selectPMSInfo = VipPMSCreator.getVipPMSController()
                .getCurrentUsedSelectPMSInfo();
        if (selectPMSInfo != null) {
            request.couponType = selectPMSInfo.couponType;
            request.favourableId = selectPMSInfo.favourableId;
            request.brandCoupon = selectPMSInfo.brandCoupon;
        }
        request.userToken = Session.getUserEntity().getUserToken();
        request.userSecret = Session.getUserEntity().getUserSecret();
        request.warehouse = NewSdkSupport.getWareHouse();
        request.source = NewSdkSupport.getSource();
        AQuery aQuery = new AQuery(activity);
        ParametersUtils parametersUtils = new ParametersUtils(request);

        // A null parameter map is passed, so everything travels in the URL built by getReqURL.
        aQuery.ajax(SdkApiConfig.CartApi.getCartList + parametersUtils.getReqURL(), null,
                GetCartListResponse.class, new VipAjaxCallback<GetCartListResponse>(
                        parametersUtils.getHeaderMap()) {
                    public void callback(String url, GetCartListResponse object, AjaxStatus status) {
                        super.callback(url, object, status);
                        if (object != null) {
                            BusinessResult result = CartController.parseCartListData(object);
                            if (result.isSuccess) {
                                serverController.businessSuccess();
                                // The local broadcast is sent only after businessSuccess, so other
                                // listeners hear of fresh cart data after the caller has handled
                                // it.
                                LocalBroadcasts.sendLocalBroadcast("cart_getdata_success");
                            } else {
                                // A parse failure reports a fixed message here; result.errorString
                                // is not used.
                                serverController.businessFail(new ServerErrorResult("解析异常"));
                            }
                        } else {
                            serverController.businessFail(new ServerErrorResult("获取购物车商品失败"));
                        }
                    }
                });
    }


    /**
     * Fetches the cart history list with only the credentials and the warehouse. No promotion or
     * source is sent, and the result is judged by parseCartHistoryData.
     */
    public void getCartHistoryData(final Activity activity, final ServerController serverController) {
        serverController.businessStart();

        GetCartHistoryRequest request = new GetCartHistoryRequest();
        request.userSecret = Session.getUserEntity().getUserSecret();
        request.userToken = Session.getUserEntity().getUserToken();
        request.warehouse = NewSdkSupport.getWareHouse();
        AQuery aQuery = new AQuery(activity);
        ParametersUtils parametersUtils = new ParametersUtils(request);

        aQuery.ajax(SdkApiConfig.CartApi.getCartHistoryList + parametersUtils.getReqURL(), null,
                GetCartHistoryListResponse.class, new VipAjaxCallback<GetCartHistoryListResponse>(
                        parametersUtils.getHeaderMap()) {
                    public void callback(String url, GetCartHistoryListResponse object, AjaxStatus status) {
                        super.callback(url, object, status);
                        // The raw response, including null, is printed to standard output before
                        // it is checked.
                        System.out.println(object);
                        if (object != null) {
                            BusinessResult result = CartController.parseCartHistoryData(object);
                            if (result.isSuccess) {
                                serverController.businessSuccess();
                            } else {
                                serverController.businessFail(new ServerErrorResult(result.errorString));
                            }
                        } else {
                            serverController.businessFail(new ServerErrorResult("获取购物车商品失败"));
                        }
                    }
                });
    }

    /**
     * Posts the removal of one size from the cart history. The plain BaseResponse is judged by
     * parseDelCartHistoryData, and its errorString is passed on when that parse reports no
     * success.
     */
    public void deleteSingleHistoryGoods(final Activity activity, final ServerController serverController, String sizeId) {
        serverController.businessStart();

        DelCartHistoryRequest request = new DelCartHistoryRequest();
        request.userSecret = Session.getUserEntity().getUserSecret();
        request.userToken = Session.getUserEntity().getUserToken();
        request.warehouse = NewSdkSupport.getWareHouse();
        request.sizeId = sizeId;
        AQuery aQuery = new AQuery(activity);
        ParametersUtils parametersUtils = new ParametersUtils(request);

        aQuery.ajax(SdkApiConfig.CartApi.deleteHistoryGoods, parametersUtils.getReqMap(), BaseResponse.class,
                new VipAjaxCallback<BaseResponse>(parametersUtils.getHeaderMap()) {
                    public void callback(String url, BaseResponse object, AjaxStatus status) {
                        super.callback(url, object, status);
                        if (object != null) {
                            BusinessResult result = CartController.parseDelCartHistoryData(object);
                            if (result.isSuccess) {
                                serverController.businessSuccess();
                            } else {
                                serverController.businessFail(new ServerErrorResult(
                                        result.errorString));
                            }
                        } else {
                            serverController.businessFail(new ServerErrorResult("删除商品失败"));
                        }
                    }
                });
    }

    /**
     * Posts the removal of one size from the live cart. The promotion and source are included so
     * that the returned cart list, judged by parseDeleteData, reflects the current coupon
     * selection.
     */
    public void deleteSingleGoods(final Activity activity, final ServerController serverController, String sizeId) {
        serverController.businessStart();

        DeleteSingleGoodsRequest request = new DeleteSingleGoodsRequest();
        SelectPMSInfo selectPMSInfo = VipPMSCreator.getVipPMSController()
                .getCurrentUsedSelectPMSInfo();
        if (selectPMSInfo != null) {
            request.couponType = selectPMSInfo.couponType;
            request.favourableId = selectPMSInfo.favourableId;
            request.brandCoupon = selectPMSInfo.brandCoupon;
        }
        request.userSecret = Session.getUserEntity().getUserSecret();
        request.userToken = Session.getUserEntity().getUserToken();
        request.warehouse = NewSdkSupport.getWareHouse();
        request.sizeId = sizeId;
        request.source = NewSdkSupport.getSource();
        AQuery aQuery = new AQuery(activity);
        ParametersUtils parametersUtils = new ParametersUtils(request);

        aQuery.ajax(SdkApiConfig.CartApi.deleteCartGoods, parametersUtils.getReqMap(), GetCartListResponse.class,
                new VipAjaxCallback<GetCartListResponse>(parametersUtils.getHeaderMap()) {
                    public void callback(String url, GetCartListResponse object, AjaxStatus status) {
                        super.callback(url, object, status);
                        // The response is printed to standard output before it is checked, as in
                        // the history fetch.
                        System.out.println(object);
                        if (object != null) {
                            BusinessResult result = CartController.parseDeleteData(object);
                            if (result.isSuccess) {
                                serverController.businessSuccess();
                            } else {
                                serverController.businessFail(new ServerErrorResult(
                                        result.errorString));
                            }
                        } else {
                            serverController.businessFail(new ServerErrorResult("删除商品失败"));
                        }
                    }
                });
    }

    /**
     * Posts a new quantity for one cart line. goodsEntity is dereferenced for its sizeId, so it
     * must not be null, and num is sent as given without a range check. The returned cart list is
     * judged by parseCartNumberModifyData.
     */
    public void changeSingleGoodsNum(final Activity activity,
            final ServerController serverController, CartGoodsEntity goodsEntity, String num) {
        serverController.businessStart();

        ModifyCartNumberRequest request = new ModifyCartNumberRequest();
        request.userSecret = Session.getUserEntity().getUserSecret();
        request.userToken = Session.getUserEntity().getUserToken();
        request.warehouse = NewSdkSupport.getWareHouse();
        AQuery aQuery = new AQuery(activity);
        SelectPMSInfo selectPMSInfo = VipPMSCreator.getVipPMSController()
                .getCurrentUsedSelectPMSInfo();
        if (selectPMSInfo != null) {
            request.couponType = selectPMSInfo.couponType;
            request.favourableId = selectPMSInfo.favourableId;
            request.brandCoupon = selectPMSInfo.brandCoupon;
        }
        request.sizeNum = num;
        request.sizeId = goodsEntity.sizeId;
        request.source = NewSdkSupport.getSource();
        ParametersUtils parametersUtils = new ParametersUtils(request);

        aQuery.ajax(SdkApiConfig.CartApi.modifyGoodsNum, parametersUtils.getReqMap(),
                GetCartListResponse.class,
                new VipAjaxCallback<GetCartListResponse>(parametersUtils.getHeaderMap()) {
                    public void callback(String url, GetCartListResponse object, AjaxStatus status) {
                        super.callback(url, object, status);
                        if (object != null) {
                            BusinessResult result = CartController
                                    .parseCartNumberModifyData(object);
                            if (result.isSuccess) {
                                serverController.businessSuccess();
                            } else {
                                serverController.businessFail(new ServerErrorResult(
                                        result.errorString));
                            }
                        } else {
                            serverController.businessFail(new ServerErrorResult("修改商品数量失败"));
                        }
                    }
                });
    }

    /**
     * Reports success if either a usable coupon or a usable gift card exists. The coupon check
     * runs first through a private ServerController, so its failure never reaches the caller and
     * instead starts checkCanUseGiftCard on the caller's controller. The caller then sees
     * businessStart twice, and its final result comes from the gift card check.
     */
    public void checkCanUseCouponAndGiftCard(final Activity activity,
            final ServerController serverController, String supplierId) {
        serverController.businessStart();
        // This second controller exists so that a coupon failure can be intercepted here and not
        // delivered to the original caller.
        ServerController serverController2 = new ServerController(activity);
        serverController2.setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                // A found coupon ends the chain at once; the gift card is not checked.
                serverController.businessSuccess();
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // The coupon failure message is dropped; only the gift card outcome reaches the
                // caller.
                checkCanUseGiftCard(activity, serverController);
            }
        });
        checkCanUseCoupon(activity, serverController2, supplierId);
    }

    /**
     * Asks the server, via the query string, whether coupons for supplierId can be used. The
     * answer is judged by parseHasUseableCoupon, and its errorString is passed on when no coupon
     * is usable.
     */
    public void checkCanUseCoupon(Activity activity, final ServerController serverController,
            String supplierId) {
        serverController.businessStart();
        GetUseableCouponListRequest request = new GetUseableCouponListRequest();

        request.userSecret = Session.getUserEntity().getUserSecret();
        request.userToken = Session.getUserEntity().getUserToken();
        request.warehouse = NewSdkSupport.getWareHouse();
        request.supplierId = supplierId;

        AQuery aQuery = new AQuery(activity);
        ParametersUtils parametersUtils = new ParametersUtils(request);
        aQuery.ajax(SdkApiConfig.CartApi.getCouponList + parametersUtils.getReqURL(),
                GetUsableCouponResponse.class,
                new VipAjaxCallback<GetUsableCouponResponse>(parametersUtils.getHeaderMap()) {
                    public void callback(String url, GetUsableCouponResponse object,
                            AjaxStatus status) {
                        super.callback(url, object, status);
                        if (object != null) {
                            BusinessResult result = CartController.parseHasUseableCoupon(object);
                            if (result.isSuccess) {
                                serverController.businessSuccess();
                            } else {
                                serverController.businessFail(new ServerErrorResult(
                                        result.errorString));
                            }
                        } else {
                            serverController.businessFail(new ServerErrorResult("获取可用优惠券失败"));
                        }
                    }
                });
    }

    /**
     * Checks the gift card held by the gift card manager first. If one is present and usable,
     * success is reported synchronously before this method returns and no request is made.
     * Otherwise the gift card info is fetched and judged by parseHasUseableGiftCard.
     */
    public void checkCanUseGiftCard(Activity activity, final ServerController serverController) {
        serverController.businessStart();
        GiftCardInfo giftCardInfo = GiftCardCreator.getGiftCardManager().getGiftCardInfo();
        if (giftCardInfo != null && giftCardInfo.isGiftCardUsable()) {
            serverController.businessSuccess();
        } else {
            // A plain BaseRequest is enough here: only the token and the secret are sent, with no
            // warehouse or source.
            BaseRequest request = new BaseRequest();
            request.userSecret = Session.getUserEntity().getUserSecret();
            request.userToken = Session.getUserEntity().getUserToken();

            AQuery aQuery = new AQuery(activity);
            ParametersUtils parametersUtils = new ParametersUtils(request);
            aQuery.ajax(SdkApiConfig.CartApi.getGiftCard + parametersUtils.getReqURL(),
                    GetGiftCardInfoResponse.class,
                    new VipAjaxCallback<GetGiftCardInfoResponse>(parametersUtils.getHeaderMap()) {
                        public void callback(String url, GetGiftCardInfoResponse object,
                                AjaxStatus status) {
                            super.callback(url, object, status);
                            if (object != null) {
                                BusinessResult result = CartController
                                        .parseHasUseableGiftCard(object);
                                if (result.isSuccess) {
                                    serverController.businessSuccess();
                                } else {
                                    serverController.businessFail(new ServerErrorResult(
                                            result.errorString));
                                }
                            } else {
                                serverController.businessFail(new ServerErrorResult("获取可用礼品卡信息失败"));
                            }
                        }
                    });
        }
    }

    /**
     * Asks the server to extend the cart's time. The BaseResponse is judged by
     * parseextendCartTime, and its errorString is passed on when that parse reports no success.
     */
    public void extendCartTime(final Activity activity, final ServerController serverController) {
        serverController.businessStart();
        ExtendCartTimeRequest request = new ExtendCartTimeRequest();
        request.userToken = Session.getUserEntity().getUserToken();
        request.userSecret = Session.getUserEntity().getUserSecret();
        request.warehouse = NewSdkSupport.getWareHouse();
        request.source = NewSdkSupport.getSource();
        AQuery aQuery = new AQuery(activity);
        ParametersUtils parametersUtils = new ParametersUtils(request);

        aQuery.ajax(SdkApiConfig.CartApi.extendCartTime + parametersUtils.getReqURL(),
                BaseResponse.class,
                new VipAjaxCallback<BaseResponse>(parametersUtils.getHeaderMap()) {
                    public void callback(String url, BaseResponse object, AjaxStatus status) {
                        super.callback(url, object, status);
                        if (object != null) {
                            BusinessResult result = CartController.parseextendCartTime(object);
                            if (result.isSuccess) {
                                serverController.businessSuccess();
                            } else {
                                serverController.businessFail(new ServerErrorResult(
                                        result.errorString));
                            }
                        } else {
                            serverController.businessFail(new ServerErrorResult("网络异常,请重试"));
                        }
                    }
                });
    }

    /**
     * Looks up a warehouse for a province name. No CartController parser is used here: a code of
     * 200 alone decides success, and the whole response object goes to the caller through
     * businessSuccessWithResponse.
     */
    public void getWareHouseByProvince(final Activity activity, String province,
            final ServerController serverController) {
        serverController.businessStart();
        GetWareHouseByProvinceRequest request = new GetWareHouseByProvinceRequest();
        request.userToken = Session.getUserEntity().getUserToken();
        request.userSecret = Session.getUserEntity().getUserSecret();
        request.provinceName = province;

        AQuery aQuery = new AQuery(activity);
        ParametersUtils parametersUtils = new ParametersUtils(request);

        aQuery.ajax(SdkApiConfig.CartApi.getWareHouseByProvince + parametersUtils.getReqURL(),
                GetWareHouseByProvinceResponse.class, new VipAjaxCallback<GetWareHouseByProvinceResponse>(
                        parametersUtils.getHeaderMap()) {
                    public void callback(String url, GetWareHouseByProvinceResponse object,
                            AjaxStatus status) {
                        super.callback(url, object, status);
                        // A non-200 code is reported with the same network message as a missing
                        // response, so any server message is not passed on.
                        if (object != null && object.code == 200) {
                            serverController.businessSuccessWithResponse(object);
                        } else {
                            serverController.businessFail(new ServerErrorResult("网络异常,请重试"));
                        }
                    }
                });
    }

    /**
     * Posts a request to move buying from the current warehouse to the target one. Success depends
     * only on a code of 200; any other code passes the server's msg to the caller as the failure
     * text.
     */
    public void buyCrossWareHouse(final Activity activity, String currentWareHouse,
            String targetWareHouse, final ServerController serverController) {
        serverController.businessStart();
        BuyCrossWareHouseRequest request = new BuyCrossWareHouseRequest();
        request.userToken = Session.getUserEntity().getUserToken();
        request.userSecret = Session.getUserEntity().getUserSecret();
        // The source is this fixed literal, while the other requests use
        // NewSdkSupport.getSource().
        request.source = "weimei_android";
        // Both warehouse values are sent as given by the caller; neither is read from
        // NewSdkSupport here.
        request.currentWarehouse = currentWareHouse;
        request.targetWarehouse = targetWareHouse;

        AQuery aQuery = new AQuery(activity);
        ParametersUtils parametersUtils = new ParametersUtils(request);

        aQuery.ajax(SdkApiConfig.CartApi.buyCrossWareHouse, parametersUtils.getReqMap(),
                BuyCrossWareHouseResponse.class, new VipAjaxCallback<BuyCrossWareHouseResponse>(
                        parametersUtils.getHeaderMap()) {
                    public void callback(String url, BuyCrossWareHouseResponse object,
                            AjaxStatus status) {
                        super.callback(url, object, status);
                        if (object != null) {
                            if (object.code == 200) {
                                serverController.businessSuccess();
                            } else {
                                serverController.businessFail(new ServerErrorResult(object.msg));
                            }
                        } else {
                            serverController.businessFail(new ServerErrorResult("网络异常,请重试"));
                        }
                    }
                });
    }
}

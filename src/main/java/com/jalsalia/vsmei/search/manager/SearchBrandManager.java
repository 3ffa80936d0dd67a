/*
 * Issues the search screens' network requests through AQuery: the on-sale brand list, advertising
 * zones, brand-type categories, product lists by brand type or by effect, and the effect icon
 * list. Each request fills a request model, attaches the user token and secret only when a
 * non-empty token is stored, and hands the model to ParametersUtils, which builds both the query
 * URL and the headers given to the VipAjaxCallback. Results go to a caller-supplied callback, into
 * shared singleton cache beans, or into cache beans passed in by the caller, while a
 * ServerController receives the start, success and failure signals. The category screen chains two
 * calls: ads are fetched first, then getBrandTypeData runs only when no level-one categories are
 * cached yet.
 */
package com.jalsalia.vsmei.search.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.warehouse.WareHouse;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.constants.SearchBrandConstants;
import com.jalsalia.vsmei.base.model.BusinessResult;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.circle.model.request.NewCmsListBaseRequestModel;
import com.jalsalia.vsmei.circle.model.request.NewCmsListBaseRequestModelData;
import com.jalsalia.vsmei.others.model.OthersApi;
import com.jalsalia.vsmei.others.model.request.NewCustomerAdRequest;
import com.jalsalia.vsmei.sale.manager.SalesManager;
import com.jalsalia.vsmei.sale.model.DoubleProductDataItem;
import com.jalsalia.vsmei.sale.model.ProductInfo;
import com.jalsalia.vsmei.sale.model.response.ADDataResult;
import com.jalsalia.vsmei.search.control.BrandSearchController;
import com.jalsalia.vsmei.search.model.cachebean.BrandTypeSelectCacheBean;
import com.jalsalia.vsmei.search.model.cachebean.EffectCacheBean;
import com.jalsalia.vsmei.search.model.cachebean.EffectSelectResultListCacheBean;
import com.jalsalia.vsmei.search.model.cachebean.TypeSelectResultListCacheBean;
import com.jalsalia.vsmei.search.model.request.BrandTypeDataRequestDetailModel;
import com.jalsalia.vsmei.search.model.request.EffectTagListRequest;
import com.jalsalia.vsmei.search.model.request.GetProductListByBrandTypeRequest;
import com.jalsalia.vsmei.search.model.request.GetProductListByEffectRequest;
import com.jalsalia.vsmei.search.model.request.SearchBrandApi;
import com.jalsalia.vsmei.search.model.request.SearchBrandParam;
import com.jalsalia.vsmei.search.model.response.BrandTypeDataResponse;
import com.jalsalia.vsmei.search.model.response.EffectIconListResponse;
import com.jalsalia.vsmei.search.model.response.HotBrandResult;
import com.jalsalia.vsmei.search.model.response.ProductListByBrandTypeResponse;
import com.jalsalia.vsmei.search.model.response.ProductListResponse;
import com.jalsalia.vsmei.search.model.response.SearchBrandResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Eager singleton with a private constructor; it keeps no per-request state, since every method
 * builds its own AQuery, request model and callback.
 */
public class SearchBrandManager {

    /**
     * Created when the class loads, so getInstance needs no null check or locking.
     */
    private static final SearchBrandManager sInstance = new SearchBrandManager();

    public static SearchBrandManager getInstance() {
        return sInstance;
    }

    private SearchBrandManager() {
    }

    /**
     * Fetches the on-sale brand list with the showHidden flag set to "1" and reports the parsed
     * data or the failure status to the given callback.
     */
    public void requestSellBrands(Activity context,
            final RequestSellBrandsCallback callback) {

        AQuery mAQuery = new AQuery(context);
        SearchBrandParam param = new SearchBrandParam();
        // Credentials are added only for a non-empty token; with an empty token the request goes
        // out without userToken and userSecret.
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            param.userToken = token;
            param.userSecret = UserEntityKeeper.readAccessToken()
                    .getUserSecret();
        }

        param.showHidden = "1";

        ParametersUtils parametersUtils = new ParametersUtils(param);
        String url = APIConfig.SALES_ONSALE_BRAND;
        // URL and header map come from the same ParametersUtils instance, so the query string and
        // the headers reflect one parameter set.
        url = parametersUtils.getReqURL(url);

        Class c = SearchBrandResult.class;
        VipAjaxCallback<SearchBrandResult> cb = new VipAjaxCallback<SearchBrandResult>(
                parametersUtils.getHeaderMap()) {
            @Override
            public void callback(String url, SearchBrandResult object,
                    AjaxStatus status) {

                // A null object means the response could not be fetched or parsed, so the raw
                // AjaxStatus is passed on unchanged.
                if (object == null) {
                    // 网络错误
                    callback.onFailed(status);
                } else if (object.code != 200) {
                    // A parsed reply with a code other than 200 reuses the status, overwriting its
                    // code and message with the server's code and msg.
                    callback.onFailed(status
                            .code(object.code)
                            .message(object.msg));

                } else {
                    callback.onSuccess(object.data);
                    // The refresh broadcast is sent only on success and only after onSuccess
                    // returns, so listeners react after the caller has taken the data.
                    LocalBroadcasts
                            .sendLocalBroadcast(SearchBrandConstants.ACTIONS.SEARCH_BRAND_REFRESH);
                }

            }

        };

        mAQuery.ajax(url, c, cb);

    }

    /**
     * 品牌特卖广告1
     * 
     * @param context
     * @param callback
     */
    public void requestADData1(final Activity context,
            final RequestHotBrandsCallback callback) {
        // Chooses the test or production zone id from APIConfig.isAdTestId and delegates to
        // requestADData; the other numbered variants follow the same pattern and differ only in
        // their pair of ids.
        if (APIConfig.isAdTestId) {
            requestADData("235", context, callback);
        } else {
            requestADData("612", context, callback);
        }
    }

    /**
     * 品牌特卖广告2
     * 
     * @param context
     * @param callback
     */
    public void requestADData2(final Activity context,
            final RequestHotBrandsCallback callback) {
        // Same test/production switch as the first slot, with this slot's own pair of zone ids.
        if (APIConfig.isAdTestId) {
            requestADData("236", context, callback);
        } else {
            requestADData("613", context, callback);
        }
    }

    /**
     * 品牌特卖广告3
     * 
     * @param context
     * @param callback
     */
    public void requestADData3(final Activity context,
            final RequestHotBrandsCallback callback) {
        // Same switch for the third slot.
        if (APIConfig.isAdTestId) {
            requestADData("237", context, callback);
        } else {
            requestADData("614", context, callback);
        }
    }

    /**
     * 品牌特卖广告4
     * 
     * @param context
     * @param callback
     */
    public void requestADData4(final Activity context,
            final RequestHotBrandsCallback callback) {
        // Same switch for the fourth slot.
        if (APIConfig.isAdTestId) {
            requestADData("238", context, callback);
        } else {
            requestADData("615", context, callback);
        }
    }

    /**
     * 品牌特卖广告5
     * 
     * @param context
     * @param callback
     */
    public void requestADData5(final Activity context,
            final RequestHotBrandsCallback callback) {
        // Same switch for the fifth slot.
        if (APIConfig.isAdTestId) {
            requestADData("239", context, callback);
        } else {
            requestADData("616", context, callback);
        }
    }

    /**
     * 品牌特卖广告6
     * 
     * @param context
     * @param callback
     */
    public void requestADData6(final Activity context,
            final RequestHotBrandsCallback callback) {
        // Same switch for the sixth slot.
        if (APIConfig.isAdTestId) {
            requestADData("240", context, callback);
        } else {
            requestADData("617", context, callback);
        }
    }

    /**
     * 首页功效类型广告
     * 
     * @param context
     * @param serverController
     */
    public void requestEffectTopCricleADDatas(Activity context,
            final ServerController serverController) {
        // Delegates the ad fetch to SalesManager and keeps the result in the shared
        // EffectCacheBean for the effect screen.
        SalesManager.getInstance().requestEffectADDatas(
                new SalesManager.SalesRequestResultCallBack() {

                    @Override
                    public void requestSuccess(Object object) {

                        // The ad list is stored only when it has at least one entry, so a null or
                        // empty reply keeps whatever ads were cached before.
                        if ((ADDataResult) object != null
                                && ((ADDataResult) object).data != null
                                && ((ADDataResult) object).data.size() > 0) {
                            EffectCacheBean effectCacheBean = EffectCacheBean
                                    .getInstance();
                            effectCacheBean.adDatas = ((ADDataResult) object).data;
                        }

                        // Success is reported even when no ads arrived; only a SalesManager
                        // failure turns into businessFail.
                        serverController.businessSuccess();

                    }

                    @Override
                    public void requestFailed(Object object) {
                        serverController.businessFail(new ServerErrorResult(
                                "加载失败"));

                    }
                });
    }

    /**
     * 美妆分类界面分类广告
     * 
     * @param context
     * @param serverController
     */
    public void requestTopCricleTypeADDatas(final Activity context,
            final ServerController serverController) {
        // Loads the category ads and then makes sure the category data itself is cached, so both
        // branches end by reporting through the same serverController.
        SalesManager.getInstance().requestTypeSelectADData(
                new SalesManager.SalesRequestResultCallBack() {

                    @Override
                    public void requestFailed(Object object) {
                        // 如果广告接口返回出错，是否要重新请求一下主接口
                        BrandTypeSelectCacheBean brandTypeSelectCacheBean = BrandTypeSelectCacheBean
                                .getInstance();
                        // On ad failure the cached ads are cleared so old ads are not shown, and
                        // the failure is not reported to the controller.
                        brandTypeSelectCacheBean.adDatas.clear();
                        if (brandTypeSelectCacheBean.levelOneModels == null
                                || brandTypeSelectCacheBean.levelOneModels
                                        .size() == 0) {
                            // getBrandTypeData calls businessStart and later businessSuccess or
                            // businessFail on this same controller, so returning here avoids a
                            // second success signal.
                            getBrandTypeData(context, serverController);
                            return;
                        }
                        serverController.businessSuccess();
                    }

                    @Override
                    public void requestSuccess(Object object) {
                        BrandTypeSelectCacheBean brandTypeSelectCacheBean = BrandTypeSelectCacheBean
                                .getInstance();
                        if ((ADDataResult) object != null
                                && ((ADDataResult) object).data != null
                                && ((ADDataResult) object).data.size() > 0) {
                            // Unlike the failure branch, an empty ad reply leaves the previously
                            // cached adDatas in place instead of clearing them.
                            brandTypeSelectCacheBean.adDatas = ((ADDataResult) object).data;
                        }
                        //调完广告接口之后看看缓存的主数据还有没有，如果没有的话请求一下主接口
                        if (brandTypeSelectCacheBean.levelOneModels == null
                                || brandTypeSelectCacheBean.levelOneModels
                                        .size() == 0) {
                            // Same hand-off as in the failure branch: the category request owns
                            // the final success or failure signal.
                            getBrandTypeData(context, serverController);
                            return;
                        }
                        serverController.businessSuccess();

                    }
                });
    }

    /**
     * Builds the shared ad request for one zone id and reports the parsed ad data to the callback.
     */
    private void requestADData(String zoneId, final Activity context,
            final RequestHotBrandsCallback callback) {

        AQuery mAQuery = new AQuery(context);
        NewCustomerAdRequest request = new NewCustomerAdRequest();
        request.warehouse = WareHouse
                .getWareHouseKey(BeautyApplication.getAppContext());
        request.appName = "vswm_android";
        // Resolution is width and height joined by "x"; a 1080 by 1920 screen gives "1080x1920".
        request.resolution = DeviceUtil.getScreenWidth() + "x"
                + DeviceUtil.getScreenHeight();
        request.zoneId = zoneId;
        request.areaId = WareHouse.getWareHouseId(context);
        String historyIds = UserEntityKeeper.readHistoryIds();
        // History ids are sent only when present and are wrapped in parentheses, so a stored value
        // "abc" is sent as "(abc)".
        if (!TextUtils.isEmpty(historyIds)) {
            request.historyUserIds = "(" + historyIds + ")";
        }
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.userToken = token;
            request.userSecret = UserEntityKeeper.readAccessToken()
                    .getUserSecret();
        }

        ParametersUtils mParams = new ParametersUtils(request);

        VipAjaxCallback<HotBrandResult> cb = new VipAjaxCallback<HotBrandResult>(
                mParams.getHeaderMap()) {
            @Override
            public void callback(String url, HotBrandResult object,
                    AjaxStatus status) {
                // Same three-way mapping of network failure, non-200 code and success as
                // requestSellBrands, but no broadcast follows.
                if (object == null) {
                    // 网络错误
                    callback.onFailed(status);
                } else if (object.code != 200) {
                    callback.onFailed(status
                            .code(object.code)
                            .message(object.msg));
                } else {
                    callback.onSuccess(object.data);
                }
            }
        };

        // Here the base URL is concatenated with the no-argument getReqURL(), whereas
        // requestSellBrands passes its base URL into getReqURL(url).
        mAQuery.ajax(OthersApi.getNewCustomerAdUrl() + mParams.getReqURL(), HotBrandResult.class,
                cb);
    }

    /**
     * 获取品牌分类数据
     * 
     * @param context
     * @param serverController
     */
    public void getBrandTypeData(Activity context,
            final ServerController serverController) {
        // businessStart is signalled before the request is built; each callback path then ends in
        // exactly one businessSuccess or businessFail.
        serverController.businessStart();
        AQuery mAQuery = new AQuery(context);
        BrandTypeDataRequestDetailModel brandTypeDataRequest = new BrandTypeDataRequestDetailModel();
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            brandTypeDataRequest.userToken = token;
            brandTypeDataRequest.userSecret = UserEntityKeeper
                    .readAccessToken().getUserSecret();
        }

        ParametersUtils parametersUtils = new ParametersUtils(
                brandTypeDataRequest);
        String url = SearchBrandApi.getBrandTypeUrl();

        VipAjaxCallback<BrandTypeDataResponse> cb = new VipAjaxCallback<BrandTypeDataResponse>(
                parametersUtils.getHeaderMap()) {
            @Override
            public void callback(String url, BrandTypeDataResponse object,
                    AjaxStatus status) {
                // A null response gets a fixed message; otherwise parsing is delegated to
                // BrandSearchController.parseBrandTypeData, whose isSuccess decides the outcome
                // and whose errorString becomes the failure message.
                if (object == null) {
                    serverController.businessFail(new ServerErrorResult("品牌分类获取失败"));
                    return;
                }
                BusinessResult result = BrandSearchController
                        .parseBrandTypeData(object);
                if (result.isSuccess) {
                    serverController.businessSuccess();
                } else {
                    serverController.businessFail(new ServerErrorResult(
                            result.errorString));
                }
            }
        };

        mAQuery.ajax(url + parametersUtils.getReqURL(),
                BrandTypeDataResponse.class, cb);

    }

    /**
     * 通过商品分类获取商品列表
     * 
     * @param getProductListByBrandTypeRequest 请求参数
     * @param context context对象
     * @param isMore 加载更多下拉刷新
     * @param serverController 回调用的父类 包括业务成功的回调 失败的回调，开始业务时候的回调
     * @param resultListCacheBean 需要构造的结果集对象
     */
    public void getProductListByBrandType(
            GetProductListByBrandTypeRequest getProductListByBrandTypeRequest,
            Activity context, final boolean isMore,
            final ServerController serverController,
            final TypeSelectResultListCacheBean resultListCacheBean) {
        // Writes the credentials into the caller's request object, then stores the returned page
        // as two-product rows in the caller's cache bean.
        serverController.businessStart();
        AQuery mAQuery = new AQuery(context);
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            getProductListByBrandTypeRequest.userToken = token;
            getProductListByBrandTypeRequest.userSecret = UserEntityKeeper
                    .readAccessToken().getUserSecret();
        }
        ParametersUtils parametersUtils = new ParametersUtils(
                getProductListByBrandTypeRequest);
        String url = SearchBrandApi.getProductListByBrandTypeUrl();

        VipAjaxCallback<ProductListByBrandTypeResponse> cb = new VipAjaxCallback<ProductListByBrandTypeResponse>(
                parametersUtils.getHeaderMap()) {
            @Override
            public void callback(String url,
                    ProductListByBrandTypeResponse object, AjaxStatus status) {
                // The check runs before any clearing, so a failed refresh leaves the previously
                // shown list untouched.
                if (object == null || object.code != 200) {
                    serverController.businessFail(new ServerErrorResult("加载失败"));
                    return;
                }
                // A refresh (isMore false) empties the list before appending the new page;
                // load-more appends after the existing rows.
                if (!isMore) {
                    resultListCacheBean.productDataItems.clear();
                }
                // If data is null the list stays as it is (empty after a refresh) and hasMore
                // keeps its previous value.
                if (null != object.data) {
                    List<ProductInfo> productResults = object.data;

                    DoubleProductDataItem item = null;
                    // Products are packed in pairs for two-column rows: five products give
                    // [p0,p1], [p2,p3], [p4,null], so an odd count leaves the last row's second
                    // slot null.
                    for (int i = 0; i < productResults.size(); i++) {
                        if (i % 2 == 0) {
                            item = new DoubleProductDataItem();
                            item.productResults = new ProductInfo[2];
                            resultListCacheBean.productDataItems.add(item);

                            item.productResults[0] = productResults.get(i);
                            // index_for_local is the position within this page only, so the first
                            // product of every page gets 0.
                            item.productResults[0].index_for_local = i;
                        } else {
                            item.productResults[1] = productResults.get(i);
                            item.productResults[1].index_for_local = i;
                        }
                    }

                    // 加载更多下一页也是20个
                    if (productResults.size() < 20) {
                        resultListCacheBean.hasMore = false;
                    } else {
                        resultListCacheBean.hasMore = true;
                    }

                }
                serverController.businessSuccess();

            }
        };

        mAQuery.ajax(url + parametersUtils.getReqURL(),
                ProductListByBrandTypeResponse.class, cb);
    }

    /**
     * 通过功效获取商品列表
     * 
     * @param getProductListByEffectRequest 请求参数
     * @param context context对象
     * @param isMore 是否是加载更多
     * @param serverController 回调类
     * @param resultListCacheBean 缓存类
     */
    public void getProductListByEffect(
            GetProductListByEffectRequest getProductListByEffectRequest,
            Activity context, final boolean isMore,
            final ServerController serverController,
            final EffectSelectResultListCacheBean resultListCacheBean) {
        // Same flow as getProductListByBrandType: failure check, clear on refresh, pairing, and
        // the 20-item page rule, applied to the effect cache bean.
        serverController.businessStart();
        AQuery mAQuery = new AQuery(context);
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            getProductListByEffectRequest.userToken = token;
            getProductListByEffectRequest.userSecret = UserEntityKeeper
                    .readAccessToken().getUserSecret();
        }
        ParametersUtils parametersUtils = new ParametersUtils(
                getProductListByEffectRequest);
        String url = SearchBrandApi.getProductListByEffectUrl();

        VipAjaxCallback<ProductListResponse> cb = new VipAjaxCallback<ProductListResponse>(
                parametersUtils.getHeaderMap()) {
            @Override
            public void callback(String url, ProductListResponse object,
                    AjaxStatus status) {
                if (object == null || object.code != 200) {
                    serverController.businessFail(new ServerErrorResult("加载失败"));
                    return;
                }
                if (!isMore) {
                    resultListCacheBean.productDataItems.clear();
                }
                if (null != object.data) {
                    // The products come from the nested goods_list of data rather than from data
                    // itself.
                    List<ProductInfo> productResults = object.data.goods_list;

                    DoubleProductDataItem item = null;
                    for (int i = 0; i < productResults.size(); i++) {
                        if (i % 2 == 0) {
                            item = new DoubleProductDataItem();
                            item.productResults = new ProductInfo[2];
                            resultListCacheBean.productDataItems.add(item);

                            item.productResults[0] = productResults.get(i);
                            // As in the brand-type list, indices restart at 0 on each page and an
                            // odd last product leaves slot 1 null.
                            item.productResults[0].index_for_local = i;
                        } else {
                            item.productResults[1] = productResults.get(i);
                            item.productResults[1].index_for_local = i;
                        }
                    }

                    // 加载更多下一页也是20个
                    if (productResults.size() < 20) {
                        resultListCacheBean.hasMore = false;
                    } else {
                        resultListCacheBean.hasMore = true;
                    }

                }
                serverController.businessSuccess();

            }
        };

        mAQuery.ajax(url + parametersUtils.getReqURL(),
                ProductListResponse.class, cb);
    }

    /**
     * Requests the effect icon list through the CMS endpoint and stores it in the shared
     * EffectCacheBean.
     */
    public void requestEffectIconList(Activity context,
            final ServerController serverController) {

        AQuery mAQuery = new AQuery(context);
        EffectTagListRequest request = new EffectTagListRequest();
        NewCmsListBaseRequestModel model = new NewCmsListBaseRequestModel();
        // The nested model carries the CMS path and fixed paging and filter values; it is
        // serialised below rather than sent as separate fields.
        model.cmsUrl = "tags/getSpecialTags/3";
        model.data = new NewCmsListBaseRequestModelData();
        model.data.offset = 0;
        model.data.limit = 0;
        model.data.tagNames = "";
        model.data.isTop = 0;
        model.data.status = 0;
        Gson gson = new Gson();
        // Gson turns the nested model into a JSON string, so it travels as the single detail field
        // of the outer request.
        request.detail = gson.toJson(model);

        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }

        ParametersUtils mParams = new ParametersUtils(request);

        VipAjaxCallback<EffectIconListResponse> callback = new VipAjaxCallback<EffectIconListResponse>(
                mParams.getHeaderMap()) {
            @Override
            public void callback(String url,
                    EffectIconListResponse object,
                    AjaxStatus status) {
                if (object == null || object.code != 200) {
                    serverController.businessFail(new ServerErrorResult("获取失败"));
                } else {
                    EffectCacheBean effectCacheBean = EffectCacheBean.getInstance();
                    // The list is cached before businessSuccess, so code that reads
                    // EffectCacheBean when success is signalled sees the new icons.
                    effectCacheBean.mEffectIconList = (ArrayList) object.data;
                    serverController.businessSuccess();
                }
            }
        };

        // This ajax overload takes an extra params argument, passed as null, and the URL is the
        // CMS root plus the query built from the request.
        mAQuery.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), null, EffectIconListResponse.class, callback);
    }
}

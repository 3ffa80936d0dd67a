/*
 * Keeps the user's favourite brands and products in two forms: server-backed result lists, and
 * comma-separated id lists stored in shared preferences. AQuery requests change the cached result
 * lists in their callbacks. The callbacks then rebuild row models that pair two results per row,
 * and they report the outcome with a local broadcast whose action names what happened. Product
 * pages build up in one list, which is cleared when page 1 arrives. Screens read the cached lists
 * through the getters after the broadcasts. The local id lists load on first access and are
 * written back after each add or delete.
 */
package com.jalsalia.vsmei.mine.manager;

import android.content.Intent;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.interfaces.IFaverInterface;
import com.jalsalia.vsmei.base.utils.SharePreferencesUtil;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.base.widget.ToastManager;
import com.jalsalia.vsmei.mine.model.model.MyFavorBrandResult;
import com.jalsalia.vsmei.mine.model.model.MyFavorListModel;
import com.jalsalia.vsmei.mine.model.model.MyFavorProductResult;
import com.jalsalia.vsmei.mine.model.request.MyFavorProductReqParam;
import com.jalsalia.vsmei.mine.model.request.MyFavorReqParam;
import com.jalsalia.vsmei.mine.model.response.MyFavorBrandListResult;
import com.jalsalia.vsmei.mine.model.response.MyFavorProductListResult;
import com.jalsalia.vsmei.sale.model.request.BrandFavParam;
import com.jalsalia.vsmei.sale.model.request.ProductFavParam;
import com.jalsalia.vsmei.sale.model.response.BrandFavResult;
import com.jalsalia.vsmei.sale.model.response.ProductFavResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MyFavorListManager {

    /**
     * Put in message_content of the product list broadcast when a page comes back empty, so
     * listeners can stop asking for more pages.
     */
    public final String NOMOREDATA = "NO_MORE_DATA";

    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    public static MyFavorListManager mFavorListManager;

    /**
     * AQuery引用
     */

    private AQuery aq = null;

    /**
     * 获取品牌收藏
     */
    private ArrayList<MyFavorListModel> mFavorBrandItems = new ArrayList<>();

    /**
     * 获取商品收藏
     */
    private ArrayList<MyFavorListModel> mFavorProductItems = new ArrayList<>();
    /**
     * 本地商品收藏
     */
    private ArrayList<String> localFavorGoodslist;
    /**
     * Latest brand list from the server; a successful fetch replaces it as a whole, and deleteItem
     * removes entries from it.
     */
    private List<MyFavorBrandResult> myFavorBrandResults = new ArrayList<>();
    /**
     * Holds only the most recent product page; all pages loaded so far are kept in
     * allFavorProductResults.
     */
    private List<MyFavorProductResult> myFavorProductResults = new ArrayList<>();
    /**
     * 所有商品收藏
     */
    private List<MyFavorProductResult> allFavorProductResults = new ArrayList<>();

    /**
     * 本地品牌收藏
     */
    private ArrayList<String> localFavorBrandlist;

    /**
     * 本地化品牌收藏
     */
    private final String LOCAL_FAVOR_BRAND_KEY = "local_favor_brand_key";
    /**
     * 本地化商品收藏
     */

    private final String LOCAL_FAVOR_GOODS_KEY = "local_favor_goods_key";

    /**
     * 获取本类实例
     *
     * @return MyFavorListManager
     */
    public static MyFavorListManager getInstance() {
        if (mFavorListManager == null) {
            mFavorListManager = new MyFavorListManager();
        }
        return mFavorListManager;
    }

    private MyFavorListManager() {
        // Built on the application context, not an Activity.
        aq = new AQuery(BeautyApplication.getAppContext());
    }

    /**
     * 收藏或删除品牌请求
     *
     * @param brandSn
     * @param isMyFavor
     * @param listener
     */
    public void addOrDelToMyFavor(String brandSn, final boolean isMyFavor, final IFaverInterface listener) {

        BrandFavParam param = new BrandFavParam();
        param.brandSn = brandSn;
        param.userToken = UserEntityKeeper.readAccessToken().getUserToken();
        param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();

        ParametersUtils parametersUtils = new ParametersUtils(param);
        Map<String, String> params = parametersUtils.getReqMap();

        VipAjaxCallback<BrandFavResult> callback = new VipAjaxCallback<BrandFavResult>(parametersUtils.getHeaderMap()) {

            @Override
            public void callback(String url, BrandFavResult object, AjaxStatus status) {
                super.callback(url, object, status);
                Intent it = new Intent();
                // Only a non-null result with code 200 counts as success; anything else sends
                // ADD_MY_FAVOR_BRAND_FAILED, even when the request was a delete.
                if (object != null && object.code == 200) {
                    // A false isMyFavor means the brand was being added: the listener, if present,
                    // gets deleteFaverSuccess and then addFaverSuccess, in that order.
                    if (!isMyFavor) {
                        if (listener != null) {
                            listener.deleteFaverSuccess();
                        }
                        if (listener != null) {
                            listener.addFaverSuccess();
                        }
                        it.setAction("ADD_MY_FAVOR_BRAND_SUCCESS");
                    } else {
                        if (listener != null) {
                            listener.deleteFaverSuccess();
                        }
                        it.setAction("DEL_MY_FAVOR_BRAND_SUCCESS");
                    }

                    // 删除列表
                    if (isMyFavor) {
                        // After a successful delete the brand leaves the cached results and the
                        // rows are rebuilt, so getmFavorBrandItems shows the removal without a
                        // refetch; an add does not insert into the cache.
                        deleteItem(brandSn);
                        parseData();
                    }

                } else {
                    it.setAction("ADD_MY_FAVOR_BRAND_FAILED");
                    it.putExtra("message_code", 0);
                    it.putExtra("message_content", "操作失败");
                }
                LocalBroadcasts.sendLocalBroadcast(it);
            }
        };
        // A true isMyFavor means the brand is already a favourite, so the delete endpoint is used;
        // the parameter map is sent as the request body.
        String s = isMyFavor ? APIConfig.MY_FAVOR_BRAND_DEL : APIConfig.MY_FAVOR_BRAND_ADD;
        aq.ajax(s, params, BrandFavResult.class, callback);
    }

    /**
     * 删除品牌收藏Item
     */
    private void deleteItem(String brandSn) {
        // Matches are gathered first and removed afterwards, because removing from the list inside
        // the for-each loop would throw ConcurrentModificationException; every entry whose
        // brandStoreSn equals brandSn goes, duplicates included.
        synchronized (myFavorBrandResults) {
            if (myFavorBrandResults != null && myFavorBrandResults.size() > 0) {
                LinkedList<MyFavorBrandResult> itemsDel = new LinkedList<>();

                for (MyFavorBrandResult item : myFavorBrandResults) {
                    if (item.brandStoreSn.equals(brandSn)) {
                        itemsDel.add(item);
                    }
                }

                MyFavorBrandResult item;
                while (!itemsDel.isEmpty()) {
                    item = itemsDel.removeFirst();
                    myFavorBrandResults.remove(item);
                }
            }
        }
    }

    /**
     * 解析品牌数据，每两项组成一行
     */
    private <T> void parseData() {
        // Rows are rebuilt from the current brand results each time this is called.
        synchronized (mFavorBrandItems) {
            if (myFavorBrandResults != null) {
                T[] array = null;

                // Clearing first makes each call a full rebuild instead of an append.
                mFavorBrandItems.clear();
                // An even index starts a new two-slot array in a new row, and an odd index fills
                // slot 1 of the array just made; for 5 results the rows are [0,1], [2,3],
                // [4,null].
                for (int i = 0; i < myFavorBrandResults.size(); i++) {
                    if (i % 2 == 0) {
                        // The cast to T[] is unchecked; at runtime the array is a
                        // MyFavorBrandResult[].
                        array = (T[]) new MyFavorBrandResult[2];

                        MyFavorListModel item = new MyFavorListModel<>();
                        mFavorBrandItems.add(item);
                        item.dataArray = array;
                        array[0] = (T) myFavorBrandResults.get(i);
                    } else {
                        array[1] = (T) myFavorBrandResults.get(i);
                    }
                }
            }
        }
    }

    /**
     * 获取品牌收藏
     */
    public void getFavorBrandList() {
        // Without a login the method only shows a toast and sends no broadcast, so a listener
        // waiting for GET_MY_FAVOR_BRAND_LIST gets nothing.
        if (!Session.isLogin()) {
            ToastManager.show(BeautyApplication.getAppContext(), "请先登录");
            return;
        }
        MyFavorReqParam param = new MyFavorReqParam();
        param.userToken = UserEntityKeeper.readAccessToken().getUserToken();
        param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();

        ParametersUtils parametersUtils = new ParametersUtils(param);
        // The parameters go into the URL, so the ajax call below is a GET without a body map.
        String url = parametersUtils.getReqURL(APIConfig.MY_FAVOR_BRAND_LIST);
        VipAjaxCallback<MyFavorBrandListResult> callback = new VipAjaxCallback<MyFavorBrandListResult>(parametersUtils.getHeaderMap()) {

            @Override
            public void callback(String url, MyFavorBrandListResult object, AjaxStatus status) {
                // Success and failure share this action; only the message_code and message_content
                // extras tell a failure apart.
                Intent it = new Intent("GET_MY_FAVOR_BRAND_LIST");
                if (object != null && object.code == 200) {
                    if (object.data != null) {
                        // The server list replaces the cache, and mFavorBrandItems is rebuilt
                        // from it by parseData.
                        myFavorBrandResults = object.data;
                    } else {
                        // A success with null data empties the cache instead of keeping stale
                        // brands.
                        myFavorBrandResults.clear();
                    }
                    parseData();
                } else {
                    it.putExtra("message_code", 0);
                    it.putExtra("message_content", "获取收藏列表失败");
                }
                LocalBroadcasts.sendLocalBroadcast(it);
            }

        };
        aq.ajax(url, MyFavorBrandListResult.class, callback);
    }

    /**
     * 获取商品收藏
     */
    public void getFavorProductListByPage(int page) {
        // Pages are fixed at 20 items; page 1 makes reqFavorProductList start the accumulated list
        // over.
        reqFavorProductList(20, page);
    }

    /**
     * Fetches the first count items as page 1, which also replaces the accumulated list.
     */
    public void getFavorProductListByCount(int count) {
        reqFavorProductList(count, 1);
    }

    /**
     * * 获取商品收藏的请求
     *
     * @param count
     * @param page
     */
    public void reqFavorProductList(final int count, final int page) {
        MyFavorProductReqParam param = new MyFavorProductReqParam();
        param.page = page;
        param.count = count;
        param.userToken = UserEntityKeeper.readAccessToken().getUserToken();
        param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();

        ParametersUtils parametersUtils = new ParametersUtils(param);
        String url = parametersUtils.getReqURL(APIConfig.MY_FAVOR_PRODUCT_LIST);
        VipAjaxCallback<MyFavorProductListResult> callback = new VipAjaxCallback<MyFavorProductListResult>(parametersUtils.getHeaderMap()) {

            @Override
            public void callback(String url, MyFavorProductListResult object, AjaxStatus status) {
                Intent productIntent = new Intent("GET_MY_FAVOR_PRODUCT_LIST");
                // Success here also needs non-null data; a null list takes the failure branch,
                // unlike the brand fetch.
                if (object != null && object.data != null && object.code == 200) {
                    myFavorProductResults = object.data;
                    // Page 1 clears the accumulated list before appending and later pages add to
                    // it; page 1 with 20 items, then page 2 with 7, leaves 27 results in 14 rows.
                    if (page == 1) {
                        allFavorProductResults.clear();
                    }
                    allFavorProductResults.addAll(object.data);
                    // An empty page adds the NO_MORE_DATA marker but still rebuilds the rows; on
                    // page 1 that leaves the list empty.
                    if (object.data != null && object.data.size() == 0) {
                        productIntent.putExtra("message_content", NOMOREDATA); // 获取到没有更多数据
                    }
                    parseProductData();
                } else {
                    productIntent.putExtra("message_code", 0);
                    productIntent.putExtra("message_content", "获取收藏列表失败");
                }
                LocalBroadcasts.sendLocalBroadcast(productIntent);
            }
        };
        aq.ajax(url, MyFavorProductListResult.class, callback);
    }

    /**
     * 添加或者删除我的商品收藏
     *
     * @param sizeid
     * @param gid
     * @param isMyFavor
     */
    public void addOrDelToProductFavor(String sizeid, String gid, final boolean isMyFavor, final IFaverInterface listenr) {

        // An empty sizeid skips the request, so no broadcast is sent and the listener is not
        // called.
        if (!StringUtil.isEmpty(sizeid)) {
            addFavour(gid, sizeid, isMyFavor, listenr);
        }

    }

    /**
     * 收藏或删除商品请求
     *
     * @param isMyFavor
     */
    private void addFavour(final String goodid, String sizeID, final boolean isMyFavor, final IFaverInterface listenr) {
        ProductFavParam param = new ProductFavParam();
        // Long.parseLong throws NumberFormatException for a non-numeric sizeID before any request
        // is made.
        param.sizeId = Long.parseLong(sizeID);
        param.userToken = UserEntityKeeper.readAccessToken().getUserToken();
        param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();

        ParametersUtils parametersUtils = new ParametersUtils(param);
        Map<String, String> params = parametersUtils.getReqMap();

        VipAjaxCallback<ProductFavResult> callback = new VipAjaxCallback<ProductFavResult>(parametersUtils.getHeaderMap()) {

            @Override
            public void callback(String url, ProductFavResult object, AjaxStatus status) {
                super.callback(url, object, status);
                Intent it = new Intent();
                // A null result or a code other than 200 broadcasts ADD_MY_FAVOR_PRODUCT_FAILED,
                // for deletes as well.
                if (object != null && object.code == 200) {
                    // The listener is called here without a null check, so callers must pass one;
                    // an add gives deleteFaverSuccess then addFaverSuccess.
                    if (!isMyFavor) {
                        listenr.deleteFaverSuccess();
                        listenr.addFaverSuccess();
                        it.setAction("ADD_MY_FAVOR_PRODUCT_SUCCESS");
                    } else {
                        // A successful delete leaves the cached product lists unchanged;
                        // deleteProductItem removes entries from them.
                        listenr.deleteFaverSuccess();
                        it.setAction("DEL_MY_FAVOR_PRODUCT_SUCCESS");
                    }
                    if (isMyFavor) {
                    }

                } else {
                    it.setAction("ADD_MY_FAVOR_PRODUCT_FAILED");
                    it.putExtra("message_code", 0);
                    it.putExtra("message_content", "操作失败");
                }
                LocalBroadcasts.sendLocalBroadcast(it);
            }
        };
        // A true isMyFavor picks the delete endpoint, otherwise the add endpoint; parameters go in
        // the body map.
        String s = isMyFavor ? APIConfig.MY_FAVOR_PRODUCT_DETTAIL_DEL : APIConfig.MY_FAVOR_PRODUCT_DETTAIL_ADD;
        aq.ajax(s, params, ProductFavResult.class, callback);
    }

    /**
     * 根据gid删除商品收藏列表
     *
     * @param goodid
     */
    public void deleteProductItem(String goodid) {
        // Removes every cached product whose gid matches, gathering them first so the list is not
        // changed during iteration, then rebuilds the rows even if nothing matched.
        if (allFavorProductResults != null && allFavorProductResults.size() > 0) {
            LinkedList<MyFavorProductResult> itemsDel = new LinkedList<MyFavorProductResult>();

            for (MyFavorProductResult item : allFavorProductResults) {
                if (item.gid.equals(goodid)) {
                    itemsDel.add(item);
                }
            }

            MyFavorProductResult item;
            while (!itemsDel.isEmpty()) {
                item = itemsDel.removeFirst();
                allFavorProductResults.remove(item);
            }
        }
        parseProductData();
    }


    /**
     * 解析商品数据，每两项组成一行
     */
    private <T> void parseProductData() {
        // Uses the same pairing as the brand rows, built over all loaded pages: 3 products give
        // rows [0,1] and [2,null].
        synchronized (mFavorProductItems) {
            if (allFavorProductResults != null) {
                T[] array = null;

                mFavorProductItems.clear();
                for (int i = 0; i < allFavorProductResults.size(); i++) {
                    if (i % 2 == 0) {
                        array = (T[]) new MyFavorProductResult[2];

                        MyFavorListModel item = new MyFavorListModel<>();
                        mFavorProductItems.add(item);
                        item.dataArray = array;
                        array[0] = (T) allFavorProductResults.get(i);
                    } else {
                        array[1] = (T) allFavorProductResults.get(i);
                    }
                }
            }
        }
    }

    /**
     * 重置下拉刷新数据
     * <p/>
     */
    public void resetProductResult() {
        // Empties the last page, the rows and the accumulated results; a later page 1 fetch fills
        // them again.
        myFavorProductResults.clear();
        mFavorProductItems.clear();
        allFavorProductResults.clear();
    }

    /**
     * 判断商品是否收藏过
     * <p/>
     *
     * @param gid
     */
    public boolean isMyFavorProduct(String gid) {
        if (allFavorProductResults == null || gid == null) {
            return false;
        }

        // Linear search over the pages loaded so far, so a favourite on a page not yet fetched
        // gives false.
        for (MyFavorProductResult brandResult : allFavorProductResults) {
            if (brandResult != null && gid.equals(brandResult.gid)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断品牌是否收藏过
     * <p/>
     *
     * @param brandId
     */

    public boolean isMyFavorBrand(String brandId) {
        if (myFavorBrandResults == null || brandId == null) {
            return false;
        }

        // Compares brandId against the last brand list fetched; before the first successful fetch
        // the list is empty and every check returns false.
        for (MyFavorBrandResult brandResult : myFavorBrandResults) {
            if (brandResult != null && brandId.equals(brandResult.brandId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 返回品牌数据
     */
    public ArrayList<MyFavorListModel> getmFavorBrandItems() {
        // Returns the live list rather than a copy, so it shows each later rebuild by parseData.
        return mFavorBrandItems;
    }

    /**
     * 获取商品收藏列表
     */
    public ArrayList<MyFavorListModel> getmFavorProductItems() {
        return mFavorProductItems;
    }

    /**
     * A successful fetch replaces this reference, so a list held by a caller can go out of date.
     */
    public List<MyFavorBrandResult> getMyFavorBrandResults() {
        return myFavorBrandResults;
    }

    /**
     * Returns all product pages loaded so far, not only the last one.
     */
    public List<MyFavorProductResult> getMyFavorProductResults() {
        return allFavorProductResults;
    }

    // 获取本地收藏的品牌列表
    public ArrayList<String> getLocalFavorBrandList() {
        // Loaded from preferences once and then kept in memory, so the add and delete methods
        // below edit the same list that callers get.
        if (localFavorBrandlist == null) {
            localFavorBrandlist = new ArrayList<>();
            String str = SharePreferencesUtil.getString(LOCAL_FAVOR_BRAND_KEY, "");
            // When nothing is stored the list stays empty; otherwise the stored value is split on
            // commas, so "12,7" gives ["12","7"].
            if (str.length() != 0) {
                String[] arr = str.split(",");
                for (String s : arr) {
                    localFavorBrandlist.add(s);
                }
            }
        }
        return localFavorBrandlist;
    }

    //获取本地收藏的商品列表
    public ArrayList<String> getLocalFavorGoodsList() {
        if (localFavorGoodslist == null) {
            localFavorGoodslist = new ArrayList<>();
            // 获取本地收藏商品
            String str = SharePreferencesUtil.getString(LOCAL_FAVOR_GOODS_KEY, "");
            if (str.length() != 0) {
                for (String s : str.split(",")) {
                    localFavorGoodslist.add(s);
                }
            }
        }
        return localFavorGoodslist;
    }

    // 判断商品是否本地收藏过
    public boolean islocalFavorGoods(String gid) {
        ArrayList<String> list = getLocalFavorGoodsList();
        // Ids match by String.equals against the list loaded on first access.
        if (list.indexOf(gid) != -1) {
            return true;
        }
        return false;
    }

    /**
     * 添加本地商品收藏
     *
     * @param gid
     */
    public void addLocalFavorGoods(String gid) {
        // New ids go to the front, so the list is kept newest first; there is no duplicate check,
        // so adding the same gid twice stores it twice.
        getLocalFavorGoodsList().add(0, gid);
        savelocalFavorGoods();
    }


    public void delLocalFavorGoods(String gid) {
        ArrayList<String> list = getLocalFavorGoodsList();
        // ArrayList.remove(Object) drops only the first match, so one copy stays if an id was
        // added twice.
        list.remove(gid);
        savelocalFavorGoods();
    }

    private void savelocalFavorGoods() {
        ArrayList<String> list = getLocalFavorGoodsList();
        StringBuilder builder = new StringBuilder();
        for (String s : list) {
            // Joins the ids with commas and then drops the trailing one: ["7","12"] becomes
            // "7,12", and an empty list saves an empty string, which reads back as an empty list.
            builder.append(s + ",");
        }
        if (builder.length() != 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        SharePreferencesUtil.saveString(LOCAL_FAVOR_GOODS_KEY, builder.toString());
    }

    // 判断品牌是否本地收藏过
    public boolean islocalFavorBrand(String gid) {
        ArrayList<String> list = getLocalFavorBrandList();
        if (list.indexOf(gid) != -1) {
            return true;
        }
        return false;
    }

    /**
     * 添加本地品牌收藏
     *
     * @param brandid
     */
    public void addLocalFavorBrand(String brandid) {
        // Puts the id at the front, newest first, with no duplicate check, then saves the whole
        // list.
        getLocalFavorBrandList().add(0, brandid);
        savelocalFavorBrand();
    }

    public void delLocalFavorBrand(String gid) {
        ArrayList<String> list = getLocalFavorBrandList();
        // Removes only the first matching id before saving.
        list.remove(gid);
        savelocalFavorBrand();
    }

    private void savelocalFavorBrand() {
        ArrayList<String> list = getLocalFavorBrandList();
        StringBuilder builder = new StringBuilder();
        for (String s : list) {
            builder.append(s + ",");
        }
        if (builder.length() != 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        // Uses the same comma join as the goods list, under the brand key.
        SharePreferencesUtil.saveString(LOCAL_FAVOR_BRAND_KEY, builder.toString());
    }
}

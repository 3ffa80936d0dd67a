/*
 * Defines the shared tracking entry point and the string and int constants that go with it. A
 * single lazily created instance comes from getInstance, but every tracking method is static and
 * can be called without it. The class supplies three int type codes, three client label strings,
 * and string keys for product fields and list flags. Every public tracking method declares throws
 * Exception except trackDelOrder, trackOtherPage and trackButton, so callers of the others must
 * catch the exception or propagate it.
 */
package com.jalsalia.vsmei.sale.manager;

import android.app.Activity;

import java.util.List;

public class TrackingHelper {
    public static TrackingHelper instance = null;
    private static final String TRACKING_SERVER = "metrics.tracking.example";
    private static final String TRACKING_RSID = "YOUR_TRACKING_RSID";

    /**
     * The object is created on the first call and the same one is returned afterwards; because the
     * method is synchronized on the class, two threads making the first call at once cannot each
     * create an instance.
     */
    public static synchronized TrackingHelper getInstance() {
        if (instance == null) {
            instance = new TrackingHelper();
        }
        return instance;
    }

    /**
     * The codes run 0, 1 and 2, and trackSubmit's int type parameter accepts them.
     */
    public static final int TypeOfJalsalia = 0;
    public static final int TypeOfPurchase = 1;
    public static final int TypeofVipclub = 2;

    public static final String JALSALIA = "特卖会ANDROID客户端";
    public static final String PUCHASE = "拼购ANDROID客户端";
    public static final String VIPCLUB = "臻选ANDROID客户端";

    /**
     * The key values mix upper-case and lower-case spellings, so each key must be used exactly as
     * its constant holds it rather than rebuilt from the constant's name.
     */
    public static final String IS_MEIZHUANG = "IS_MEIZHUANG";
    public static final String PRODUCT_OBJECT = "product_object";

    public static final String PRODUCT_LIST = "productList";
    public static final String IS_FROM_TODAY_FAVOR = "is_from_today_favor";
    public static final String IS_FROM_NORMAL_LIST = "IS_FROM_NORMAL_LIST";
    public static final String PRODUCT_POSTION = "product_postion";

    public static final String COUPON_OUT = "coupon_out";
    public static final String NEW = "新品";
    public static final String START_DATE = "start_date";
    public static final String END_DATE = "end_date";

    /**
     * Each of these lower-case constants holds its own name as its value; for example, price is
     * "price" and skuid is "skuid".
     */
    public static final String productName = "productName";
    public static final String price = "price";
    public static final String marketPrice = "marketPrice";
    public static final String productId = "productId";
    public static final String brandName = "brandName";
    public static final String brandId = "brandId";
    public static final String agio = "agio";
    public static final String skuid = "skuid";

    private static void track() throws Exception {
    }

    public static void configureAppMeasurement(Activity activity) throws Exception {
    }

    public static void startActivity(Activity activity) throws Exception {
    }

    public static void stopActivity(Activity activity) throws Exception {
    }

    public static void trackBrandList(String channel) throws Exception {
    }

    public static void trackProductList(String prop9, String channel, String appState, String eVar2, String eVar8, String eVar17, String eVar14) throws Exception {
    }

    public static void trackProductDetail(String prop9, String channel, String products, String eVar2, String eVar8, String eVar26, String eVar16) throws Exception {
    }

    public static void trackAddCart(String events, String channel, String products) throws Exception {
    }

    public static void trackViewCart(String channel, String products, String eVar27, String appState) throws Exception {
    }

    public static void trackRemoveProduct(String channel, String products) throws Exception {
    }

    public static void trackCheckout(String channel, String appState, String products) throws Exception {
    }

    public static void trackSubmit(int type, List<String> productIds, List<Double> prices, List<Integer> nums, String eVar28, String channel, String eVar23, String eVar25, String eVar6, String eVar31, String purchaseID) throws Exception {
    }

    public static void trackDelOrder(String orderId, String money) {
    }

    public static void trackSerch(String eVar30) throws Exception {
    }

    public static void trackLoginAction(String eVar34) throws Exception {
    }

    public static void trackRegAction(String eVar34) throws Exception {
    }

    public static void trackOtherPage(String appState, String channel, String prop4) {
    }

    public static void trackButton(String buttonName) {
    }

}

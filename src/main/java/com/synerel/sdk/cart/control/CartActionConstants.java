/*
 * Action names for cart-related broadcasts or events: two are short literal strings, and the rest
 * are made unique by prefixing the fully qualified class name and a dot.
 */
package com.synerel.sdk.cart.control;

/**
 * 购物车相关模块Action声明 includes cart， address，product recommend
 *         
 */
public class CartActionConstants {
    // 购物车添加成功后
    public static final String CART_ADD_SUCCESS = "cart_add_success";
    public static final String CART_GETDATA_SUCCESS = "cart_getdata_success";

    private static final String PREFIX = CartActionConstants.class.getName() + ".";

    /**
     * The result is the class name plus ".CART_REFRESH", so it cannot clash with actions defined
     * elsewhere.
     */
    public static final String CART_REFRESH = PREFIX + "CART_REFRESH";

    /** 购物车定时刷新 */
    public static final String CART_TIMER_REFRESH = PREFIX + "CART_TIMER_REFRESH";

    /** 购物车中临单倒计时结束 */
    public static final String CART_TIMER_FINISH = PREFIX + "CART_TIMER_FINISH";

    /** 倒计时到时,去通知客户 */
    public static final String TIME_TO_NOTIFICATION = PREFIX + "TIME_TO_NOTIFICATION";

    /** 足迹刷新 */
    public static String HISTORY_REFRESH = PREFIX + "HISTORY_REFRESH";

}

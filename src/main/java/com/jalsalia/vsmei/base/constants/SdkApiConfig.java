/*
 * Builds the cart endpoint URLs from APIConfig.API_ROOT: stock checks, cart edits, history,
 * coupons, gift cards and cross-warehouse purchases.
 */
package com.jalsalia.vsmei.base.constants;

/**
 * cart 
 *
 */
public class SdkApiConfig {
    /**
     * These fields are not compile-time constants. Each is computed once, when CartApi is first
     * initialized, from whatever API_ROOT holds then. Set API_ROOT before first use: a later
     * change is not picked up, and initOtherApi does not touch these fields.
     */
    public interface CartApi {
        /**下单前校验商品库存**/
        String getStockInfo = APIConfig.API_ROOT + "/neptune/goods/stock/v1";
        /** 加购 **/
        String addToCart = APIConfig.API_ROOT + "/neptune/cart/add/v1";
        /** 获取购物车数据 **/
        String getCartList = APIConfig.API_ROOT + "/neptune/cart/get/v1";
        /** 获取历史浏览数据 **/
        String getCartHistoryList = APIConfig.API_ROOT + "/neptune/cart/get_history/v1";
        /** 修改商品数目 **/
        String modifyGoodsNum = APIConfig.API_ROOT + "/neptune/cart/update/v1";
        /** 获得可用优惠券列表 **/
        String getCouponList = APIConfig.API_ROOT + "/neptune/pms/get_coupon_list/v1";
        /** 获取礼品卡信息 **/
        String getGiftCard = APIConfig.API_ROOT + "/neptune/giftcard/get_user_account_situation/v1";
        /** 删除购物车商品 **/
        String deleteCartGoods = APIConfig.API_ROOT + "/neptune/cart/delete/v1";
        /** 删除浏览商品 **/
        String deleteHistoryGoods = APIConfig.API_ROOT + "/neptune/cart/del_history/v1";
        /** 延长加入时间 **/
        String extendCartTime = APIConfig.API_ROOT + "/neptune/cart/extend_time/v1";
        /**根据省份获取仓库*/
        String getWareHouseByProvince = APIConfig.API_ROOT + "/vswm/area/get_wh_by_pname/v1";
        /** 加入异地仓到购物车**/
        String buyCrossWareHouse = APIConfig.API_ROOT + "/vswm/diffwh/diff_wh_cart_add/v1";
    }

}

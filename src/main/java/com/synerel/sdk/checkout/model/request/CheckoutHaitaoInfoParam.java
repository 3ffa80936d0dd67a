/*
 * Request parameters for the checkout info request that carries specific goods. The constructor
 * preloads the user secret and token from the current session and the warehouse from the
 * application context. Callers then fill in the remaining private fields through setters before
 * passing the object to CheckoutController.requestCheckoutInfo.
 */
package com.synerel.sdk.checkout.model.request;

import com.synerel.sdk.api.VipBaseSecretParam;
import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.session.Session;

/**
 * 结算中心请求参数类
 */
public class CheckoutHaitaoInfoParam extends VipBaseSecretParam {

    /**
     * The session is read at construction, so build the object after login. An instance made
     * earlier keeps the token it captured then.
     */
    public CheckoutHaitaoInfoParam() {
        userSecret = Session.getUserEntity().userSecret;
        userToken = Session.getUserEntity().userToken;
        warehouse = CartSupport.getWarehouse(BaseApplication.getAppContext());
    }

    private String warehouse;       //仓库
    private String couponType;      //优惠券
    private String favourableId;    //活动优惠券ID
    private String areaId;          //地址Id
    private String brandCoupon;     //品牌券
    private String goods;           //商品
    /**
     * An int that stays 0 until setGoodsNum is called, unlike the String fields, which stay null.
     */
    private int goodsNum;           //商品数量
    private String payType;         //支付类型
    private String payId;           //支付ID
    private String usePurse;        //是否使用钱包
    
    /**
     * Replaces the warehouse the constructor derived from the application context.
     */
    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setFavourableId(String favourableId) {
        this.favourableId = favourableId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setBrandCoupon(String brandCoupon) {
        this.brandCoupon = brandCoupon;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setUsePurse(String usePurse) {
        this.usePurse = usePurse;
    }
}

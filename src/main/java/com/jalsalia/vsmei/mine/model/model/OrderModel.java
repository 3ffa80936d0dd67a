/*
 * Serializable order record holding identity, status, payment, address, amounts and the list of
 * order lines. Two methods derive values. getHourglass pushes the hourglass string into a private
 * Timer and returns the Timer's value as text. getGoodsIdListFromOrder builds a string from the id
 * of each line's product.
 */
package com.jalsalia.vsmei.mine.model.model;

import com.synerel.sdk.base.utils.Utils;
import com.synerel.sdk.cart.common.Timer;
import com.synerel.sdk.checkout.model.CheckoutInfo;

import java.io.Serializable;
import java.util.List;

public class OrderModel implements Serializable {

    public String userId;

    public String orderId;

    public String orderSn;

    public String addTime;

    public String status;

    public String statusName;

    public String standBy;

    public String orderType;

    public String typeName;

    public String payType;

    public String payTypeName;

    public String payId;

    public String addType;

    public String bankId;

    public String userName;

    public String expireTime;

    public String payStatus;

    public String payStatusName;

    public String orderFlag;

    // 总金额
    public OrderAmountTotalInfo amounts;
    // 退款账户
    public CheckoutInfo.AmountTotalInfo returnAmounts;

    public OrderAddressInfo address;

    public List<OrderSizeInfo> productList;

    public String invoiceTitle;

    public String invoiceType;

    public String jitType;

    public String usePurse;

    public String warehouse;

    public String channel;

    public String couponType;

    public String favourabledId;

    // 保价单拆分后的子单号
    public String vipAwh;

    public String saleType;

    /*** 订单来源 <br/>
     * 1、android pad <br/>
     * 4、ios中vip <br/>
     * 5、android中vip <br/>
     * 11、ios唯品姐妹团 <br/>
     * 12、android唯品姐妹团 <br/>
     * 14、wap中vip <br/>
     * */
    public String source;

    public String payTypeId;

    public long isHaitaoOrder;

    public String hasGoodsLeft;

    public long isGift;

    public String isVipOrder;

    /** 是否可取消 */
    public boolean eligibleToCancelFlag;

    /** 是否是已取消订单 */
    public boolean canceledOrderFlag;

    /** 是否有已生成红冲的退货单（退货单已生成红冲单，用户不能退货） */
    public boolean hasBackOrder;

    /** 判断订单是否可以退货(是否有子单处于退货状态) */
    public boolean canBackOrder;

    /** 订单剩余时间 过期时间 毫秒 */
    private Timer timer = new Timer();
    /**
     * Public, so it can be set without going through setHourglass; getHourglass parses whatever is
     * stored here.
     */
    public String hourglass;

    public String getHourglass() {
        // Long.parseLong throws NumberFormatException when hourglass is null or not a plain
        // integer, for example "12a"; each call sets the timer again from the current field.
        timer.setHourglass(Long.parseLong(hourglass));
        return timer.getHourglass() + "";
    }

    public void setHourglass(String hourglass) {
        this.hourglass = hourglass;
    }

    public String getGoodsIdListFromOrder() {

        // The getter dereferences t.productInfo, so any line reached with a null productInfo
        // throws NullPointerException.
        return Utils.appendExtraCommaInListItem(productList, new Utils.IListItemPropertyGetter<OrderSizeInfo>() {
            @Override
            public String getInterestProperty(OrderSizeInfo t) {
                return t.productInfo.id;
            }
        });
    }
}

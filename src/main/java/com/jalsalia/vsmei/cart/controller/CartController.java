/*
 * Turns cart server responses into BusinessResult objects and fills the shared CartCachebean
 * singleton that cart screens read. parseCartListData does the main work: on a 200 response with
 * data it clears the cache, copies totals and the countdown, and rebuilds the supplier, brand and
 * goods tree. The delete and quantity-change parsers reuse it and change only the error text.
 * Every cart list parse ends by broadcasting CART_REFRESH and re-arming CartTimeAlarm, which reads
 * the remaining time back through calculateCartRemainTime. checkPmsBeforeDeleteGoods reads the
 * cached tree and totals, so its answer reflects the most recent list parse.
 */
package com.jalsalia.vsmei.cart.controller;

import android.os.SystemClock;
import android.text.TextUtils;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.NumberUtils;
import com.synerel.sdk.cart.control.CartActionConstants;
import com.synerel.sdk.cart.model.entity.cart.CartDetail;
import com.synerel.sdk.cart.model.entity.cart.FavActiveInfo;
import com.synerel.sdk.cart.model.entity.cart.GiftActiveInfo;
import com.synerel.sdk.cart.model.entity.cart.GoodsGroup;
import com.synerel.sdk.cart.model.entity.cart.GoodsModel;
import com.synerel.sdk.cart.model.entity.cart.SizeInfo;
import com.synerel.sdk.cart.model.entity.cart.SupplierInfo;
import com.synerel.sdk.vippms.VipPMSCreator;
import com.synerel.sdk.vippms.control.callback.SelectPMSInfo;
import com.synerel.sdk.vippms.control.callback.VipPMSType;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.manager.BaseBusinessController;
import com.jalsalia.vsmei.base.model.BusinessResult;
import com.jalsalia.vsmei.base.network.BaseResponse;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.cart.model.cachebean.CartCachebean;
import com.jalsalia.vsmei.cart.model.entity.CartBrandCouponEntity;
import com.jalsalia.vsmei.cart.model.entity.CartBrandEntity;
import com.jalsalia.vsmei.cart.model.entity.CartGoodsEntity;
import com.jalsalia.vsmei.cart.model.entity.CartHistoryGoodsEntity;
import com.jalsalia.vsmei.cart.model.entity.CartSupplierEntity;
import com.jalsalia.vsmei.cart.model.response.GetCartHistoryListResponse;
import com.jalsalia.vsmei.cart.model.response.GetCartListResponse;
import com.jalsalia.vsmei.cart.model.response.GetGiftCardInfoResponse;
import com.jalsalia.vsmei.cart.model.response.GetUsableCouponResponse;

import java.util.List;

/**
 * 购物车业务的类
 */
public class CartController extends BaseBusinessController {
    /**
     * 清空购物车内容
     */
    public static void cleanCart() {
        // The cache is emptied and the alarms are cancelled before CART_REFRESH goes out, so the
        // broadcast is sent only after both are cleared.
        CartCachebean.getsInstance().clean();
        CartTimeAlarm.getInstance().stopCountDownTimer();
        LocalBroadcasts.sendLocalBroadcast(CartActionConstants.CART_REFRESH);
    }

    /**
     * Returns true when removing removedNum units of this goods would leave the coupon in use below
     * its threshold, so the caller can prompt for another coupon. Returns false when the cart has no
     * vip goods or no coupon is selected.
     */
    public static boolean checkPmsBeforeDeleteGoods(CartGoodsEntity goods, int removedNum) {
        CartCachebean cartCachebean = CartCachebean.getsInstance();
        if (!cartCachebean.hasVipGoods) {
            return false;
        }
        SelectPMSInfo pmsInfo = VipPMSCreator.getVipPMSController().getCurrentUsedSelectPMSInfo();
        if (pmsInfo == null) {
            return false;
        }
        // 品牌优惠券
        if (pmsInfo.getType() == VipPMSType.Coupon && pmsInfo.couponField == 3 && goods.brandName.equals(pmsInfo.couponFieldName)) {
            List<CartSupplierEntity> cartSupplierEntities = cartCachebean.supplierEntities;
            // Only vip suppliers are scanned, and within them every brand whose name occurs in
            // couponFieldName. The first such brand whose reduced total falls below useLimit
            // returns true.
            for (CartSupplierEntity cartSupplierEntity : cartSupplierEntities) {
                if (!cartSupplierEntity.isVipSupplier) {
                    continue; //不是唯品
                }
                List<CartBrandEntity> cartBrandEntities = cartSupplierEntity.brandEntities;
                for (CartBrandEntity cartBrandEntity : cartBrandEntities) {
                    // contains is a substring test, so a brand name that is only part of
                    // couponFieldName also counts as a match.
                    if (!pmsInfo.couponFieldName.contains(cartBrandEntity.brandName)) {
                        continue;
                    }
                    // The total restarts at zero for each matching brand and sums unit price times
                    // quantity over that brand's goods only, not over the whole cart.
                    double price = 0;
                    for (CartGoodsEntity cartGoodsEntity : cartBrandEntity.goodsEntities) {
                        price += cartGoodsEntity.jalsaliaPriceFloat * cartGoodsEntity.num;
                    }
                    // The removed units' amount comes off the brand total. For example, 100×2
                    // + 50×1 = 250, and removing the 50×1 line leaves 200, which is below a
                    // useLimit of 300.
                    price -= (goods.jalsaliaPriceFloat * removedNum);
                    if(price < pmsInfo.useLimit) return true; //品牌满足条件优惠券不能使用时提示选择优惠券
                }
            }

        } else {
            // vipMoneyTotal is the goodsTotal sum that parseCartListData accumulates over vip
            // suppliers and over non-vip suppliers whose first brand has no icon.
            double vipMoneyTotal = cartCachebean.vipMoneyTotal;
            // The removed units' amount is taken off the vip total before canUse is asked.
            // For example, 199 minus a 59×1 line leaves 140.
            vipMoneyTotal -= (goods.jalsaliaPriceFloat * removedNum);

            // canUse is given the reduced amount, so the answer describes the cart as it would be
            // after the removal.
            if (!VipPMSCreator.getVipPMSController().canUse(vipMoneyTotal)) {
                return true;
            }
        }
        // Reached when no matching brand falls below useLimit, or when canUse accepts the reduced
        // total.
        return false;
    }

    /**
     * Subtracts the time elapsed since remainTime was stamped from the cached remaining
     * milliseconds and clamps the result at zero. It uses the elapsedRealtime clock that
     * parseCartListData and parseextendCartTime write into remainTimeUpdateFlag. Example: 600000
     * ms stamped 120000 ms ago leaves 480000; stamped 700000 ms ago it gives 0, not a negative
     * value.
     */
    public static long calculateCartRemainTime() {
        CartCachebean cartCachebean = CartCachebean.getsInstance();
        return Math.max(0, cartCachebean.remainTime
                - (SystemClock.elapsedRealtime() - cartCachebean.remainTimeUpdateFlag));
    }


    //解析购物车的数据列表
    protected static BusinessResult parseCartListData(GetCartListResponse response) {
        // checkResponse supplies the base result. This method overrides isSuccess and errorString
        // only in the 11008 and failure branches. A 200 response with null data falls through to
        // the failure branch and carries response.msg.
        BusinessResult businessResult = checkResponse(response);
        CartCachebean cartCachebean = CartCachebean.getsInstance();
        if (response.code == 200 && response.data != null) {
            // The cache is cleared before filling because vipMoneyTotal is accumulated with += and
            // suppliers are appended. Without the clear, a second parse would add to the previous
            // cart's totals and list.
            cartCachebean.clean();
            CartDetail cartDetail = response.data.cartInfo;
            cartCachebean.cartTotalMoney = NumberUtils.getFloat(cartDetail.amounts.payTotal);//"付款总额"
            cartCachebean.cartSaveMoney = NumberUtils.getFloat(cartDetail.savingGoodsTotal);//"共节省:"
            // The stamp and remainTime are written together; calculateCartRemainTime measures
            // elapsed time from this stamp.
            cartCachebean.remainTimeUpdateFlag = SystemClock.elapsedRealtime();//初始化时间
            // remainingTime is multiplied by 1000 to match the millisecond elapsedRealtime clock,
            // so 1200 becomes 1200000.
            cartCachebean.remainTime = NumberUtils.getLong(cartDetail.remainingTime) * 1000;
            cartCachebean.numTotal = NumberUtils.getInt(cartDetail.skuCount);
            // couponTotal and cartGoodsTotal are copied without NumberUtils conversion, unlike the
            // totals above.
            cartCachebean.couponTotal = cartDetail.amounts.couponTotal; //"总优惠金额"
            cartCachebean.cartGoodsTotal = cartDetail.amounts.goodsTotal; //"购物车商品总金额"

            List<SupplierInfo> supplierInfos = response.data.supplierList;
            // supplierId is kept only when exactly one supplier is returned; a null, empty or
            // multi-supplier list leaves it as "".
            if (supplierInfos == null || supplierInfos.isEmpty() || supplierInfos.size()>1) {
                cartCachebean.supplierId = "";
            } else {
                cartCachebean.supplierId = supplierInfos.get(0).getSupplierId();
            }

            // Each supplier becomes one CartSupplierEntity with its brands and goods attached,
            // then is inserted into supplierEntities.
            if (supplierInfos != null) {
                // 设置商品
                for (SupplierInfo supplierInfo : supplierInfos) {
                    CartSupplierEntity cartSupplierEntity = new CartSupplierEntity();
                    SupplierInfo.Info supplierSubInfo = supplierInfo.getInfo();
                    // A vip supplier sets hasVipGoods, which checkPmsBeforeDeleteGoods requires,
                    // and adds its goodsTotal to vipMoneyTotal. marketGoodsTotal on the cache is
                    // overwritten rather than summed, so it ends with the last contributing
                    // supplier's value.
                    if (supplierInfo.isVIPSupplier()) {
                        cartSupplierEntity.isVipSupplier = true;
                        cartCachebean.hasVipGoods = true;
                        cartSupplierEntity.supplierName = StringUtil.getResString(R.string.cart_supplier_from_vip);
                        cartCachebean.vipMoneyTotal += NumberUtils.getDouble(supplierSubInfo.amounts.goodsTotal);
                        double extraMoney = NumberUtils.getDouble(supplierSubInfo.remainingMoneyToFreeFee);
                        cartCachebean.marketGoodsTotal = supplierSubInfo.marketGoodsTotal;
                        // A positive remainingMoneyToFreeFee is formatted into the
                        // cart_active_remaining_fee text; zero or a negative amount selects
                        // cart_active_free_fee instead.
                        if (extraMoney > 0) {
                            cartSupplierEntity.shippingCostString = StringUtil.getResString(R.string.cart_active_remaining_fee, extraMoney);
                        } else {
                            cartSupplierEntity.shippingCostString = StringUtil.getResString(R.string.cart_active_free_fee);
                        }
                    } else {
                        cartSupplierEntity.isVipSupplier = false;
                        // A non-vip supplier whose first brand has an icon is titled after that
                        // brand, takes its iconUrl and marks hasHaitao. Otherwise the supplier is
                        // named after itself, counts toward vipMoneyTotal and gets "-1" as its
                        // shipping text.
                        if (supplierInfo.getBrandList() != null && supplierInfo.getBrandList().size() > 0 && supplierInfo.getBrandList().get(0).icon != null) {
                            GoodsGroup goodsGroup = supplierInfo.getBrandList().get(0);
                            cartSupplierEntity.iconUrl = goodsGroup.icon;
                            cartCachebean.hasHaitao = true;
                            cartSupplierEntity.supplierName = StringUtil.getResString(R.string.cart_supplier_from_haitao, goodsGroup.title);
                        } else {
                            cartSupplierEntity.supplierName = StringUtil.getResString(R.string.cart_supplier_from_others, supplierInfo.getSupplierName());
                            cartCachebean.vipMoneyTotal += NumberUtils.getDouble(supplierSubInfo.amounts.goodsTotal);
                            cartCachebean.marketGoodsTotal = supplierSubInfo.marketGoodsTotal;
                            cartSupplierEntity.shippingCostString = "-1";
                        }
                    }

                    cartSupplierEntity.payTotal = supplierSubInfo.amounts.payTotal; //付款总额
                    cartSupplierEntity.goodsTotal = supplierSubInfo.amounts.goodsTotal;//商品总金额
                    cartSupplierEntity.activeFavTotal = supplierSubInfo.amounts.activeFavTotal;//商品优惠金额
                    cartSupplierEntity.marketGoodsTotal = supplierSubInfo.marketGoodsTotal;//市场价总金额
                    cartSupplierEntity.supplierId = supplierInfo.getSupplierId();

                    // The selected PMS is fetched once per supplier and decides the coupon line
                    // below.
                    SelectPMSInfo pmsInfo = VipPMSCreator.getVipPMSController().getCurrentUsedSelectPMSInfo();
//                    优惠券优惠金额=0时，若使用了免邮券则显示免除运费
                    if ("0".equals(supplierSubInfo.amounts.activeCouponTotal)) {
                        if ((pmsInfo != null && "4".equals(pmsInfo.couponTypeForShow))) {
                            cartSupplierEntity.hasUseCouponOrGiftCard = true;
                            cartSupplierEntity.couponAndGiftCardString = "已使用免邮券免除运费";
                            cartSupplierEntity.shippingCostString=  StringUtil.getResString(R.string.cart_active_free_fee);
                        }
                    }  else if (pmsInfo != null && pmsInfo.isValid()) {
                            cartSupplierEntity.hasUseCouponOrGiftCard = true;
                            cartSupplierEntity.couponAndGiftCardString = StringUtil.getResString(R.string.cart_active_gift_discount,supplierSubInfo.amounts.couponTotal);
                    }

                    // Each brand becomes a CartBrandEntity whose couponDisplayString joins the
                    // texts of its fav activities and then its gift activities.
                    if (supplierInfo.getBrandList() != null) { //设置商品信息
                        List<GoodsGroup> brandInfos = supplierInfo.getBrandList();
                        for (GoodsGroup brandInfo : brandInfos) {
                            CartBrandEntity cartBrandEntity = new CartBrandEntity();
                            cartBrandEntity.brandName = brandInfo.brandName;

                            //品牌级别的优惠活动内容字段
                            StringBuilder couponStringbuilder = new StringBuilder();

                            // haveZSZagio becomes true if any fav activity of this brand passes
                            // StringUtil.isZSZ. It later switches the displayed price of every
                            // goods item in this brand to the per-unit discounted value.
                            boolean haveZSZagio = false;
                            //一般优惠活动
                            if (brandInfo.favActive != null && brandInfo.favActive.size() != 0) {
                                List<FavActiveInfo> favActiveInfos = brandInfo.favActive;
                                int size = favActiveInfos.size();
                                for (int i = 0; i < size; i++) {
                                    FavActiveInfo favActiveInfo = favActiveInfos.get(i);
                                    CartBrandCouponEntity cartBrandCouponEntity = new CartBrandCouponEntity();


                                    //判断是否是限时折扣的类型
                                    if (StringUtil.isZSZ(favActiveInfo)) {
                                        haveZSZagio = true;
                                        cartBrandCouponEntity.desc = "限时折扣优惠活动中";
                                    } else {
                                        cartBrandCouponEntity.desc = favActiveInfo.activeInfo.displayTitle;
                                    }
                                    couponStringbuilder.append(cartBrandCouponEntity.desc);
                                    cartBrandEntity.couponEntities.add(cartBrandCouponEntity);

                                    // Newlines go only between items, so the last fav activity
                                    // adds none.
                                    if (i != size - 1) {
                                        couponStringbuilder.append("\n");
                                    }
                                }
                            }

                            //自己添加一个换行
                            if (couponStringbuilder.length() != 0) {
                                // This newline separates the fav texts from the gift texts. For
                                // example, fav A and B followed by gift C give "A\nB\nC". With no
                                // gift activities, the string keeps this trailing newline.
                                couponStringbuilder.append("\n");
                            }

                            //礼品相关活动
                            if (brandInfo.giftActive != null && brandInfo.giftActive.size() != 0) {

                                List<GiftActiveInfo> giftActiveInfos = brandInfo.giftActive;
                                int size = giftActiveInfos.size();
                                for (int i = 0; i < size; i++) {
                                    GiftActiveInfo giftActiveInfo = giftActiveInfos.get(i);
                                    CartBrandCouponEntity cartBrandGiftEntity = new CartBrandCouponEntity();

                                    // A gift activity gets the same fixed description as an isZSZ
                                    // fav activity only when activeType is "3" and activeMsg
                                    // contains "折上". Unlike the fav loop, this does not set
                                    // haveZSZagio.
                                    if (!TextUtils.isEmpty(giftActiveInfo.activeInfo.activeType) && TextUtils.equals("3", giftActiveInfo.activeInfo.activeType) && giftActiveInfo.activeInfo.activeMsg.contains("折上")) {
                                        cartBrandGiftEntity.desc = "限时折扣优惠活动中";
                                    } else {
                                        cartBrandGiftEntity.desc = giftActiveInfo.activeInfo.displayTitle;
                                    }
                                    couponStringbuilder.append(cartBrandGiftEntity.desc);
                                    cartBrandEntity.couponEntities.add(cartBrandGiftEntity);

                                    if (i != size - 1) {
                                        couponStringbuilder.append("\n");
                                    }
                                }
                            }

                            //品牌级别的优惠活动相关
                            if (couponStringbuilder.length() != 0) {
                                // hasCoupon is set only when at least one fav or gift text was
                                // produced.
                                cartBrandEntity.hasCoupon = true;
                                cartBrandEntity.couponDisplayString = couponStringbuilder.toString();
                            }

                            //设置商品
                            for (SizeInfo sizeInfo : brandInfo.sizeList) {
                                GoodsModel goodsModel = sizeInfo.productInfo;
                                CartGoodsEntity cartGoodsEntity = new CartGoodsEntity();
                                cartGoodsEntity.name = goodsModel.name;
                                cartGoodsEntity.imgUrl = goodsModel.litterImage;
                                cartGoodsEntity.brandName = goodsModel.brandName;
                                cartGoodsEntity.marketPrice = StringUtil.getResString(R.string.cart_money, goodsModel.marketPrice);
                                cartGoodsEntity.jalsaliaPrice = StringUtil.getResString(R.string.cart_money, goodsModel.jalsaliaPrice);
                                // jalsaliaPriceFloat keeps the undiscounted unit price even when
                                // the display string is rewritten below; checkPmsBeforeDeleteGoods
                                // sums with it.
                                cartGoodsEntity.jalsaliaPriceFloat = NumberUtils.getFloat(goodsModel.jalsaliaPrice);

                                cartGoodsEntity.activePrice = sizeInfo.activePrice;//商品优惠金额
                                // Integer.parseInt throws NumberFormatException for a null or
                                // non-numeric num, which ends the whole parse before the refresh
                                // broadcast.
                                cartGoodsEntity.num = Integer.parseInt(sizeInfo.num); //数量

                                //限时折扣时显示扣除单件优惠后的价格
                                if (!TextUtils.isEmpty(cartGoodsEntity.activePrice) && !TextUtils.equals("0.0", cartGoodsEntity.activePrice) && haveZSZagio) {

                                    // In a brand with an isZSZ activity, a non-empty activePrice
                                    // other than "0.0" is treated as the discount for the whole
                                    // line. It is split per unit and floored before subtracting.
                                    // Example: activePrice 25 over num 2 gives floor(12.5) = 12,
                                    // so a unit price of 99 is shown as 87.0.
                                    float actPirce = NumberUtils.getFloat(cartGoodsEntity.activePrice);
                                    int actPirceInt = (int) Math.floor(actPirce / cartGoodsEntity.num);
                                    float endJalsaliaPrice = cartGoodsEntity.jalsaliaPriceFloat - NumberUtils.getFloat("" + actPirceInt);
                                    cartGoodsEntity.jalsaliaPrice = StringUtil.getResString(R.string.cart_money, "" + endJalsaliaPrice);

                                }

                                cartGoodsEntity.maxNum = Integer.parseInt(goodsModel.buyNumMax);
                                cartGoodsEntity.productId = sizeInfo.productId;
                                cartGoodsEntity.num = Integer.parseInt(sizeInfo.num);

                                cartGoodsEntity.sizeId = goodsModel.sizeId;
                                cartGoodsEntity.sizeName = goodsModel.sizeName;
                                cartBrandEntity.goodsEntities.add(cartGoodsEntity);
//                                    从cart/list中获取以下信息，获取一次即可。
//                                   cartId(只有一个),userCartId(只有一个)
                                if (!TextUtils.isEmpty(sizeInfo.cartId) && !TextUtils.isEmpty(sizeInfo.id) && (TextUtils.isEmpty(cartCachebean.cartId) || TextUtils.isEmpty(cartCachebean.userCartId))) {
                                    cartCachebean.cartId = sizeInfo.cartId;
                                    cartCachebean.userCartId = sizeInfo.id;
                                }
                            }
                            cartSupplierEntity.brandEntities.add(cartBrandEntity);
                        }
                    }

//                    没有图标的供应商排在前面
                    if (TextUtils.isEmpty(cartSupplierEntity.iconUrl)) {
                        // Inserting at index 0 reverses icon-less suppliers among themselves.
                        // Icon-less A then B end up as B, A, followed by icon suppliers in
                        // response order.
                        cartCachebean.supplierEntities.add(0, cartSupplierEntity);
                    } else {
                        cartCachebean.supplierEntities.add(cartSupplierEntity);
                    }
                }
            }
        } else if (response.code == 11008) {
            // Code 11008 empties the cache and drops the selected PMS through cancelUseQuietly.
            cartCachebean.clean();
            VipPMSCreator.getVipPMSController().cancelUseQuietly();
            businessResult.isSuccess = true; //购物车数据为空也认为成功
        } else {
            businessResult.isSuccess = false;
            businessResult.errorString = response.msg;
        }
        // These two calls run on every outcome, including failure, so listeners refresh from the
        // current cache. refreshTimeAlarm cancels existing alarms and sets new ones only while
        // numTotal is non-zero.
        LocalBroadcasts.sendLocalBroadcast(CartActionConstants.CART_REFRESH);
        CartTimeAlarm.getInstance().refreshTimeAlarm();

        return businessResult;
    }

    //购物车历史列表
    protected static BusinessResult parseCartHistoryData(GetCartHistoryListResponse response) {
        // On code 200 the history list is rebuilt from scratch, and null data leaves it empty.
        // Unlike the cart list parse, a 200 response with null data still counts as success here.
        CartCachebean cartCachebean = CartCachebean.getsInstance();
        BusinessResult businessResult = checkResponse(response);
        if (response.code == 200) {
            cartCachebean.cartHistoryGoods.clear();
            List<SizeInfo> sizeInfos = response.data;
            if (sizeInfos != null) {
                for (SizeInfo sizeInfo : sizeInfos) {
                    GoodsModel goodsModel = sizeInfo.productInfo;
                    CartHistoryGoodsEntity cartHistoryGoodsEntity = new CartHistoryGoodsEntity();
                    cartHistoryGoodsEntity.name = goodsModel.name;
                    cartHistoryGoodsEntity.productId = goodsModel.id;
                    cartHistoryGoodsEntity.imgUrl = goodsModel.litterImage;
                    cartHistoryGoodsEntity.brandName = goodsModel.brandName;
                    cartHistoryGoodsEntity.marketPrice = StringUtil.getResString(R.string.cart_money, goodsModel.marketPrice);
                    cartHistoryGoodsEntity.jalsaliaPrice = StringUtil.getResString(R.string.cart_money, goodsModel.jalsaliaPrice);
                    cartHistoryGoodsEntity.maxNum = Integer.parseInt(goodsModel.buyNumMax);

                    cartHistoryGoodsEntity.num = Integer.parseInt(sizeInfo.num);
                    cartHistoryGoodsEntity.sizeId = goodsModel.sizeId;
                    cartHistoryGoodsEntity.sizeName = goodsModel.sizeName;
                    // canRebuy is true only when stockType is exactly "0"; a null stockType gives
                    // false.
                    cartHistoryGoodsEntity.canRebuy = "0".equals(sizeInfo.stockType);

                    cartCachebean.cartHistoryGoods.add(cartHistoryGoodsEntity);
                }
            }
        } else {
            businessResult.isSuccess = false;
            businessResult.errorString = response.msg;
        }
        return businessResult;
    }

    //解析删除数据
    protected static BusinessResult parseDeleteData(GetCartListResponse response) {
        // Any failure, even one carrying a server message, is reported with the fixed
        // delete-failed text.
        BusinessResult businessResult = parseCartListData(response);
        if (!businessResult.isSuccess) {
            businessResult.errorString = "删除商品失败";
        }
        return businessResult;
    }

    //解析修改数量数据
    protected static BusinessResult parseCartNumberModifyData(GetCartListResponse response) {
        // The server's message is kept when present; the fixed text is used only when errorString
        // is empty.
        BusinessResult businessResult = parseCartListData(response);
        if (!businessResult.isSuccess && TextUtils.isEmpty(businessResult.errorString)) {
            businessResult.errorString = "修改数量失败";
        }
        return businessResult;
    }

    //解析删除购物车历史的数据
    protected static BusinessResult parseDelCartHistoryData(BaseResponse response) {
        // Only the response code is checked; no cache state changes.
        BusinessResult businessResult = checkResponse(response);
        if (response.code != 200) {
            businessResult.isSuccess = false;
            businessResult.errorString = "删除商品失败";
        }
        return businessResult;
    }

    //解析优惠券
    protected static BusinessResult parseHasUseableCoupon(GetUsableCouponResponse response) {
        BusinessResult businessResult = checkResponse(response);
        // Success requires code 200 and a non-empty list; the coupons themselves are not stored.
        if (response.code != 200 || response.data==null|| response.data.size()==0) {
            businessResult.isSuccess = false;
            businessResult.errorString = "没有可用的优惠券";
        }
        return businessResult;
    }

    //解析礼品卡
    protected static BusinessResult parseHasUseableGiftCard(GetGiftCardInfoResponse response) {
        BusinessResult businessResult = checkResponse(response);
        // Non-200 codes keep whatever checkResponse returned. Only a 200 response with missing
        // data or an unusable card is turned into a failure here.
        if (response.code == 200) {
            if (response.data != null) {
                if (!response.data.isGiftCardUsable()) {
                    businessResult.isSuccess = false;
                    businessResult.errorString = "没有可用的礼品卡";
                }
            } else {
                businessResult.isSuccess = false;
                businessResult.errorString = "没有可用的礼品卡";
            }
        }
        return businessResult;
    }

    //延长购物车计时器
    protected static BusinessResult parseextendCartTime(BaseResponse response) {
        BusinessResult businessResult = checkResponse(response);
        if (response.code == 200) {
            businessResult.isSuccess = true;
            CartCachebean cartCachebean = CartCachebean.getsInstance();
            cartCachebean.remainTimeUpdateFlag = SystemClock.elapsedRealtime();//初始化时间
            // The countdown is reset to 20 × 60 × 1000 = 1200000 ms from this new stamp, whatever
            // the previous remaining time was.
            cartCachebean.remainTime = 20 * 60 * 1000;
        } else {
            businessResult.isSuccess = false;
            businessResult.errorString = response.msg;
        }
        return businessResult;
    }

}

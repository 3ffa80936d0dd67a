/*
 * Turns a product detail response into a ProductDetailCacheBean, opens the product detail and
 * size-table screens, and formats description entries as text. parseProductDetail copies fields,
 * appends extra description lines and picks image lists by product kind. The goToProductDetail
 * overloads fill a fresh bean with id, rank, source code and favourite flag, then pass it to
 * ActivityExchangeController. parseProductParamsToFormatString joins the description list into one
 * string.
 */
package com.jalsalia.vsmei.sale.controller;

import android.content.Context;
import android.content.Intent;

import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.sale.activity.ProductDetailActivity;
import com.jalsalia.vsmei.sale.activity.SpecialWebViewActivity;
import com.jalsalia.vsmei.sale.model.ProductDetail;
import com.jalsalia.vsmei.sale.model.bean.ProductDetailCacheBean;
import com.jalsalia.vsmei.sale.model.bean.ProductStockCachebean;
import com.jalsalia.vsmei.sale.model.response.ProductStockResult;

import java.util.List;

public class ProductDetailController {
	/**
	 * @Description: 解析商品详情
	 */
	public static void parseProductDetail(ProductDetail productDetail,ProductDetailCacheBean productDetailCacheBean) {
		// descriptions is the response's own list, not a copy, so lines appended below also land
		// in productDetail. A second call on the same data adds them again, and a null list throws
		// at add.
		productDetailCacheBean.gid = productDetail.gid;
		productDetailCacheBean.name = productDetail.name;
		productDetailCacheBean.brandId = productDetail.brandId;
		productDetailCacheBean.brandName = productDetail.brandName;
		productDetailCacheBean.jalsaliaPrice = productDetail.jalsaliaPrice;
		productDetailCacheBean.marketPrice = productDetail.marketPrice;
		productDetailCacheBean.agio = productDetail.agio;
		productDetailCacheBean.discount = productDetail.discount;
		productDetailCacheBean.descriptions = productDetail.descriptions;
		//海淘商品到达日期追加
		if(productDetail.hiTao){
			// For hiTao products an arrival-time line is added first. The final order is the
			// response lines, then the arrival time, then the consultation line.
			String preReceiveTime = StringUtil.getHTArriveTime(productDetail.deliveryTime, productDetail.targetDeliveryDate);
	    	ProductDetail.GoodDescription  preReceiveTimeBean = new ProductDetail.GoodDescription();
	    	preReceiveTimeBean.name = "送达时间: ";
	    	preReceiveTimeBean.value = "预计"+preReceiveTime;
	    	productDetailCacheBean.descriptions.add(preReceiveTimeBean);
		}
		//商品咨询追加字段
    	ProductDetail.GoodDescription  resCon = new ProductDetail.GoodDescription();
    	// The consultation line is added for every product and always comes last.
    	resCon.name = "商品咨询: ";
    	resCon.value = "可致电400-000-0000进行咨询";
    	productDetailCacheBean.descriptions.add(resCon);
		productDetailCacheBean.pmsActivityTips = productDetail.pmsActivityTips;
		productDetailCacheBean.saleOut = productDetail.saleOut;
		productDetailCacheBean.sellTimeFrom = productDetail.sellTimeFrom;
		productDetailCacheBean.sellTimeTo = productDetail.sellTimeTo;
		productDetailCacheBean.offShelf = productDetail.offShelf;
		productDetailCacheBean.imagePrefixURL = productDetail.imagePrefixURL;
		productDetailCacheBean.pmsList = productDetail.pmsList;
		productDetailCacheBean.activePrice = productDetail.activePrice;
		productDetailCacheBean.activeAgio = productDetail.activeAgio;
		productDetailCacheBean.isHaitao = productDetail.hiTao;
		productDetailCacheBean.targetDeliveryDate = productDetail.targetDeliveryDate;
		productDetailCacheBean.deliveryTime = productDetail.deliveryTime;
		productDetailCacheBean.isWarmup = productDetail.isWarmup;
		productDetailCacheBean.makeUp = productDetail.makeUp;
		// isWakeUp is computed from the raw sellTimeFrom and isWarmup in the response, using
		// BrandDetailControler.isProductWakeUpBrand.
		productDetailCacheBean.isWakeUp = BrandDetailControler.isProductWakeUpBrand(productDetail.sellTimeFrom, productDetail.isWarmup);
		// Direct checkout is set only when independent is exactly 1.
		productDetailCacheBean.isDirectCheckOut = productDetail.independent == 1;
		productDetailCacheBean.stockType = productDetail.stockType;
		productDetailCacheBean.sizeTableHtml = productDetail.sizeTableHtml;
		// hiTao products take the whole large-image list and leave middleImageList untouched. A
		// null list keeps the bean's current one.
		if(productDetailCacheBean.isHaitao){
			if(productDetail.largeImage!=null){
				productDetailCacheBean.headImgList = productDetail.largeImage;
			}
			if(productDetail.dcImageURL!=null){
				productDetailCacheBean.detailImg = productDetail.dcImageURL;
			}
		}else{
			// For makeUp products, only the first large image and the first middle image are added
			// to the lists the bean already holds. Other products get the response lists as they
			// are, null included.
			if(productDetail.makeUp){
				if(productDetail.largeImage!=null && productDetail.largeImage.size()!=0){
					productDetailCacheBean.headImgList.add(productDetail.largeImage.get(0));
				}
				if(productDetail.middleImage!=null && productDetail.middleImage.size()!=0){
					productDetailCacheBean.middleImageList.add(productDetail.middleImage.get(0));
				}
			}else{
				productDetailCacheBean.headImgList = productDetail.largeImage;
				productDetailCacheBean.middleImageList = productDetail.middleImage;
			}
			// A null dcImageURL keeps whatever detailImg the bean already had.
			if(productDetail.dcImageURL!=null){
				productDetailCacheBean.detailImg = productDetail.dcImageURL;
			}
		}
	}
	/**
	 * @Description: 跳转到商品详情页
	 * @param context 
	 */
	public static void goToProductDetail(Context context, String gid,int cp_from){
		// Rank "-99" is passed when no list position applies.
		goToProductDetail(context, gid, "-99",cp_from);
	}

	public static void goToProductDetail(Context context, String gid,String goods_rank,int cp_from){
		goToProductDetail(context, gid,goods_rank, cp_from, false);
	}

	/**
	 * Every public overload ends here. The bean is new each time, so only gid, rank, source and
	 * the favourite flag reach the detail screen.
	 */
	private static void goToProductDetail(Context context, String gid,String goods_rank,int cp_from,boolean isFavor) {
		ProductDetailCacheBean mProductDetailCacheBean = new ProductDetailCacheBean();
		mProductDetailCacheBean.gid = gid;
		mProductDetailCacheBean.goods_rank = goods_rank;
		mProductDetailCacheBean.cp_from = cp_from;
		mProductDetailCacheBean.favoriate = isFavor;
		ActivityExchangeController.goActivity(context,ProductDetailActivity.class, mProductDetailCacheBean);
	}
	
	/**
	 * @Description: 跳转到商品详情
	 * @param context
	 * @param gid
	 * @param isFavor
	 */
	public static void goToProductDetail(Context context, String gid,boolean isFavor){
		// The favourite path uses rank "-99" and source 0.
		goToProductDetail(context, gid, "-99", 0,isFavor);
	}
	
	/**
	 * @Description: 参数拼装成字符串
	 * @param params
	 */
	public static String parseProductParamsToFormatString(List<ProductDetail.GoodDescription> params){
		// Each entry is its name followed by its value, with a newline between entries and none
		// after the last. For example, ("A: ","x") and ("B: ","y") give "A: x\nB: y", and an empty
		// list gives "".
		String result;
		if(params.size()==0){
			result = "";
		}else{
			StringBuilder sb = new StringBuilder();
			for(int i=0;i<params.size();i++){
				ProductDetail.GoodDescription gd = params.get(i);
				sb.append(gd.name+gd.value);
				if(i != (params.size()-1)){
					sb.append("\n");
				}
			}
			result = sb.toString();
		}
		return result;
	}
	
	/**
	 * @Description: 解析商品库存
	 */
	public static void parseProductStock(ProductStockCachebean productDetail, List<ProductStockResult.StockModel> productStockList){
		// Stores the list itself, so later edits to productStockList show in the bean.
		productDetail.data = productStockList;
	}
	
	/**
	 * @Description: 进入尺码页面
	 */
	public static void gotoSizePage(Context context,String sizeTableHtml){
		// The HTML is passed as an extra under SpecialWebViewActivity.HTML_CONTENT for that screen
		// to read.
		Intent intent = new Intent();
		intent.setClass(context, SpecialWebViewActivity.class);
		intent.putExtra(SpecialWebViewActivity.HTML_CONTENT, sizeTableHtml);
		context.startActivity(intent);
	}
}

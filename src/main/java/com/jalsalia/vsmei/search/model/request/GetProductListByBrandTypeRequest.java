package com.jalsalia.vsmei.search.model.request;

import com.jalsalia.vsmei.sale.model.request.SalesBaseReqParam;

/**
 * 通过品牌类型商品列表
 * 
 */
public class GetProductListByBrandTypeRequest extends SalesBaseReqParam {

	// category_id_3 =分类id
	// mobile_platform 客户端来源:1:iphone;2:ipad;3:android;4:wap
	// app_version=客户端版本号
	// page 当前页
	// page_size 每页显示的数据
	// customer=用户id
	// stoken String 身份令牌（登录后）
	// device_id 设备id
	// sort 排序字段： （price：价格，discount：折扣，db_quantity：数量， goods_name：名称，upd_date：更新时间
	// ，listtime：上架时间，lastorder_time：最新成交）
	// sort_asc 升序(asc，默认)还是降序（desc）
	// has_stock 是否有货
	// mobile_platform mobile_platform

	public String hasStock;

	public String sortType;

	/**
	 * Pages count from 1; the page size below defaults to twenty items.
	 */
	public int page = 1;

	public int pageSize = 20;

	public String catId3;

}

/*
 * Splits a "&"-joined key=value string into an AddpocModel, one field per fixed key, and reads a
 * numeric post id after the last "/"; the parsing helpers are static and hold no state.
 */
package com.jalsalia.vsmei.circle.manager;

import android.text.TextUtils;

import com.synerel.sdk.base.utils.NumberUtils;
import com.jalsalia.vsmei.circle.model.bean.AddpocModel;

/**
 * 圈子H5 addproc地址 跳转处理类
 */
public class CirclewebviewAddpocMag {

	private static CirclewebviewAddpocMag single = null;

	private CirclewebviewAddpocMag() {

	}

	/**
	 * Creates the shared instance on the first call and returns that same one afterward.
	 */
	public static CirclewebviewAddpocMag getInstance() {
		if (single == null) {
			single = new CirclewebviewAddpocMag();
		}
		return single;
	}

	/**
	 * Null or empty input gives null; otherwise any key absent from the string leaves its field
	 * null.
	 */
	public AddpocModel getAddpocModel(String paramStr) {
		if (TextUtils.isEmpty(paramStr)) {
			return null;
		} else {
			AddpocModel model = new AddpocModel();
			model.m = getValue(paramStr, "m");
			model.url = getValue(paramStr, "url");
			model.urlType = getValue(paramStr, "url_type");
			model.articleType = getValue(paramStr, "article_type");
			model.couponId = getValue(paramStr, "coupon_id");
			model.currentIndex = getValue(paramStr, "current_index");
			model.imgUrls = getValue(paramStr, "img_urls");
			model.voteIndex = getValue(paramStr, "vote_index");
			model.goodsId = getValue(paramStr, "gid");
			model.brandId = getValue(paramStr, "brandId");
			model.sizeId = getValue(paramStr, "sizeId");

			model.isCollect = getValue(paramStr, "is_collect");

			return model;
		}
	}

	/**
	 * 取最后一个"/"之后的部分作为帖子id
	 */
	public static int getPostId(String paramStr) {
		// Stays 0 for empty input or input with no "/"; for "a/b/123" only "123" is passed to
		// NumberUtils.getInt.
		int postId = 0;
		final String SPLITE = "/";
		if (!TextUtils.isEmpty(paramStr) && paramStr.contains(SPLITE)) {
			int index = paramStr.lastIndexOf(SPLITE);
			String resultValue = paramStr.substring(index + SPLITE.length());
			postId = NumberUtils.getInt(resultValue);
		}
		return postId;
	}

	/**
	 * For "m=1&url=x" and key "url", returns "x": the text after the first "url=", cut at the next
	 * "&" if there is one; a missing key gives null.
	 */
	private static String getValue(String paramStr, String keyWord) {
		String resultValue = null;
		final String CONSTR = keyWord + "=";
		final String SPLITE = "&";
		if (!TextUtils.isEmpty(paramStr) && paramStr.contains(CONSTR)) {
			int index = paramStr.indexOf(CONSTR);
			resultValue = paramStr.substring(index + CONSTR.length());
			if (resultValue.contains(SPLITE)) {
				final int SPLITEINDEX = resultValue.indexOf(SPLITE);
				resultValue = resultValue.substring(0, SPLITEINDEX);
			}
		}
		return resultValue;
	}

}

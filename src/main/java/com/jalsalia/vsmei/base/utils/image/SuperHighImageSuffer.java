/*
 * Size suffixes for screens wider than 1080 px. Most types map to larger sizes here, while BIG,
 * LOGO and CHART match NormalImageSuffer, and the quality part is still "_80".
 */
package com.jalsalia.vsmei.base.utils.image;

import com.jalsalia.vsmei.base.utils.DeviceUtil;

/**
 * 针对>1080像素的手机，下载大图；
 */
public class SuperHighImageSuffer implements IImageSuffer {
	private static String QUA = "_80";

	@Override
	public String getSuffer(int type) {
		String suffer = null;
		QUA = "_80";
		switch (type) {
		case BRANDLIST:
			suffer = "_906x435";
			break;
		case GOODSLIST:
			suffer = "_456x576";
			break;
		case GOODSDETAIL:
			suffer = "_710x897";
			break;
		case BIG:
			suffer = "_191x300";
			break;
		case LOGO:
			suffer = "_90x72";
			break;
		case CHART:
			suffer = "_84x115";
			break;
		case BRANDSTORY:
			suffer = "_1080x435";
			break;
		case HD:
			return "";

		case DETAIL_LARGE:
			suffer = "_" + DeviceUtil.getScreenWidth() + "x6000";
			break;
		case MZLIST:
			suffer = "_393x249";
			break;
		default:
			break;
		}
		// An unlisted type code leaves suffer null, giving "null_80".
		return suffer + QUA;
	}
}

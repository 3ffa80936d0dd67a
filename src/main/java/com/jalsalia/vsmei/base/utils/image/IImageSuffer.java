/*
 * Integer image-type codes; an implementation's getSuffer turns one code into a size and quality
 * filename suffix. The codes do not follow declaration order.
 */
package com.jalsalia.vsmei.base.utils.image;

public interface IImageSuffer {
	public static final int BRANDLIST = 0;
	public static final int GOODSLIST = 1;
	public static final int GOODSDETAIL = 2;
	public static final int BIG = 3;
	public static final int CHART = 4;

	public static final int BRANDSTORY = 9;
	public static final int LOGO = 5;
    public static final int DETAIL_LARGE = 6;
    public static final int MZLIST = 7;
    public static final int HD = 8;

	String getSuffer(int type);
}

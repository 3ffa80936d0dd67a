/*
 * Rewrites image URLs so that they point at size-specific variants on the PIC_URL host. notify,
 * notifyStory and getNotify check the URL, swap the host, cut off the extension and insert a
 * suffix before putting the extension back. notify and notifyStory also append "@" and the URL as
 * it was before the swap. getSuffix(int, String) picks a suffix implementation by screen width and
 * caches one of each kind in static fields. Any exception is swallowed, and the URL is returned as
 * far as it had been changed.
 */
package com.jalsalia.vsmei.base.utils.image;

import android.text.TextUtils;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.utils.Utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;
import java.util.regex.Pattern;

public class ImageUrlFactory {
	private static IImageSuffer suf;
	private static NormalImageSuffer ns;
	private static SuperHighImageSuffer shs;

	public static String PIC_URL = "a.appsimg.com";
	/**
	 * find() accepts an http or https prefix anywhere in the string, not only at its start.
	 */
	private static final Pattern PATTERN = Pattern.compile("(http://|https://){1}[\\w\\.\\-/:]+");
    private final static int[] circleItemRandomImgs = new int[] { R.drawable.sales_brand_default,
            R.drawable.sales_brand_default, R.drawable.sales_brand_default };

	public static final int HighImageHeight = 639;
	public static final int MiddleImageHeight = 480;
	public static final int LowImageHeight = 320;

	public static String notify(String url, int type) {
		try {
			url = Utils.getImageUrl(url);
			// 判断是否为url
			if (isURL(url)) {
				// replace swaps every occurrence of the host text, not only the host part.
				String replacedUrl = url.replace(getHost(url), PIC_URL);
				String suf = getSuffix(replacedUrl);
				// Example: a URL ending in /a/b.jpg, type GOODSLIST, screen 1080 wide: the path
				// ends b_304x384_80.jpg on PIC_URL, then "@" and the URL before the swap. An empty
				// extension makes lastIndexOf return the length, so the size part is appended at
				// the end.
				url = replacedUrl.substring(0, replacedUrl.lastIndexOf(suf)) + getSuffix(type, suf) + "@" + url;
			}
		} catch (Exception e) {

		}
		return url;
	}

	/** 品牌故事图片地址 */
	public static String notifyStory(String url) {
		try {
			url = Utils.getImageUrl(url);
			// 判断是否为url

			if (isURL(url)) {
				String replacedUrl = url.replace(getHost(url), PIC_URL);
				String suf = getSuffix(replacedUrl);
				url = replacedUrl.substring(0, replacedUrl.lastIndexOf(suf)) + getStorySuffix(suf) + "@" + url;
			}
		} catch (Exception e) {

		}
		return url;
	}

	public static String getNotify(String url, int type) {
		try {
			// 判断是否为url

			if (isURL(url)) {
				String replacedUrl = url.replace(getHost(url), PIC_URL);
				String suf = getSuffix(replacedUrl);
				url = replacedUrl.substring(0, replacedUrl.lastIndexOf(suf)) + getSuffix(type, suf);
			}
		} catch (Exception e) {

		}
		return url;
	}

	private static String getSuffix(int type, String suffix) {
		suf = null;

		// Screens 1080 px wide or less use NormalImageSuffer, and wider screens use
		// SuperHighImageSuffer.
		if (DeviceUtil.getScreenWidth() <= 1080) {
			if (ns == null) {
				ns = new NormalImageSuffer();
			}
			suf = ns;
		}

		else {
			if (shs == null) {
				shs = new SuperHighImageSuffer();
			}
			suf = shs;
		}

		// For HD the suffix implementation returns "", so only the extension is added.
		return new StringBuffer(suf.getSuffer(type)).append(suffix).toString();
	}

	private static String getStorySuffix(String suffix) {
		String QUA = "_90";
		int imageWidht = 0;
		imageWidht = DeviceUtil.getScreenWidth();
		// The height keeps a fixed ratio to the screen width: a width of 1080 gives 1080 × 1088 /
		// 2047 = 574, so the suffix is "_1080x574_90" plus the extension.
		int height = imageWidht * 1088 / 2047;

		StringBuffer sb = new StringBuffer();
		sb.append("_");
		sb.append(imageWidht);
		sb.append("x");
		sb.append(height);
		sb.append(QUA);
		sb.append(suffix);
		return sb.toString();
	}

	public static String getSuffix(String filename) {
		String s;
		try {
			// The extension includes the dot and is kept only when it is 1 to 4 characters long,
			// such as ".jpg". With no dot, lastIndexOf gives -1, substring throws, and the result
			// is "".
			int beginIndex = filename.lastIndexOf(".");
			s = filename.substring(beginIndex).trim();
			int length = s.length();
			 if (length <= 0 || length >= 5) {
				 s = "";
			 }
		} catch (Exception e) {
			s = "";
		}
		return s;
	}

	/**
	 * 确定字符串是否是一个有效的URL地址
	 */
	public static boolean isURL(String url) {
		return !TextUtils.isEmpty(url) && PATTERN.matcher(url).find();
	}

	public static String getHost(String url) throws MalformedURLException {
		URL parsed = new URL(url);

		return parsed.getHost();
	}

	public static int getImageHeight() {
		// Widths of 639 or more give 639, widths from 321 to 638 give 480, and widths of 320 or
		// less give 320.
		if (DeviceUtil.getScreenWidth() > 320) {
			if (DeviceUtil.getScreenWidth() >= 639) {
				return HighImageHeight;// 宽度不小于639的手机用高图
			} else {// 中图
				return MiddleImageHeight;
			}
		}
		return LowImageHeight;
	}

    public static int getRandomImgForCircleItem() {
        // A new Random is seeded from the clock on each call and picks index 0 to 2; all three
        // entries hold the same drawable.
        Random r = new Random(System.currentTimeMillis());
        int randomInt = r.nextInt(3);
        return circleItemRandomImgs[randomInt];
    }
}

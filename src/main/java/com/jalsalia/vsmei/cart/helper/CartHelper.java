/*
 * Builds styled text by appending one or two strings to a SpannableStringBuilder and covering each
 * with a TextAppearanceSpan made from its style resource, so one label can show two looks.
 */
package com.jalsalia.vsmei.cart.helper;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;

public class CartHelper {
	public static SpannableStringBuilder getSpannableStringBuilder(Context context, int styleRes1, String text1, int styleRes2, String text2) {
		SpannableStringBuilder priceStr = new SpannableStringBuilder();
		priceStr.append(text1);
		priceStr.append(text2);
		// The first span runs from 0 to text1.length() and is exclusive-inclusive, so text typed
		// at its end also takes style 1. For example, text1 "¥" and text2 "99" get spans 0–1 and
		// 1–3.
		priceStr.setSpan(new TextAppearanceSpan(context, styleRes1), 0, text1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		priceStr.setSpan(new TextAppearanceSpan(context, styleRes2), text1.length(), text1.length() + text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	
		return priceStr;
	}
	
	public static SpannableStringBuilder getSpannableStringBuilder(Context context, int styleRes1, String text1) {
		SpannableStringBuilder priceStr = new SpannableStringBuilder();
		priceStr.append(text1);
		priceStr.setSpan(new TextAppearanceSpan(context, styleRes1), 0, text1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return priceStr;
	}
}

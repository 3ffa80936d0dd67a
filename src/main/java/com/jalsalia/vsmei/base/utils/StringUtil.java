/*
 * Static helpers for checking and converting strings, building price and discount text, and
 * styling text with spans; most methods stand alone. getActiveAgio pulls the fold number out of a
 * title, and getActivePrice applies such a number to a tag price. getAgioSpannable uses
 * getIndexForAgio to decide where its two styles meet. object2Json creates one Gson on its first
 * call and reuses it. The getResString overloads read resources through the application singleton.
 */
package com.jalsalia.vsmei.base.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;

import com.google.gson.Gson;
import com.synerel.sdk.cart.model.entity.cart.FavActiveInfo;
import com.jalsalia.vsmei.base.BeautyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String tools
 */
public class StringUtil {
    static String HaitaoPriceFormat = "(国内参考：￥%s)";
    static String ArriveTime = "%s（%s个工作日）";
    static String TimeFormat = "yyyy-MM-dd";

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String formatTime(int t) {
        return (t < 10) ? "0" + t : Integer.toString(t);
    }

    public static Spannable strikeThrough(String string) {
        Spannable word = new SpannableString(string);

        // The span covers the whole text from 0 to its length, with flags 0.
        word.setSpan(new StrikethroughSpan(), 0, word.length(), 0);

        return word;
    }

    public static String inputStream2String(InputStream is) throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int i = -1;

        // Reads one byte per call until read returns -1; the stream is left open for the caller.
        while ((i = is.read()) != -1) {

            baos.write(i);

        }

        // The collected bytes are decoded with the platform default charset.
        return baos.toString();

    }

    public static boolean getBitValue(int num, int index) {
        // index is 1-based, so 0 or a negative index returns false without touching num.
        if (!(index >= 1)) {
            return false;
        }
        // The bit is shifted down to the lowest place; num 5 (binary 101) with index 3 gives 5 & 4
        // = 4, then 4 >> 2 = 1, so true.
        int flag = (num & (1 << (index - 1))) >> (index - 1);

        return flag == 1;
    }

    public static Spannable getAgioSpannable(String agio, Object color1, Object color2) {
        String discount = Utils.formatAgio(agio);
        Spannable sp = new SpannableString(discount);
        int index = getIndexForAgio(discount);

        // color1 styles the text before the marker character, and color2 styles the text from the
        // marker to the end.
        sp.setSpan(color1, 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(color2, index, discount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return sp;
    }

    /**
     * Returns the position of the first "折", or else of the first "元"; with neither, appending "折"
     * makes the result the text length, so color1 covers all of it. For "8.5折" the result is 3.
     */
    private static int getIndexForAgio(String discount) {
        int index;
        if (discount.contains("折")) {
            index = discount.indexOf("折");
        } else if (discount.contains("元")) {
            index = discount.indexOf("元");
        } else {
            index = (discount + "折").indexOf("折");
        }
        return index;
    }

    public static boolean isZSZ(FavActiveInfo activeInfo) {
        boolean find = false;
        // activeInfo and its nested activeInfo must not be null, and only activeType "3" is
        // checked. The pattern takes "折上", then spaces, "|" or full-width spaces, then a number
        // such as 8, 8.5 or .5, then "折", found anywhere in activeMsg.
        if (!TextUtils.isEmpty(activeInfo.activeInfo.activeType) && TextUtils.equals("3", activeInfo.activeInfo.activeType)) {
            Pattern pattern = Pattern.compile("折上[ |　]*([0-9]{0,1}[.]{0,1}[0-9]+)[ |　]*折");
            Matcher m = pattern.matcher(activeInfo.activeInfo.activeMsg);
            find = m.find();
        }
        return find;
    }

    /**
     * 从折上N折的标题中提取N
     */
    public static float getActiveAgio(String displayTitle) {
        float f = 0.00f;
        if (!TextUtils.isEmpty(displayTitle) && displayTitle.contains("已享受折上") && displayTitle.endsWith("折")) {
            // This drops the first five characters and the final "折", so "已享受折上8.5折" gives "8.5"
            // and then 8.5f. A middle part that is not a number throws NumberFormatException.
            String agioStr = displayTitle.substring(5, displayTitle.length() - 1);
            if (!TextUtils.isEmpty(agioStr)) {
                f = Float.parseFloat(agioStr);
            }
        }
        return f;
    }

    /**
     * 取得活动后的价格
     *
     * @param jalsaliaPriceFloat 吊牌价格
     * @param activeAgio         活动折扣 取得的是“N折”中的N数字
     */
    public static String getActivePrice(float jalsaliaPriceFloat, float activeAgio) {
        String s = "";
        // A zero price or a zero fold returns the empty string.
        if (0.0 == jalsaliaPriceFloat || 0.0 == activeAgio) {
            return s;
        }

        // The fold counts in tenths and the result is rounded up: 199 × 8.5 / 10 = 169.15, giving
        // "170".
        float activePriceFloat = jalsaliaPriceFloat * activeAgio / (float) 10.0;
        int activePriceInt = (int) Math.ceil(activePriceFloat);
        s = "" + activePriceInt;

        return s;
    }

    public static int isNumString(String str) {
        // "[0-9]*" also matches the empty string, so "" returns 1; a null argument throws.
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(str);
        return m.matches() ? 1 : 0;

    }

    public static boolean isPhoneNumber(String s) {
        if (s == null) {
            return false;
        }
        // Only the length and the first character are checked; the other ten characters may be
        // anything.
        if (s.length() == 11 && s.startsWith("1")) {
            return true;
        }
        return false;
    }

    public static String getHaitaoPrice(String strOri) {
        if (strOri != null) {
            return String.format(HaitaoPriceFormat, strOri);
        } else {
            return "";
        }
    }

    public static String getHTArriveTime(int days, long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(TimeFormat, Locale.getDefault());
        // time is in seconds and becomes milliseconds here; the date uses the default locale and
        // time zone, and days fills the second placeholder of ArriveTime.
        String currentTime = sdf.format(time * 1000);
        return String.format(ArriveTime, currentTime, days);
    }

    public static int parseFromString(String s) {
        // Null, empty or unparsable input all return 0; a parse failure is only printed.
        int num = 0;
        if (!isEmpty(s)) {
            try {
                num = Integer.parseInt(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return num;
    }

    private static Gson gson = null;

    public static String object2Json(final Object object) {
        // The instance is created lazily and then kept in the static field.
        if (null == gson) {
            gson = new Gson();
        }
        return gson.toJson(object);
    }

    public static String getResString(int id) {
        return BeautyApplication.getBeautyApplication().getString(id);
    }

    public static String getResString(int id, Object... formatArgs) {
        return BeautyApplication.getBeautyApplication().getString(id, formatArgs);
    }

    /**
     * 如果是小数则将最后0 去除
     */
    public static String subZeroAndDot(String s){
        // Only strings with a dot after the first character are trimmed. The "$" anchor makes the
        // pattern remove every trailing zero: "12.500" becomes "12.5", and "3.00" becomes "3." and
        // then "3". "100" has no dot and stays as it is.
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }
}

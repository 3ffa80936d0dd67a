package com.synerel.sdk.session.common.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import java.util.regex.Pattern;

/**
 * Checks of what users type on the session screens, and a struck-through price text.
 */
public class StringHelper {

    private static final Pattern PURE_NUMBER = Pattern.compile("^[0-9]+$");
    private static final Pattern NUM_OR_LETTER = Pattern.compile("^[0-9A-Za-z]+$");
    /** 手机号: 11位, 以1开头 */
    private static final Pattern CELLPHONE = Pattern.compile("^1[0-9]{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * The find-password code goes out by SMS, so a phone here is a cellphone number.
     */
    public static boolean isPhone(String str) {
        return isCellphone(str);
    }

    public static boolean isCellphone(String str) {
        return str != null && CELLPHONE.matcher(str).matches();
    }

    public static boolean isPureNumber(String str) {
        return str != null && PURE_NUMBER.matcher(str).matches();
    }

    public static boolean isNumOrLetter(String str) {
        return str != null && NUM_OR_LETTER.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    /**
     * The text with a line through it, e.g. a market price beside the sale price.
     */
    public static CharSequence strikeThrough(String str) {
        SpannableString spannable = new SpannableString(str);
        spannable.setSpan(new StrikethroughSpan(), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}

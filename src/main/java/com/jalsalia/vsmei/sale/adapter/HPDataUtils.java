/*
 * Helpers that choose handpicked-sale entries by local clock time. Sale start times are in seconds
 * and are read through getSellFromTimeFormat, which formats them with the device's default locale
 * and time zone. Hours and days come out as two-digit strings that are parsed to ints.
 * getToDaysSalesList narrows a list to today's entries, and getNextSaleDataItem picks from those
 * the entry for one of the slots TIME_10, TIME_16 or TIME_20.
 */
package com.jalsalia.vsmei.sale.adapter;

import com.jalsalia.vsmei.base.utils.DateUtil;
import com.jalsalia.vsmei.sale.model.SalesHandPickedDataItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 数据的逻辑处理
 */
public class HPDataUtils {

    /**
     * 0~10点
     */
    public static final int TIME_10 = 0;
    /**
     * 16点
     */
    public static final int TIME_16 = 1;
    /**
     * 20点
     */
    public static final int TIME_20 = 2;

    public static boolean showNextSaleTime() {
        int hour = Integer.parseInt(DateUtil.getCurrentTime("HH"));
        // Hours run 0 to 23; only 1 through 9 give true, so both midnight and 10 o'clock give
        // false.
        return hour > 0 && hour < 10;
    }

    /**
     * 是否显示提醒设置按钮
     */
    public static boolean shouldShowRemind(SalesHandPickedDataItem dataItem) {
        // 本次活动时间 小时
        int hpHour = Integer.parseInt(getSellFromTimeFormat(dataItem.goods_time_from,
                "HH"));
        // 本地 当前 时间 小时
        int currentHour = Integer.parseInt(getSellFromTimeFormat(
                DateUtil.getExactlyCurrentTime() / 1000,
                "HH"));
        // Only hours of the day are compared: a sale starting at 20:00 with the clock at 16:30
        // gives 20 > 16, true, while a sale in the current hour gives false.
        return hpHour > currentHour;
    }

    /**
     * 从当天的数据中取出指定场次的数据
     */
    public static SalesHandPickedDataItem getNextSaleDataItem(List<SalesHandPickedDataItem> dataList, int timeType) {
        // TIME_10, TIME_16 and TIME_20 all return on the first match; until then each pass sets
        // the fixed index as the fallback. An empty list or an unknown timeType yields null.
        SalesHandPickedDataItem targetItem = null;
        // Entries that do not start today are dropped first, so the fallback indexes below count
        // within today's entries only.
        List<SalesHandPickedDataItem> targetList = getToDaysSalesList(dataList);
        for (SalesHandPickedDataItem dataItem : targetList) {
            // 当前活动的时间 小时单位
            int hpHour = Integer.parseInt(getSellFromTimeFormat(dataItem.goods_time_from,
                    "HH"));
            switch (timeType) {
            case TIME_10:
                // The fallback index equals the slot constant: with today's start hours 16 and 20
                // and TIME_10, no hour lies in 1..10, so each pass stores item 0 and that is
                // returned.
                if (hpHour > 0 && hpHour <= 10) {
                    targetItem = dataItem;
                    return targetItem;
                } else {
                    // 否则取当天列表的第一条数据
                    if (targetList.size() >= (TIME_10 + 1)) {
                        targetItem = targetList.get(TIME_10);
                    }
                }
                break;

            case TIME_16:
                if (hpHour >= 16 && hpHour < 20) {
                    targetItem = dataItem;
                    return targetItem;
                } else {
                    // 否则取当天列表的第二条数据
                    if (targetList.size() >= (TIME_16 + 1)) {
                        targetItem = targetList.get(TIME_16);
                    }
                }
                break;

            case TIME_20:
                if (hpHour >= 20 && hpHour < 24) {
                    targetItem = dataItem;
                    return targetItem;
                } else {
                    // 否则取当天列表的第三条数据
                    if (targetList.size() >= (TIME_20 + 1)) {
                        targetItem = targetList.get(TIME_20);
                    }
                }
                break;

            default:
                break;
            }
        }

        return targetItem;
    }

    /**
     * 滤掉非本天的Item
     */
    public static List<SalesHandPickedDataItem> getToDaysSalesList(List<SalesHandPickedDataItem> dataList) {
        List<SalesHandPickedDataItem> targetList = new ArrayList<SalesHandPickedDataItem>();
        // 本地 当前 时间 天
        int currentDay = Integer.parseInt(DateUtil.getCurrentTime("dd"));
        for (SalesHandPickedDataItem dataItem : dataList) {
            int hpDay = Integer.parseInt(getSellFromTimeFormat(dataItem.goods_time_from,
                    "dd"));
            // Only the day-of-month values are compared, e.g. 05 against 05.
            if (currentDay == hpDay) {
                targetList.add(dataItem);
            }
        }
        return targetList;
    }

    public static String getSellFromTimeFormat(long time, String format) {
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat(format, Locale.getDefault());
        // time is in seconds; multiplying the long by 1000 gives the epoch milliseconds
        // SimpleDateFormat expects.
        String dateStr = sdf.format(time * 1000);
        return dateStr;
    }
}

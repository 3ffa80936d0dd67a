/*
 * Formats and parses timestamps for display, mostly as Chinese relative or countdown strings.
 * Units differ by method: some take milliseconds and others take seconds. Except for the
 * "published ago" text, the current time comes from getExactlyCurrentTime, which is the device
 * clock minus BeautyApplication.time_delta. The countdown methods divide that value by 1000 and
 * compare it with end times given in seconds.
 */
package com.jalsalia.vsmei.base.utils;

import android.text.TextUtils;

import com.jalsalia.vsmei.base.BeautyApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
	public static final String SIMPLEFORMATTYPESTRING7="yyyy-MM-dd";
	public static final String SIMPLEFORMATTYPESTRING9="yyyy年MM月dd日";
	public static final String SIMPLEFORMATTYPESTRING10="yyyy年M月d日";
	
	/**
	 * times is in milliseconds; the pattern is applied with the default locale.
	 */
	public static String formatDate(long times, String simpleformattypestring7 ) {
		Date date = new Date(times);
		SimpleDateFormat sdf = new SimpleDateFormat(simpleformattypestring7);
		return sdf.format(date);
	}
	
/**
 * time is in seconds and delta is in seconds, measured from the raw device clock. The bounds are
 * strict: 90 minutes gives 5400 → "1小时前", while exactly 3600 gives "60分钟前".
 */
public static String parseMills2TimeString(long time){
		String timeString="";
		long delta = (System.currentTimeMillis() - time * 1000)/1000;
		if(delta > 24 * 3600){
			timeString = (delta/(24 * 3600)) + "天前";
		}else if(delta > 3600){
			timeString = (delta/(3600)) + "小时前";
		}else if(delta > 60){
			timeString = (delta/(60)) + "分钟前";
		}else{
			timeString = "刚刚发布";
		}
		return timeString;
	}
	
	public static String getCurrentTime(String format){
		Date date = new Date(getExactlyCurrentTime());
		SimpleDateFormat sdf = new SimpleDateFormat(format,Locale.getDefault());
		String currentTime = sdf.format(date);
		return currentTime;
	}
	
	public static String getCurrentTime(){
		return getCurrentTime("yyyy-MM-dd  HH:mm:ss");
	}
	/**
	 * Returns milliseconds, calculated as device time minus BeautyApplication.time_delta.
	 */
	public static long getExactlyCurrentTime(){
		return System.currentTimeMillis() - BeautyApplication.time_delta;
	}
	/**
	 * endTime is in seconds and so is the result; it goes negative once the end has passed.
	 */
	public static long getTimeLeft(long endTime){
		return endTime - getExactlyCurrentTime() / 1000;
	}
	/**
	 * Holds 86400 seconds, which is one day, and is compared against seconds.
	 */
	private static final long TWODAYS = 24 * 60 * 60;  
	public static boolean isOverTwoDays(long lefttime){
		return lefttime > TWODAYS;
	}
	/**
	 * Examples: 90000 s → "剩1天", 5000 s → "剩1小时", 3600 s → "剩60分钟". A past end time yields a
	 * negative minute count.
	 */
	public static String getBrandSaleTimeLeft(long endTime){
			long time = endTime - getExactlyCurrentTime()/1000;
			String timeString = "";
			if(time > 24 * 3600){
				timeString = "剩" + (time/(24 * 3600)) + "天";
			}else if(time > 3600){
				timeString = "剩" + (time/(3600)) + "小时";
			}else {
				timeString = "剩" + (time/(60)) + "分钟";
			}
			return timeString;
	}
	
	public static String getBrandSaleTimeLeftDetail(long endTime){
		long time = endTime - getExactlyCurrentTime()/1000;
		String hourString = "";
		int day = 0;
		
		// A negative time leaves the day at 0 and the hour text empty, so the result is just "剩".
		// Example: 100000 s → day 1, hours (100000-86400)/3600 = 3 → "剩1天3小时".
		if (time >= 0) {
			day = (int) (time / (24 * 3600));
			long hours = (time - day*60*60*24) / 3600;
			hourString = hours + "小时";
		}
		
		StringBuilder sb = new StringBuilder();
		if (day > 0) {
			sb.append(String.format(dayFormat, day))
			.append(hourString);
		}else{
			sb.append("剩").append(hourString);
		}
		
		return sb.toString();
	}
	/**
	 * Package-visible template used by getBrandSaleTimeLeftDetail for the day part.
	 */
	static String dayFormat = "剩%d天";
	/**
	 * One day or more shows whole days; anything between 0 and one day shows HH:mm:ss; zero or a
	 * past end time returns an empty string.
	 */
	public static String getMyFavorBrandTimeLeft(long endTime){
		long time = endTime - getExactlyCurrentTime()/1000;
		String timeString = "";
		if(time >= 24 * 3600 ){
			timeString = "仅剩" + (time / (24 * 3600)) + "天";
		}else if(time < 24 * 3600 && time > 0){
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
			// format the remaining duration, not a local wall-clock time
			formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
			// The seconds are treated as an epoch offset at UTC, e.g. 3725 s → "01:02:05" →
			// "仅剩01:02:05".
			timeString = "仅剩" + formatter.format(time * 1000);
		}
		return timeString;
	}
	/**
	 * lastTime is in seconds. Returns true after more than an hour, or when the hour-of-day has
	 * advanced, e.g. 10:50 → 11:05 is true. Across midnight (23 → 0) the hour is not greater, so
	 * the result is false.
	 */
	public static boolean shouldUpdateData(long lastTime){
		
		 if((getExactlyCurrentTime() / 1000 - lastTime) > 60 * 60) {
			return true; 
		}
		int currentHour = Integer.parseInt(getCurrentTime("HH"));
		int fetchHour = Integer.parseInt(getSellFromTimeFormat(lastTime, "HH"));
		if((currentHour - fetchHour) > 0){
			return true;
		}
		return false;
	}

	/**
	 * time is in seconds and is converted to milliseconds before formatting.
	 */
	public static String getSellFromTimeFormat(long time,String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format,Locale.getDefault());
		String currentTime = sdf.format(time * 1000);
		return currentTime;
	}
	/**
	 *  把字符串转换成时间戳，参数string为字符串，返回值为long时间戳
	 *  @param str 时间字符串，格式例如：2014-08-15 12:12:12
	 **/
	public static long getTimeStamp(String str){
		// Null or empty input returns 0; a parse failure keeps the new Date(), so it returns the
		// current device time in milliseconds.
		long time = 0;
		if (!TextUtils.isEmpty(str)) {
			java.text.SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			java.util.Date date = new Date();
			try {
				date = sdf.parse(str);
			} catch (Exception e) {}
			time = date.getTime();
		}
		return time;
	}

	/**
	 * Same rules as getTimeStamp, but the result is in seconds.
	 */
	public static long getTimeStampSertime(String str){
		long time = 0;
		if (!TextUtils.isEmpty(str)) {
			java.text.SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			java.util.Date date = new Date();
			try {
				date = sdf.parse(str);
			} catch (Exception e) {}
			long millsTime = date.getTime();
			time = millsTime/1000;

		}
		return time;
	}
	
	/**
	 * sellFrom is in seconds. The day offset compares DAY_OF_YEAR values; when the years differ it
	 * adds the length of the current year, so Dec 31 → Jan 1 gives 1 - 365 + 365 = 1, i.e. "明天".
	 */
	public static String getTimeStringForWakeup(long sellFrom){
		String timePreString = "即将开售";
		Date systemDate = new Date(sellFrom * 1000);
		Calendar outDate = Calendar.getInstance();
		Calendar systemDateCal = Calendar.getInstance();
		outDate.setTimeInMillis(systemDate.getTime());
		int outYear = outDate.get(Calendar.YEAR);
		int currentYear = systemDateCal.get(Calendar.YEAR);
		int offset = 0;
		if(outYear == currentYear){
			offset = outDate.get(Calendar.DAY_OF_YEAR) - systemDateCal.get(Calendar.DAY_OF_YEAR);
		}else{
			// Gregorian leap-year rule, applied to the current year only.
			boolean leapYear =(currentYear%4==0 && currentYear%100!=0) || currentYear % 400 == 0;
			int daysInCurrentYear = leapYear ? 366 : 365;
			offset = outDate.get(Calendar.DAY_OF_YEAR) - systemDateCal.get(Calendar.DAY_OF_YEAR) + daysInCurrentYear;
		}
		switch(offset){
		case 0:
			timePreString = "今天%s开售";
			break;
		case 1:
			timePreString = "明天%s开售";
			break;
		default:
				// This template has no %s, so the formatted time below is ignored.
				timePreString = "即将开售";	
			break;
			
		
		}
		// Minutes are zero-padded but hours are not, e.g. "9:05".
		String min = String.valueOf(outDate.get(Calendar.MINUTE));
		if (min.length() == 1) {
			min = 0 + min;
		}
		String timeString = outDate.get(Calendar.HOUR_OF_DAY) + ":"+ min;
		timeString = String.format(timePreString,timeString);
		return timeString;
	
	}
	/**
	 * 时间戳转换成日期
	 * 
	 * @param s
	 *            时间戳（毫秒）
	 * @param simpleDateFormat
	 *            转换格式（eg:yyyy年M月d日)
	 * @return 日期
	 */
	public static String timeStamp2Date(long s, String simpleDateFormat) {
		// s is in milliseconds; a null or empty pattern falls back to the year/month/day pattern.
		if (null == simpleDateFormat || simpleDateFormat.isEmpty()) {
			simpleDateFormat = "yyyy年M月d日";
		}

		SimpleDateFormat sdf = new SimpleDateFormat(simpleDateFormat);
		String date = sdf.format(new Date(s));
		return date;
	}

	/**
	 * 日期格式字符串转换成时间戳
	 * 
	 * @param date_str
	 *            字符串日期
	 * @param format
	 *            如：yyyy-MM-dd HH:mm:ss
	 * @return 秒级时间戳字符串，解析失败时为空字符串
	 */
	public static String date2TimeStamp(String date_str, String format) {
		// Returns epoch seconds as a decimal string; a null or invalid format is caught in the
		// same way as an unparseable date.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			return String.valueOf(sdf.parse(date_str).getTime() / 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}

/*
 * Formats and parses dates for display, and compares times against the device clock in the default
 * time zone. The display helpers compare the target's calendar day and year with now. Today and
 * yesterday get string resources, dates in this year get month-day text, and older ones get the
 * full date. Every format or parse call builds its own SimpleDateFormat, so no formatter is
 * shared.
 */
package com.miroren.charge.app.utils;

import android.text.TextUtils;
import android.text.format.Time;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTimeUtil {
	private static final long MILLISECONDS_PER_DAY = 24 * 60 * 60 * 1000l;
	/**
	 * Both the default output and the default parse pattern put two spaces between the date and
	 * the time.
	 */
	private static final String _standardFormat = "yyyy-MM-dd  HH:mm";
	/**
	 * Holds the raw offset only, without daylight saving, and it is fixed once the class loads.
	 */
	private static int _localTimeZoneOffsetInMilliseconds = TimeZone.getDefault().getRawOffset();
	private static final Calendar mCalendar = Calendar.getInstance();

	/**
	 * The checks run in order: today, yesterday, this year, other year. Each compares "yyyy-MM-dd"
	 * strings, so only the calendar day matters: a time from hours ago today still returns the
	 * today string.
	 */
	public static String generateDateTimeString(long dateTime) {
		Date nowDate = new Date(System.currentTimeMillis());
		String specifiedDateString = getDateTimeString(dateTime, "yyyy-MM-dd");
		Calendar lastYearDate = DateTimeUtil.convertDateToCalendar(dateTime);

		if (getDateTimeString(nowDate, "yyyy-MM-dd").equals(specifiedDateString)) {
			return getResourceString(R.string.today);
		}
		// Only the date part of yesterday is compared, so the midnight reset inside
		// getYesterdayCalendar does not change this result.
		if (getDateTimeString(getYesterdayCalendar().getTime(), "yyyy-MM-dd").equals(specifiedDateString)) {
			return getResourceString(R.string.yesterday);
		}
		// The year is formatted to text and then parsed back as an int for the comparison.
		if (isCurrentYear(getDateTimeString(dateTime, "yyyy"))) {// 今年
			return getDateTimeString(dateTime, "MM月" + "dd日");
		} else {
			return getDateTimeString(dateTime, "yyyy年" + "MM月" + "dd日");
		}
	}

	public static String generateDateTimeString2(long dateTime) {
		 if(isCurrentYear(getDateTimeString(dateTime, "yyyy"))){//今年
         	return getDateTimeString(dateTime, "MM月"+"dd日");
         }else{
         	return getDateTimeString(dateTime, "yyyy年"+"MM月"+"dd日");
         }
	}

	/**
	 * Same year test as above, but the caller supplies both patterns.
	 */
	public static String generateDateTimeStringFormat(long dateTime, String formatCur, String formatOther) {
		if (isCurrentYear(getDateTimeString(dateTime, "yyyy"))) {// 今年
			return getDateTimeString(dateTime, formatCur);
		} else {
			return getDateTimeString(dateTime, formatOther);
		}
	}

	public static Date covertStringToDate(String dateTimeString) throws ParseException {
		return DateTimeUtil.covertStringToDate(dateTimeString, _standardFormat);
	}

	/**
	 * A null or empty input returns null rather than throwing, and text that does not fit the
	 * pattern throws ParseException.
	 */
	public static Date covertStringToDate(String dateTimeString, String format) throws ParseException {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		if (!TextUtils.isEmpty(dateTimeString)) {
			return simpleDateFormat.parse(dateTimeString);
		}
		return null;
	}

	public static Calendar convertDateToCalendar(Date date) {
		Calendar returnCalendar = Calendar.getInstance();
		returnCalendar.setTime(date);
		return returnCalendar;
	}

	public static Calendar convertDateToCalendar(long date) {
		Calendar returnCalendar = Calendar.getInstance();
		returnCalendar.setTimeInMillis(date);
		return returnCalendar;
	}

	/**
	 * Adds the raw offset, so at UTC+8 the instant moves forward 8 hours. convertLocalToUtc
	 * subtracts the same amount, so the two undo each other.
	 */
	public static Date convertUtcToLocal(Date utcTime) {
		return new Date(utcTime.getTime() + _localTimeZoneOffsetInMilliseconds);
	}

	public static Date convertLocalToUtc(Date localTime) {
		return new Date(localTime.getTime() - _localTimeZoneOffsetInMilliseconds);
	}

	public static String getDateTimeString(Date date) {
		return getDateTimeString(date, _standardFormat);
	}

	public static String getDateTimeString(long date) {
		return getDateTimeString(new Date(date), _standardFormat);
	}

	public static String getDateTimeString(long date, String format) {
		return getDateTimeString(new Date(date), format);
	}

	public static String getDateTimeString(Date date, String format) {
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.format(date);
	}

	/**
	 * 返回两个日期之间的天数差
	 * @param t1
	 * @param t2
	 * @return
	 */
	public static long getDateDiffInDays(Date t1, Date t2) {
		// Integer division truncates toward zero: 36 hours gives 1 and -36 hours gives -1. The
		// result is positive when t1 is later than t2.
		return getDateDiffInMilliSeconds(t1, t2) / MILLISECONDS_PER_DAY;
	}

	public static long getDateDiffInMilliSeconds(Date t1, Date t2) {
		Calendar c1 = convertDateToCalendar(t1);
		Calendar c2 = convertDateToCalendar(t2);
		long t = c1.getTimeInMillis() - c2.getTimeInMillis();
		return t;
	}

	public static boolean isCurrentYear(String date) {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// Throws NumberFormatException when the text is not a plain integer.
		return year == Integer.valueOf(date).intValue();
	}

	public static String getCurrentYear() {
		return Calendar.getInstance().get(Calendar.YEAR) + "";
	}

	public static int getCurrentHour() {
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	public static int getCurrentMinute() {
		return Calendar.getInstance().get(Calendar.MINUTE);
	}

	/**
	 * Builds today's start and end as text, then parses them. Unpadded values still parse: hour 8
	 * and minute 5 become "8:5", read as 08:05. Both bounds are inclusive and fall on today's
	 * date, so a start after the end never matches, and any parse failure is printed and gives
	 * false.
	 */
	public static boolean isCurrentInTimeScope(int beginHour, int beginMin, int endHour, int endMin) {
		boolean result = false;
		long nowTime = System.currentTimeMillis();
		String dateString = DateTimeUtil.getDateTimeString(nowTime, "yyyy-MM-dd");
		String startTimeString = dateString + " " + beginHour + ":" + beginMin;
		String endTimeString = dateString + " " + endHour + ":" + endMin;
		try {

			Date startTime = DateTimeUtil.covertStringToDate(startTimeString, "yyyy-MM-dd HH:mm");
			Date endTime = DateTimeUtil.covertStringToDate(endTimeString, "yyyy-MM-dd HH:mm");
			long start = startTime.getTime();
			long end = endTime.getTime();
			if (nowTime >= start && nowTime <= end) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Midnight at the start of yesterday in the default zone; milliseconds keep their current
	 * value.
	 */
	private static Calendar getYesterdayCalendar() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, -1);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		return cal;
	}

	/**
	 * Needs MyApplication to hold a context, so the today and yesterday labels only work while the
	 * app is running.
	 */
	private static String getResourceString(int resourceId) {
		return MyApplication.getContext().getResources().getString(resourceId);
	}

	/**
	 * Reads the hour through android.text.format.Time, in the same 0-23 range as getCurrentHour.
	 */
	public static int getNowHour() {
		Time t = new Time();
		t.setToNow();
		return t.hour;
	}

	/**
	 * Gives whole seconds since the epoch; the division drops the milliseconds.
	 */
	public static long getUnixStamp() {
		return System.currentTimeMillis()/1000;
	}

}

/*
 * Converts between timestamps and date strings with SimpleDateFormat, building a new formatter on
 * each call. It also compares a timestamp with the current moment by calendar day or by year in
 * the default time zone.
 */
package com.renvozo.yupa.common.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * used for date format.
 */

public class DateFormatter {
  /**
   * 将“yyyy-MM-dd“格式转为时间戳.
   */
  public static long parseDate(String date) {
    return parseDateWithPattern("yyyy-MM-dd", date, Locale.CHINA);
  }

  private static long parseDateWithPattern(String pattern, String date, Locale locale) {
    SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
    try {
      // An unparseable or null string falls through to the catch and yields the current time, so a
      // failed parse returns a value rather than an error.
      return format.parse(date).getTime();
    } catch (Exception e) {
      e.printStackTrace();
      return System.currentTimeMillis();
    }
  }

  private static String formatDate(Date date, String formatString) {
    if (date == null) {
      return "null";
    }
    DateFormat dateFormat = new SimpleDateFormat(formatString);
    return dateFormat.format(date);
  }

  /**
   * 将时间戳转为指定的格式.
   */
  public static String formatMillis(long timeMillis, String formatString) {
    return formatDate(new Date(timeMillis), formatString);
  }

  /**
   * Both moments are rendered as yyyyMMdd and compared as strings, so the test is by calendar day,
   * not by a 24-hour window.
   */
  public static boolean isSameDay(long millis) {
    String today = formatMillis(System.currentTimeMillis(), "yyyyMMdd");
    String date = formatMillis(millis, "yyyyMMdd");
    return today.equals(date);
  }

  public static boolean isSameYear(long millis) {
    String thisYear = formatMillis(System.currentTimeMillis(), "yyyy");
    String year = formatMillis(millis, "yyyy");
    return thisYear.equals(year);
  }

}

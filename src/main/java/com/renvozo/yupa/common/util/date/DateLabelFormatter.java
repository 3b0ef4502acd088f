/*
 * Turns a timestamp into a short label relative to now: a time for today, the fv string plus a
 * time for yesterday, weekday and time within the current Monday-started week, and a full date
 * otherwise. The two public label methods differ only in the last case. The formatters are shared
 * static fields that use the default locale and time zone.
 */
package com.renvozo.yupa.common.util.date;

import com.renvozo.library.optimus.log.LogManager;
import com.renvozo.yupa.MTVoiceLiveApplication;
import com.renvozo.yupa.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateLabelFormatter {

  private static final SimpleDateFormat fullDateFormat =
      new SimpleDateFormat("yy年MM月dd日");

  private static final SimpleDateFormat shortDateTimeFormat =
      new SimpleDateFormat("yy-MM-dd HH:mm");

  private static final SimpleDateFormat weekTimeFormat =
      new SimpleDateFormat("E HH:mm");

  private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

  public static String formatRelativeTime(long timestamp) {
    Date ts = new Date(timestamp);
    Date now = new Date();

    long startOfToday = getStartOfDay(now);

    // Yesterday's start is exactly 86,400,000 ms before today's midnight.
    long startOfYestoday = startOfToday - 24 * 60 * 60 * 1000;

    LogManager.debug("DateUtils", "ts:" + shortDateTimeFormat.format(ts));
    // Comparisons are strict, so a timestamp exactly at midnight today takes the yesterday branch,
    // and one exactly at the week's start takes the last branch.
    if (timestamp > startOfToday) {
      return timeFormat.format(ts);
    } else if (timestamp > startOfYestoday) {
      return MTVoiceLiveApplication.getInstance().getResources().getString(R.string.fv) +
          timeFormat.format(ts);
    } else if (timestamp > getStartOfThisWeek()) {
      return weekTimeFormat.format(ts);
    } else {
      return shortDateTimeFormat.format(ts);
    }
  }

  /**
   * Same as formatRelativeTime, except older dates show "yy年MM月dd日" without time and nothing is
   * logged.
   */
  public static String formatRelativeDateFull(long timestamp) {
    Date ts = new Date(timestamp);
    Date now = new Date();

    long startOfToday = getStartOfDay(now);

    long startOfYestoday = startOfToday - 24 * 60 * 60 * 1000;

    if (timestamp > startOfToday) {
      return timeFormat.format(ts);
    } else if (timestamp > startOfYestoday) {
      return MTVoiceLiveApplication.getInstance().getResources().getString(R.string.fv) +
          timeFormat.format(ts);
    } else if (timestamp > getStartOfThisWeek()) {
      return weekTimeFormat.format(ts);
    } else {
      return fullDateFormat.format(ts);
    }
  }

  private static long getStartOfWeek(Date date) {
    if(date == null) {
      return 0;
    }
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    int firstDayOfWeek = Calendar.MONDAY;
    int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

    // Calendar numbers Monday 2 and Sunday 1. So a Wednesday (4) moves back 2 days and a Monday
    // moves 0 days. A Sunday moves by 2 - 8 = -6 days, to the Monday before it.
    calendar.add(Calendar.DAY_OF_MONTH, firstDayOfWeek - (dayOfWeek == Calendar.SUNDAY ? dayOfWeek + 7 : dayOfWeek));

    return getStartOfDay(calendar.getTime());
  }

  private static long getStartOfThisWeek() {
    return getStartOfWeek(new Date());
  }

  /**
   * A null date means now. The time fields are zeroed to give midnight in the default time zone.
   */
  public static long getStartOfDay(Date date) {
    Calendar calendar = Calendar.getInstance();
    if (date != null) {
      calendar.setTime(date);
    }
    calendar.set(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH),
        0, 0, 0
    );
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTimeInMillis();
  }
}

/*
 * Calendar arithmetic for fare concessions. It classifies a moment as Sunday, one of three fixed
 * holiday dates or peak hour, measures milliseconds to the next window boundary, and formats such
 * a duration as a countdown. Targets are built on a fresh default-zone Calendar from the input's
 * date fields.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.fare;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class ConcessionHelper {

 /**
  * Only Sunday counts, so Saturday returns false.
  */
 public static boolean isWeekend(Calendar day) {
  return day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
}

 /**
  * Matches three fixed day-month pairs in any year: 26 January, 15 August and 2 October.
  */
 public static boolean isNationalHoliday(Calendar day) {
  return day.get(Calendar.DAY_OF_MONTH) == 26 && day.get(Calendar.MONTH) == Calendar.JANUARY ||
    day.get(Calendar.DAY_OF_MONTH) == 15 && day.get(Calendar.MONTH) == Calendar.AUGUST ||
    day.get(Calendar.DAY_OF_MONTH) == 2 && day.get(Calendar.MONTH) == Calendar.OCTOBER;
}

 /**
  * The peak windows cover hours 8 to 11 and 17 to 20, so 12:00 and 21:00 are already off-peak.
  */
 public static boolean isPeakHour(Calendar time) {
  int hour = time.get(Calendar.HOUR_OF_DAY);
  return hour >= 8 && hour < 12 ||
    hour >= 17 && hour < 21;
}

 public static long getTimeTillNextPeakHour(Calendar time) {
  int year = time.get(Calendar.YEAR);
  int month = time.get(Calendar.MONTH);
  int day = time.get(Calendar.DAY_OF_MONTH);
  int hour = time.get(Calendar.HOUR_OF_DAY);

  Calendar nextPeakHour = Calendar.getInstance();
  long nextPeakHourMs, curTimeMs;

  // Before 08:00 the target is 08:00 today, and from 08:00 to 16:59 it is 17:00 today, morning
  // peak included. From 17:00 on it is the midnight that starts the next day. At 06:30 the result
  // is 5,400,000 ms.
  if(hour < 8) {
   nextPeakHour.set(year, month, day, 8, 0, 0);
   nextPeakHourMs = nextPeakHour.getTimeInMillis();
   curTimeMs = time.getTimeInMillis();
  } else if(hour < 17) {
   nextPeakHour.set(year, month, day, 17, 0, 0);
   nextPeakHourMs = nextPeakHour.getTimeInMillis();
   curTimeMs = time.getTimeInMillis();
  } else {
   nextPeakHour.set(year, month, day + 1, 0, 0, 0);
   nextPeakHourMs = nextPeakHour.getTimeInMillis();
   curTimeMs = time.getTimeInMillis();
  }

  return nextPeakHourMs - curTimeMs;
}

 public static long getTimeTillEndOfPeakHour(Calendar time) {
  int year = time.get(Calendar.YEAR);
  int month = time.get(Calendar.MONTH);
  int day = time.get(Calendar.DAY_OF_MONTH);
  int hour = time.get(Calendar.HOUR_OF_DAY);

  Calendar nextPeakHour = Calendar.getInstance();
  nextPeakHour.setTime(time.getTime());
  long nextPeakHourMs, curTimeMs;

  // Inside a peak the target is that window's end, so 09:15 gives 9,900,000 ms. Outside both
  // windows the method returns -1.
  if(hour >= 8 && hour < 12) {
   nextPeakHour.set(year, month, day, 12, 0, 0);
   nextPeakHourMs = nextPeakHour.getTimeInMillis();
   curTimeMs = time.getTimeInMillis();
  } else if(hour >= 17 && hour < 21) {
   nextPeakHour.set(year, month, day, 21, 0, 0);
   nextPeakHourMs = nextPeakHour.getTimeInMillis();
   curTimeMs = time.getTimeInMillis();
  } else return -1L;

  return nextPeakHourMs - curTimeMs;
}

 public static long getTimeTillEndOfDay(Calendar time) {
  int year = time.get(Calendar.YEAR);
  int month = time.get(Calendar.MONTH);
  int day = time.get(Calendar.DAY_OF_MONTH);

  Calendar endOfDay = Calendar.getInstance();
  endOfDay.setTime(time.getTime());

  // day + 1 rolls over month and year ends through the lenient Calendar.
  endOfDay.set(year, month, day + 1, 0, 0, 0);

  long endOfDayMs = endOfDay.getTimeInMillis();
  long curTimeMS = time.getTimeInMillis();

  return endOfDayMs - curTimeMS;
}

 /**
  * Hours are not capped at 24, and minutes and seconds are the remainders left after the larger
  * units, so 3,723,000 ms prints 01:02:03.
  */
 public static String getCountDownTimeString(long millis) {
  return String.format("%02d:%02d:%02d",
    TimeUnit.MILLISECONDS.toHours(millis),
    TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
    TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
}
}

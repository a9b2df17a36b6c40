/*
 * Converts epoch-millisecond timestamps, held as longs or decimal strings, into display text with
 * SimpleDateFormat in the device's default time zone. It also turns counts of seconds and minutes
 * into clock-style text. A new formatter is built on every call, so the methods share no state.
 * The parsing helpers go the other way, and formatTimeAgo picks the largest whole unit since a
 * timestamp to build a localized "ago" string.
 */
package com.simple.tok.utils;

import com.simple.tok.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * 两个时间戳的时间差（天单位）
     *
     * @param timeDifferenceMills 时间差的毫秒数
     * @return int
     */
    public static int millisToDays(long timeDifferenceMills) {
        // Integer division truncates, with 1000 × 60 × 60 × 24 = 86,400,000 ms per day, so
        // 172,799,999 ms gives 1.
        return (int) (timeDifferenceMills / (1000 * 60 * 60 * 24));
    }

    /**
     * 两个时间戳的时间差（时单位）
     *
     * @param timeDifferenceMills 时间差的毫秒数
     * @return int
     */
    private static int millisToHours(long timeDifferenceMills) {
        return (int) (timeDifferenceMills / (1000 * 60 * 60));
    }

    /**
     * 两个时间戳的时间差（分单位）
     *
     * @param timeDifferenceMills 时间差的毫秒数
     * @return int
     */
    private static int millisToMinutes(long timeDifferenceMills) {
        // Truncates toward zero, so a negative difference gives a negative count, for example
        // -90,000 ms gives -1.
        return (int) (timeDifferenceMills / (1000 * 60));
    }

    public static String formatSlashDate(long time) {
        // Uses the default locale and time zone, so 0 formats as 1970/01/01 where the offset is
        // UTC.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        return dateFormat.format(new Date(time));
    }

    public static String formatDate(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        if (time != null) {
            // Long.parseLong throws NumberFormatException on non-numeric text, and only null is
            // turned into a null result.
            long finalTime = Long.parseLong(time);
            Date d1 = new Date(finalTime);
            return formatter.format(d1);
        } else {
            return null;
        }
    }


    public static String formatDateTimeFromString(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (time != null) {
            long finalTime = Long.parseLong(time);
            Date d1 = new Date(finalTime);
            return formatter.format(d1);
        } else {
            return null;
        }
    }


    public static String formatDateTime(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Zero is treated as unset and gives null rather than the epoch date.
        if (time != 0) {
            return dateFormat.format(new Date(time));
        } else {
            return null;
        }
    }


    public static String formatDateTimeMinute(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (time != null) {
            long finalTime = Long.parseLong(time);
            Date d1 = new Date(finalTime);
            return formatter.format(d1);
        } else {
            return null;
        }
    }


    public static String formatHourMinute(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        if (time != null) {
            long finalTime = Long.parseLong(time);
            Date d1 = new Date(finalTime);
            return formatter.format(d1);
        } else {
            return null;
        }
    }

    public static String formatWithPattern(long time, String timeFormat) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(timeFormat);
        return dateFormat.format(new Date(time));
    }

    public static String getCurrentMillis() {
        // The same value as System.currentTimeMillis(), returned as a decimal string.
        return Calendar.getInstance().getTimeInMillis() + "";
    }

    public static int minutesSince(String time) {
        // Positive when time lies in the past, so a time 150,000 ms ago gives 2 after truncation.
        long timeDiference = Calendar.getInstance().getTimeInMillis() - Long.parseLong(time);
        return millisToMinutes(timeDiference);
    }

    public static String getCurrentDateTime() {
        Date dNow = new Date();
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return ft.format(dNow);
    }


    public static String getCurrentDate() {
        Date currentTime = new Date();
        // Locale.CHINA fixes the digits and calendar, while the time zone stays the device
        // default.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return formatter.format(currentTime);
    }

    public static String dateStringToMillis(String date) {
        Date dates = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // A parsed date is local midnight of that day. On a parse failure, dates keeps the
            // time of its creation, so the result falls back to now instead of throwing.
            dates = format.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dates.getTime() + "";
    }


    public static int minutesOfDay(String time) {
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("HH:mm");
        try {
            // Parsing "HH:mm" gives a Date on 1 January 1970 at that local time, and on failure
            // the current time of day is used. For example "09:30" gives 9 × 60 + 30 = 570.
            date = format.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (date.getHours() * 60) + date.getMinutes();
    }


    public static String formatMinutes(int minutes) {
        // Works as the inverse of minutesOfDay, with hours not zero-padded, so 570 gives "9:30"
        // and 65 gives "1:05".
        int hours = minutes / 60;
        int minutesRemainder = minutes % 60;
        if (minutesRemainder < 10) {
            return hours + ":" + "0" + minutesRemainder;
        }
        return hours + ":" + minutesRemainder;
    }

    //format seconds as minutes:seconds
    public static String formatDuration(long duration) {
        long hours = duration / 3600;
        // minutes is the total minute count, not taken modulo 60, so hours fold into it and 3725 s
        // gives "62:05".
        long minutes = duration / 60;
        long seconds = duration % 60;

        String hourStr = String.valueOf(hours);
        if (hours > 0 && hours < 10) {
            hourStr = "0" + hours;
        } else if (hours <= 0) {
            hourStr = String.valueOf(hours);
        }

        String minuteStr = String.valueOf(minutes);
        if (minutes > 0 && minutes < 10) {
            minuteStr = "0" + minutes;
        } else if (minutes <= 0) {
            minuteStr = "00";
        }

        String secondStr = String.valueOf(seconds);
        // Single-digit seconds get a leading zero, so 65 s gives "01:05".
        if (seconds > 0 && seconds < 10) {
            secondStr = "0" + seconds;
        } else if (seconds <= 0) {
            secondStr = "00";
        }

        return minuteStr + ":" + secondStr;
    }


    //format seconds as hour:minute:second
    public static String formatSecondsHms(String duration) {
        long total = Long.parseLong(duration);
        long hours = total / 3600;
        // Minutes are taken modulo the hour here, so 3725 gives 1 h, 2 min, 5 s, which prints as
        // "01:02:05". Hours of 10 or more print unpadded, so 36000 gives "10:00:00".
        long minutes = (total % 3600) / 60;
        long seconds = total % 60;

        String hourStr = String.valueOf(hours);
        if (hours > 0 && hours < 10) {
            hourStr = "0" + hours;
        } else if (hours <= 0) {
            hourStr = "00";
        } else if (hours > 0) {
            hourStr = String.valueOf(hours);
        }

        String minuteStr = String.valueOf(minutes);
        if (minutes > 0 && minutes < 10) {
            minuteStr = "0" + minutes;
        } else if (minutes <= 0) {
            minuteStr = "00";
        } else if (minutes > 0) {
            minuteStr = String.valueOf(minutes);
        }

        String secondStr = String.valueOf(seconds);
        if (seconds > 0 && seconds < 10) {
            secondStr = "0" + seconds;
        } else if (seconds <= 0) {
            secondStr = "00";
        } else if (seconds > 0) {
            secondStr = String.valueOf(seconds);
        }

        return hourStr + ":" + minuteStr + ":" + secondStr;
    }

    public static String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // Prints the time of day in the default time zone, so 0 gives 00:00:00 where the offset is
        // UTC.
        return sdf.format(new Date(time));
    }


    public static String formatTimeAgo(long timeStamp) {

        // Both values are truncated to whole seconds before subtracting, and each larger unit
        // divides the one before, using 30-day months and 12-month years. For example a time
        // 90,000 ms ago gives 90 s, which is 1 minute, so minutes_last is shown with 1.
        long seconds = System.currentTimeMillis() / 1000 - timeStamp / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;
        long months = days / 30;
        long years = months / 12;

        // The checks run from years downward, so the largest non-zero unit wins. A future
        // timestamp gives negative counts, fails every check and falls through to just_now.
        if (1 <= years) {
            return String.format(ViewUtils.getString2(R.string.year_last), Math.abs(years) + "");
        }
        if (1 <= months) {
            return String.format(ViewUtils.getString2(R.string.months_last), Math.abs(months) + "");
        }
        if (1 <= days) {
            return String.format(ViewUtils.getString2(R.string.day_last), Math.abs(days) + "");
        }
        if (1 <= hours) {
            return String.format(ViewUtils.getString2(R.string.hour_last), Math.abs(hours) + "");
        }
        if (1 <= minutes) {
            return String.format(ViewUtils.getString2(R.string.minutes_last), Math.abs(minutes) + "");
        }
        if (1 <= seconds) {
            return String.format(ViewUtils.getString2(R.string.second_last), Math.abs(seconds) + "");
        }
        return ViewUtils.getString2(R.string.just_now);
    }

}

/*
 * Stateless helpers for blank checks, phone and email validation, number and date formatting, and
 * turning second or millisecond counts into clock text. isBlank is the null-and-whitespace test
 * that the other helpers here and the other utility classes rely on.
 */
package com.privovo.reading.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 字符串工具类
 */

public class StringUtil {

    //Integer转换成String，null返回空串
    public static String integerToString(Integer value) {
        return value == null ? "" : value.toString();
    }

    /**
     * 判断手机号码是否合法
     *
     * @param phoneNumber
     * @return true 合法
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        if (isBlank(phoneNumber)) {
            return false;
        }
        // String.matches requires the whole string to match: a 1 followed by exactly ten digits,
        // 11 digits in all. "13812345678" passes, while "1381234567" and anything with a leading
        // "+" fail.
        String number = "[1]\\d{10}";
        return phoneNumber.matches(number);
    }

    // true for text of the form name@host.domain
    public static boolean isEmail(String email) {
        if (isBlank(email)) {
            return false;
        }
        // Requires a local part of word characters, dots, plus or minus signs, then @, then at
        // least two dot-separated labels. A host with no dot fails.
        return email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    // a number with at most two decimals and no trailing zeros, e.g. 1.5 or 2
    public static String format(double number) {
        // DecimalFormat rounds half-even and uses the default locale's decimal separator. For
        // example, 3.456 gives "3.46" and 3.10 gives "3.1".
        return new DecimalFormat("0.##").format(number);
    }

    //时间Date类的格式化进打印
    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    //字符串的判空操作
    public static boolean isBlank(String str) {
        // trim removes spaces and control characters, so whitespace-only text counts as blank.
        if ( str == null || str.trim().length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    // milliseconds, as formatDuration shows them
    public static String formatTime(long millis) {
        // Integer division drops the leftover milliseconds. For example, 61999 gives 61 seconds,
        // shown as "01:01".
        return formatDuration(millis / 1000);
    }

    //时常的的转换
    public static String formatDuration(Long second) {
        // There are three bands. Under a minute gives "00:ss", under an hour gives "mm:ss", and
        // 3600 or more gives "hh:mm:ss", with each part padded to two digits. For example, 7 gives
        // "00:07", 125 gives "02:05" and 3725 gives "01:02:05".
        if (second == null) {
            return "";
        }
        if (second < 10) {
            return "00:0" + second;
        }
        if (second < 60) {
            return "00:" + second;
        }
        if (second < 3600) {
            Long minute = second / 60;
            second = second - minute * 60;
            if (minute < 10) {
                if (second < 10) {
                    return "0" + minute + ":0" + second;
                } else {
                    return "0" + minute + ":" + second;
                }
            } else {
                if (second < 10) {
                    return minute + ":0" + second;
                } else {
                    return minute + ":" + second;
                }
            }
        } else {
            // Hours are not capped, so 360000 seconds gives "100:00:00".
            Long h = second / 3600;
            Long m = (second - h * 3600) / 60;
            Long sec = second - h * 3600 - m * 60;
            if (h < 10) {
                if (m < 10) {
                    if (sec < 10) {
                        return "0" + h + ":0" + m + ":" + "0" + sec;
                    } else {
                        return "0" + h + ":0" + m + ":" + sec;
                    }
                } else {
                    if (sec < 10) {
                        return "0" + h + ":" + m + ":0" + sec;
                    } else {
                        return "0" + h + ":" + m + ":" + sec;
                    }
                }

            } else {
                if (m < 10) {
                    if (sec < 10) {
                        return h + ":0" + m + ":0" + sec;
                    } else {
                        return h + ":0" + m + ":" + sec;
                    }
                } else {
                    if (sec < 10) {
                        return h + ":" + m + ":0" + sec;
                    } else {
                        return h + ":" + m + ":" + sec;
                    }
                }
            }
        }
    }
}

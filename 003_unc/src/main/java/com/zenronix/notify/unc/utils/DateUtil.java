package com.zenronix.notify.unc.utils;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every method builds its own SimpleDateFormat, because that class is not thread-safe, and uses
 * the default time zone and locale.
 */
public class DateUtil {
    private static Logger log = LoggerFactory.getLogger(DateUtil.class);

    private static final SecureRandom RANDOM = new SecureRandom();

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String TIME_MINUTE_FORMAT = "yyyy-MM-dd HH:mm";
    private static final String HOUR_MINUTE_FORMAT = "HH:mm";
    private static final String TIME_STRING = "yyyyMMddHHmmss";
    private static final String TIME_MINUTE_STRING = "yyyyMMddHHmm";

    public static String dateToStringStadard(Date d){
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT);
        return sdf.format(d);
    }
    /**
     * date 转 String
     * @param d
     * @return
     */
    public static String dateToString(Date d){
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_MINUTE_FORMAT);
        return sdf.format(d);
    }

    /**
     * date 转 String
     * @param d
     * @return
     */
    public static String dateToStringHourMin(Date d){
        SimpleDateFormat sdf = new SimpleDateFormat(HOUR_MINUTE_FORMAT);
        return sdf.format(d);
    }

    /**
     * date 转 long
     * @param d
     * @return
     */
    public static Long dateToLongStadard(Date d){
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_STRING);
        return Long.valueOf(sdf.format(d));
    }

    /**
     * date 转 long
     * @param d
     * @return
     */
    public static Long dateToLong(Date d){
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_MINUTE_STRING);
        return Long.valueOf(sdf.format(d));
    }

    /**
     * String 转 date
     * @param str
     * @return
     * @throws ParseException
     */
    public static Date strToDate(String str) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_MINUTE_FORMAT);
        return sdf.parse(str);
    }

    /**
     * String 转 date
     * @param str
     * @return
     * @throws ParseException
     */
    public static Date strToDateHourMin(String str) throws ParseException {
        // Only hour and minute are parsed, so the returned Date falls on the epoch day.
        SimpleDateFormat sdf = new SimpleDateFormat(HOUR_MINUTE_FORMAT);
        return sdf.parse(str);
    }

    /**
     * String 转 date
     * @param str
     * @return
     * @throws ParseException
     */
    public static Date strToDateStandard(String str) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT);
        return sdf.parse(str);
    }

    /**
     * Expects the compact 14-digit yyyyMMddHHmmss form, the same layout getReqNo writes.
     */
    public static Date strToDateSpecial(String str) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_STRING);
        return sdf.parse(str);
    }

    /**
     * long 转 date
     * @param l
     * @return
     * @throws ParseException
     */
    public static Date longToDateStandard(Long l) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_STRING);
        return sdf.parse(String.valueOf(l));
    }

    /**
     * long 转 date
     * @param l
     * @return
     * @throws ParseException
     */
    public static Date longToDate(Long l) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_MINUTE_STRING);
        return sdf.parse(String.valueOf(l));
    }


    /**
     * 日期大小比较
     * 比较两个时间的大小 如果date1 >= date2 返回true 反之 返回false，解析失败时返回true
     * @param date1
     * @param date2
     * @return
     */
    public static boolean compareDate(String date1, String date2) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
        Date parsedDate1 = null;
        Date parsedDate2 = null;
        // Starts true so a parse failure of either string returns true, as the Javadoc states.
        boolean flag = true;
        try {
            parsedDate1 = format.parse(date1);
            parsedDate2 = format.parse(date2);
            flag = compareDateByGetTime(parsedDate1, parsedDate2);
        } catch (ParseException e) {
           // Only the message is logged; the exception is not rethrown.
           log.error(e.getMessage());
        }
        return flag;
    }

    /**
     * 日期大小比较
     * 比较两个时间的大小 如果date1 >= date2 返回true 反之 返回false
     * @param date1
     * @param date2
     * @return
     */
    public static boolean compareDate(Date date1, Date date2) {

        // Equal instants reach the else branch and return true. A null argument throws
        // NullPointerException.
        if (date1.before(date2)) {
            log.info(date1+"在"+date2+"前面");
            return false;
        } else if (date1.after(date2)) {
            log.info(date1+"在"+date2+"后面");
            return true;
        } else {
            log.info("是同一天的同一时间");
            return true;
        }
    }

    /**
     * 日期大小比较
     * 比较两个时间的大小 如果date1 >= date2 返回true 反之 返回false
     * @param date1
     * @param date2
     * @return
     */
    public static boolean compareDateByGetTime(Date date1, Date date2) {
        // Compares epoch milliseconds. Equal values return true, so the result means date1 >=
        // date2.
        if (date1.getTime() < date2.getTime()) {
            log.info(date1+"在"+date2+"前面");
            return false;
        } else if (date1.getTime() > date2.getTime()) {
            log.info(date1+"在"+date2+"后面");
            return true;
        } else {
            log.info("是同一天的同一时间");
            return true;
        }
    }

    /**
     * 生成请求流水号：时间戳 + 四位随机数
     * @return
     */
    public static String getReqNo(){
        // The result is the 14-digit timestamp plus a four-digit code, 18 characters in all. Two
        // calls in the same second differ only by the random suffix.
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_STRING);
        String timestamp = sdf.format(new Date());
        String authCode = String.valueOf(makeAuthCode());
        return timestamp + authCode;
    }



    public static int makeAuthCode() {
        // nextDouble is in [0, 1), so 8999 * x + 1000 lies in [1000, 9999) and rounding gives 1000
        // to 9999. The code is always four digits.
        return (int)Math.round(RANDOM.nextDouble() * 8999 + 1000);
    }

    public static void main(String[] args) {
        System.out.println(getReqNo());
    }


}

/*
 * Holds one pending notification (phone or mail recipient, template id, template parameters and
 * platform) and implements Delayed so it can wait in a java.util.concurrent delay queue. Its send
 * time is a "yyyy-MM-dd HH:mm:ss" string. getDelay and compareTo both derive their results from
 * that string, read in the JVM's default time zone.
 */
package com.zenronix.notify.unc.ability.bo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

import lombok.Data;
import org.springframework.util.Assert;

@Data
public class MessageOnlyDelayBO implements Delayed {

    private static final long serialVersionUID = 7278942683463618347L;
    private String phoneNum;
    private String mail;
    private String templateParam;
    private Integer sendPlatform;
    private Long templateId;
    private String sendTime;
    private List<String> templateTypes;

    @Override
    public long getDelay(TimeUnit unit) {
        // The delay is the target epoch millis minus the current millis, converted to the caller's
        // unit. A send time 5 seconds ahead gives 5 for TimeUnit.SECONDS, and the value turns zero
        // or negative once that time has passed.
        return unit.convert(convertTimeToLong(sendTime) - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public int compareTo(Delayed delayed) {
        // The cast means comparing with a Delayed of another class throws ClassCastException.
        // Ordering is earliest send time first, by the parsed Date.
        MessageOnlyDelayBO messageOnlyDelayBO = (MessageOnlyDelayBO) delayed;
        Long time = convertTimeToLong(sendTime);
        Long time1 = convertTimeToLong(messageOnlyDelayBO.getSendTime());
        Date date = null;
        Date date1 = null;
        try {
            date = strToDateStandard(sendTime);
            date1 = strToDateStandard(messageOnlyDelayBO.getSendTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.compareTo(date1);
    }

    //标准的 时间格式转换
    public static Date strToDateStandard(String str) throws ParseException {
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.parse(str);
    }


    /**
     * A null string fails the Assert with IllegalArgumentException, and text not matching the
     * pattern throws DateTimeParseException.
     */
    public static Long convertTimeToLong(String time) {
        Assert.notNull(time, "time is null");
        DateTimeFormatter ftf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime parse = LocalDateTime.parse(time, ftf);
        return parse.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }


}

/*
 * Holds one DingTalk calendar event; times, source and reminder use the SDK's own nested types, so
 * those values need no conversion.
 */
package com.zenronix.notify.unc.ability.bo;

import com.dingtalk.api.request.OapiCalendarCreateRequest;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * DingTalk calendar event; copied by name into OapiCalendarCreateRequest.OpenCalendarCreateVo.
 */
@Data
public class DingBO implements Serializable {

    private String summary;
    private String description;
    private String location;
    private String creatorUserid;
    /**
     * A list of receiver ids, unlike DingTalkBO's single comma-separated string.
     */
    private List<String> receiverUserids;
    private OapiCalendarCreateRequest.DatetimeVo startTime;
    private OapiCalendarCreateRequest.DatetimeVo endTime;
    private String uuid;
    private String bizId;
    private String calendarType;
    private OapiCalendarCreateRequest.OpenCalendarSourceVo source;
    private OapiCalendarCreateRequest.OpenCalendarReminderVo reminder;

}

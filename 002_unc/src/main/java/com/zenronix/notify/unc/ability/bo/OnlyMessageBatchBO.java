/*
 * Batch form of a send request: lists of phone numbers, mail addresses and template parameters
 * that share one platform, template id, send time and list of template types.
 */
package com.zenronix.notify.unc.ability.bo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class OnlyMessageBatchBO implements Serializable{

    private List<String> phoneNumList;
    private List<String> mailList;
    private List<String> templateParamList;
    private Integer sendPlatform;
    private Long templateId;
    private String sendTime;

    private List<String> templateTypes;
}

/*
 * Lombok data holder linking a template relation id to a Tencent message relation id under its own
 * Integer id.
 */
package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
* @desc   腾讯云短信和模板消息关联
*/

@Data
public class TencentMessageTemplateRelationshipBO implements Serializable {

    private Integer id;

    private Long templateRelativeId;

    private Long tencentmsgRelativeId;
}

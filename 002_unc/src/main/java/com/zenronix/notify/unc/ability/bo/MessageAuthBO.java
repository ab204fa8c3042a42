/*
 * Holds one notification-source authorisation record; Lombok @Data generates getters, setters,
 * equals, hashCode and toString for its four fields.
 */
package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

@Data
public class MessageAuthBO implements Serializable {

    /**
     * ID
     */
    private Integer id;

    /**
     * 通知的来源信息
     */
    private String authInfo;

    /**
     * 授权方名称
     */
    private String authName;

    /**
     * 渠道枚举
     */
    private Integer dicId;

}

package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * A user's channel priorities, comma-separated in order, such as "wechat,mail".
 */
@Data
public class UserPriorityBO implements Serializable {

    private Long userId;

    private String priorities;
}

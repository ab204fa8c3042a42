package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * A history row copied by name from NotifyHistoryLogBO into the migration table.
 */
@Data
public class NotifyMigrationBO implements Serializable {

    private Long id;

    private Long tempId;

    private Integer tempType;

    private Long recieveId;

    private String phone;

    private String mail;

    private Integer sendPlatform;

    private Integer state;

    private Date sendTime;

    private Integer dr;
}

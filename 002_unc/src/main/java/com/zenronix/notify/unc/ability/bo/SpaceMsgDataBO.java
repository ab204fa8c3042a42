package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;

/**
 * The space SMS gateway's reply parsed from its XML: one mt element.
 */
@Data
public class SpaceMsgDataBO implements Serializable {

    private MT mt;

    /**
     * The MT part: gateway status and msgid; message is filled from the status.
     */
    @Data
    public static class MT implements Serializable {
        private String status;
        private String msgid;
        private String message;
    }
}

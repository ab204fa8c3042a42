package com.zenronix.notify.unc.ability.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * A mail with attachments; to holds one or more comma-separated addresses.
 */
@Data
public class MailContainsAnnexBO implements Serializable {

    private String to;
    private String subject;
    private String content;
    private List<Annex> annexList;

    /**
     * One attachment: its file name and its bytes in base64.
     */
    @Data
    public static class Annex implements Serializable {
        private String fileName;
        private String content;
    }
}

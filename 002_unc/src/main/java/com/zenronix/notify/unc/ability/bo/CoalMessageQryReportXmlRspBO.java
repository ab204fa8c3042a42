package com.zenronix.notify.unc.ability.bo;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * The 3tong Report reply parsed from its XML (result, desc, one report element per message).
 */
@Data
public class CoalMessageQryReportXmlRspBO extends RspBaseBO {

    private String result;
    private String desc;
    private List<Report> report;

    /**
     * One message's report.
     */
    @Data
    public static class Report implements Serializable {
        private String msgid;
        private String phone;
        private String status;
    }
}

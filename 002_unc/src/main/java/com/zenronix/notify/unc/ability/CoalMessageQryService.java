/*
 * Single-method contract: a CoalMessageQryReportReqBO goes in and a CoalMessageQryReportXmlRspBO
 * comes back, with no checked exceptions declared.
 */
package com.zenronix.notify.unc.ability;

import com.zenronix.notify.unc.ability.bo.CoalMessageQryReportReqBO;
import com.zenronix.notify.unc.ability.bo.CoalMessageQryReportXmlRspBO;

/**
 * 查询短信报告接口
 */
public interface CoalMessageQryService {

    public CoalMessageQryReportXmlRspBO qryCoalMessageReport(CoalMessageQryReportReqBO coalMessageQryReportReqBO);
}

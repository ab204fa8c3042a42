/*
 * Data holder for one message row of sixteen fields: five Long ids, three Integer markers, a Long
 * count and seven strings for application, menu level, router and type codes. Accessors are
 * written by hand, and Lombok's @Data supplies the rest.
 */
package com.zenronix.notify.unc.dao.po;

import lombok.Data;

@Data
public class Message {
  /**
   * Ids and markers use wrapper types, so an unset value stays null rather than 0.
   */
  private Long messageid;
    private Long sendid;
    private Long recid;
    private Long textid;
    private Long appid;
    private Integer status;
    private Integer flag;
    private Integer del;
    private Long count;
    private String applicationCode;
    private String lv1MenuCode;
    private String lv2MenuCode;
    private String lv3MenuCode;
    private String routerName;
    private String type;
    private String businessType;

    /**
     * Getters return the stored field as is, null included.
     */
    public Long getMessageid() {
        return this.messageid;
    }

    public Long getSendid() {
        return this.sendid;
    }

    public Long getRecid() {
        return this.recid;
    }

    public Long getTextid() {
        return this.textid;
    }

    public Long getAppid() {
        return this.appid;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Integer getFlag() {
        return this.flag;
    }

    public Integer getDel() {
        return this.del;
    }

    public Long getCount() {
        return this.count;
    }

    public String getApplicationCode() {
        return this.applicationCode;
    }

    public String getLv1MenuCode() {
        return this.lv1MenuCode;
    }

    public String getLv2MenuCode() {
        return this.lv2MenuCode;
    }

    public String getLv3MenuCode() {
        return this.lv3MenuCode;
    }

    public String getRouterName() {
        return this.routerName;
    }

    public String getType() {
        return this.type;
    }

    public String getBusinessType() {
        return this.businessType;
    }

    /**
     * Setters assign directly with no checks, so null or any number is accepted.
     */
    public void setMessageid(Long messageid) {
        this.messageid = messageid;
    }

    public void setSendid(Long sendid) {
        this.sendid = sendid;
    }

    public void setRecid(Long recid) {
        this.recid = recid;
    }

    public void setTextid(Long textid) {
        this.textid = textid;
    }

    public void setAppid(Long appid) {
        this.appid = appid;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public void setDel(Integer del) {
        this.del = del;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public void setApplicationCode(String applicationCode) {
        this.applicationCode = applicationCode;
    }

    public void setLv1MenuCode(String lv1MenuCode) {
        this.lv1MenuCode = lv1MenuCode;
    }

    public void setLv2MenuCode(String lv2MenuCode) {
        this.lv2MenuCode = lv2MenuCode;
    }

    public void setLv3MenuCode(String lv3MenuCode) {
        this.lv3MenuCode = lv3MenuCode;
    }

    public void setRouterName(String routerName) {
        this.routerName = routerName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}

/*
 * Mutable data holder for one gray switch record: two Long ids, a domain, an Integer status, a
 * context path and operator details. Fields start as null and change only through the plain
 * setters, and toString prints all seven.
 */
package com.zenronix.notify.unc.dao.po;

public class GraySwitchPO {
    private Long switchId;
    private Long applyId;
    private String grayDomain;
    private Integer status;
    private String contextPath;

   private String operater;
   /**
    * Operating time is kept as a String, so no date parsing or format check happens in this class.
    */
   private String operatingTime;

    public Long getSwitchId() {
        return this.switchId;
    }

    public void setSwitchId(Long switchId) {
        this.switchId = switchId;
    }

    public Long getApplyId() {
        return this.applyId;
    }

    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }

    public String getGrayDomain() {
        return this.grayDomain;
    }

    public void setGrayDomain(String grayDomain) {
        this.grayDomain = grayDomain;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getContextPath() {
        return this.contextPath;
    }

    public void setContextPath(String contextPath) {
        this.contextPath = contextPath;
    }

    public String getOperater() {
        return this.operater;
    }

    public void setOperater(String operater) {
        this.operater = operater;
    }

    public String getOperatingTime() {
        return this.operatingTime;
    }

    public void setOperatingTime(String operatingTime) {
        this.operatingTime = operatingTime;
    }

    /**
     * Concatenates every field and quotes only the String ones; with switchId 5 and grayDomain
     * unset, the text starts GraySwitchPO{switchId=5, applyId=null, grayDomain='null'.
     */
    public String toString() {
        return "GraySwitchPO{switchId=" + this.switchId + ", applyId=" + this.applyId + ", grayDomain='" + this.grayDomain + '\'' + ", status=" + this.status + ", contextPath='" + this.contextPath + '\'' + ", operater='" + this.operater + '\'' + ", operatingTime='" + this.operatingTime + '\'' + '}';
    }
}

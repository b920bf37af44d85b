package com.ralvetec.client.model;

/**
 * String fields default to "" rather than null, so getters return "" when the JSON omits a key.
 */
public class FundInfo {
    /**
     * When this is 1, parseFunds tags the city name as under maintenance.
     */
    private int status=0;
    private String tips="";
    private String areaCode="";
    private String cityName="";
    private String remark="";


    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTips(String tips ) {
        this.tips = tips;
    }

    public final String getAreaCode() {
        return this.areaCode;
    }

    public final void setAreaCode(String code) {
        this.areaCode = code;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final void setCityName(String name) {
        this.cityName = name;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }
}

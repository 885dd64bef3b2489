/*
 * Plain holder for one district; CID holds the ID of its City, matching City.getID.
 */
package com.raldatro.wjh.entity;

/**
 * 区县（地区数据），CID 为所属城市的 ID
 */
public class District {

    private String CID;
    private String districtName;

    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}

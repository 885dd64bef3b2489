/*
 * Plain holder for one city; PID matches a Province's ID, and District's CID points back to this
 * city's ID.
 */
package com.raldatro.wjh.entity;

/**
 * 城市（地区数据），PID 为所属省份的 ID
 */
public class City {

    private String ID;
    private String PID;
    private String name;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

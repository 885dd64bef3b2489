/*
 * Plain holder for a province; its ID is what City.PID refers to.
 */
package com.raldatro.wjh.entity;

/**
 * 省份（地区数据）
 */
public class Province {

    private String ID;
    private String name;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * One row of the city list, pairing a city name with its pinyin initial held in headPY.
 */
package com.raldatro.wjh.entity;

/**
 * 城市列表的一行：拼音首字母与城市名
 */
public class CityListBean {

    private String headPY;
    private String name;

    public String getHeadPY() {
        return headPY;
    }

    public void setHeadPY(String headPY) {
        this.headPY = headPY;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

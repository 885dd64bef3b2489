/*
 * LitePal model for the locally saved profile and chosen city; each field is read and written only
 * through its plain getter and setter.
 */
package com.raldatro.wjh.dbtable;

import org.litepal.crud.DataSupport;

/**
 * 本地保存的个人资料与所选城市（LitePal 表），sex 为 "1" 男 "2" 女
 */
public class DetailInfo extends DataSupport {

    private String name;
    private String phone;
    /**
     * Kept as the string "1" or "2", unlike the int Sex in UserDetailBean.
     */
    private String sex;
    private String origin;
    private String domicile;
    private String location;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDomicile() {
        return domicile;
    }

    public void setDomicile(String domicile) {
        this.domicile = domicile;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}

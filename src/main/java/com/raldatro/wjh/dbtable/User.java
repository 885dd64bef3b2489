/*
 * LitePal model for the logged-in account, holding the login phone number and password as strings
 * with no checks in the setters.
 */
package com.raldatro.wjh.dbtable;

import org.litepal.crud.DataSupport;

/**
 * 本地保存的登录用户（LitePal 表）
 */
public class User extends DataSupport {

    private String loginPhone;
    private String password;

    public String getLoginPhone() {
        return loginPhone;
    }

    public void setLoginPhone(String loginPhone) {
        this.loginPhone = loginPhone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

/*
 * Holds the response of the register and change-password requests, where Value is one of three
 * strings.
 */
package com.raldatro.wjh.entity;

/**
 * 注册/修改密码接口的返回：Value 为 "true"、"false"，账号不存在或已存在时为空串
 */
public class UpdatePwdBean {

    private String SessionID;
    private int Result;
    private String Message;
    /**
     * A String rather than a boolean, so the empty case for a missing or existing account can be
     * told apart from "false".
     */
    private String Value;

    public String getSessionID() {
        return SessionID;
    }

    public void setSessionID(String SessionID) {
        this.SessionID = SessionID;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}

/*
 * Holds the login response. Value here is a plain string, "true" or "false", not a nested object,
 * so a caller reads success from text rather than from Result.
 */
package com.raldatro.wjh.entity;

/**
 * 登录接口的返回：Message 为 "登录成功！" 时登录成功，Value 为 "true"/"false"
 */
public class LoginBean {

    private String SessionID;
    private int Result;
    private String Message;
    /**
     * Compared as text, so only the exact string "true" matches.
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

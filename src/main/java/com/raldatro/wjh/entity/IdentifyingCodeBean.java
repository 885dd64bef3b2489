/*
 * Holds the send-code response: session id, numeric result, message text and a nested ValueBean
 * that carries the code.
 */
package com.raldatro.wjh.entity;

/**
 * 发送验证码接口的返回，Value.SingleCode 为验证码
 */
public class IdentifyingCodeBean {

    private String SessionID;
    private int Result;
    private String Message;
    private ValueBean Value;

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

    public ValueBean getValue() {
        return Value;
    }

    public void setValue(ValueBean Value) {
        this.Value = Value;
    }

    public static class ValueBean {

        /**
         * Kept as a string, so leading zeros in the code survive.
         */
        private String SingleCode;

        public String getSingleCode() {
            return SingleCode;
        }

        public void setSingleCode(String SingleCode) {
            this.SingleCode = SingleCode;
        }
    }
}

/*
 * Holds the payment-order response: session id, result, message and a nested ValueBean whose
 * PayUrl is read through getValue().getPayUrl() once Value is known to be present.
 */
package com.raldatro.wjh.entity;

/**
 * 缴费下单接口的返回，Value.PayUrl 为订单页面地址
 */
public class PayBean {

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
         * Kept as received; no URL check or encoding happens here.
         */
        private String PayUrl;

        public String getPayUrl() {
            return PayUrl;
        }

        public void setPayUrl(String PayUrl) {
            this.PayUrl = PayUrl;
        }
    }
}

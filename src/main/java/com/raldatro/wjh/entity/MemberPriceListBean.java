/*
 * Holds the member-fee response. Value wraps PayTableList, with one PayTableListBean per fee
 * holding its id, name, amount and payment status. Amount stays a string, so any arithmetic or
 * formatting needs a parse by the caller. PaymentStatus is an int where 1 marks a paid fee.
 */
package com.raldatro.wjh.entity;

import java.util.List;

/**
 * 会费列表接口的返回：Value.PayTableList 为该账号的各项会费
 */
public class MemberPriceListBean {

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

        private List<PayTableListBean> PayTableList;

        public List<PayTableListBean> getPayTableList() {
            return PayTableList;
        }

        public void setPayTableList(List<PayTableListBean> PayTableList) {
            this.PayTableList = PayTableList;
        }

        /**
         * Amount 按服务器给出的数字原样保存为字符串；PaymentStatus 为 1 表示已缴纳
         */
        public static class PayTableListBean {

            /**
             * The fee's identifier, kept as an opaque string.
             */
            private String FeeGuid;
            private String FeeName;
            /**
             * Not parsed here: a value such as "120.5" stays exactly as sent until a caller
             * converts it.
             */
            private String Amount;
            private int PaymentStatus;

            public String getFeeGuid() {
                return FeeGuid;
            }

            public void setFeeGuid(String FeeGuid) {
                this.FeeGuid = FeeGuid;
            }

            public String getFeeName() {
                return FeeName;
            }

            public void setFeeName(String FeeName) {
                this.FeeName = FeeName;
            }

            public String getAmount() {
                return Amount;
            }

            public void setAmount(String Amount) {
                this.Amount = Amount;
            }

            public int getPaymentStatus() {
                return PaymentStatus;
            }

            public void setPaymentStatus(int PaymentStatus) {
                this.PaymentStatus = PaymentStatus;
            }
        }
    }
}

/*
 * Holds the user-detail response. The outer object carries the session id, result and message, and
 * Value wraps UserDetail, a list whose first element is the user. Each UserDetailBean keeps its
 * fields as strings except Sex, which is an int. Value is null for an unknown account, so getValue
 * must be checked before getUserDetail.
 */
package com.raldatro.wjh.entity;

import java.util.List;

/**
 * 用户详细信息接口的返回：Value.UserDetail 的第一条为该用户，账号不存在时 Value 为 null
 */
public class UserDetailInfoBean {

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

        private List<UserDetailBean> UserDetail;

        public List<UserDetailBean> getUserDetail() {
            return UserDetail;
        }

        public void setUserDetail(List<UserDetailBean> UserDetail) {
            this.UserDetail = UserDetail;
        }

        /**
         * Sex 为 1 男 2 女；NativePlace、WorkPlace 为 "国内-省-市-区" 或单个词；未设置的为空串
         */
        public static class UserDetailBean {

            private String RealName;
            /**
             * An int here, while DetailInfo stores sex as the string "1" or "2", so moving data
             * between them needs a conversion: 2 becomes "2".
             */
            private int Sex;
            /**
             * A full value has four parts separated by '-', while a single word has none, so
             * splitting on '-' can yield four parts or one.
             */
            private String NativePlace;
            private String WorkPlace;
            /**
             * Kept as a string; no numeric meaning is checked here.
             */
            private String ClanNumber;
            /**
             * Time kept as text in whatever format the server sends; it is not parsed here.
             */
            private String CreateTime;
            private String Phone;

            public String getRealName() {
                return RealName;
            }

            public void setRealName(String RealName) {
                this.RealName = RealName;
            }

            public int getSex() {
                return Sex;
            }

            public void setSex(int Sex) {
                this.Sex = Sex;
            }

            public String getNativePlace() {
                return NativePlace;
            }

            public void setNativePlace(String NativePlace) {
                this.NativePlace = NativePlace;
            }

            public String getWorkPlace() {
                return WorkPlace;
            }

            public void setWorkPlace(String WorkPlace) {
                this.WorkPlace = WorkPlace;
            }

            public String getClanNumber() {
                return ClanNumber;
            }

            public void setClanNumber(String ClanNumber) {
                this.ClanNumber = ClanNumber;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getPhone() {
                return Phone;
            }

            public void setPhone(String Phone) {
                this.Phone = Phone;
            }
        }
    }
}

/*
 * Holds the login-info response as nested holders. The outer object carries the session id, result
 * and message. Value wraps a list of UserInfoBean, each holding a user name and password. Value is
 * null for an unknown account, so getValue must be checked before getUserInfo and before taking a
 * list element.
 */
package com.raldatro.wjh.entity;

import java.util.List;

/**
 * 登录信息接口的返回：Value.UserInfo 含账号的密码（未设置时为空串），账号不存在时 Value 为 null
 */
public class LoginMsgBean {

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
         * A list even though one account is looked up; this holder does not pick an element.
         */
        private List<UserInfoBean> UserInfo;

        public List<UserInfoBean> getUserInfo() {
            return UserInfo;
        }

        public void setUserInfo(List<UserInfoBean> UserInfo) {
            this.UserInfo = UserInfo;
        }

        public static class UserInfoBean {

            /**
             * An empty string here means no password is set, which differs from a null field.
             */
            private String UserPwd;
            private String UserName;

            public String getUserPwd() {
                return UserPwd;
            }

            public void setUserPwd(String UserPwd) {
                this.UserPwd = UserPwd;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }
        }
    }
}

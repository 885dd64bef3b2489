/*
 * Plain data holder for a response envelope: a session ID, an integer result, a message and a
 * Value payload. The payload carries a total count and a list of entries, and each entry holds an
 * ID, title, integer type, logo and HTML page URL. It has no logic; the getters and setters only
 * read and write the fields.
 */
package com.raldatro.wjh.entity;

import java.util.List;

public class BannerBean {

    /**
     * Field names start with capitals, as the property names in the getters and setters do; when
     * nothing is set, the object fields are null and Result is 0.
     */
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

    /**
     * Payload of the response. TotalCount is stored on its own and is never checked against the
     * size of MsgInfoList.
     */
    public static class ValueBean {

        private int TotalCount;
        private List<MsgInfoListBean> MsgInfoList;

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        /**
         * Returns the stored list itself, or null if none was set, so a caller that edits it
         * changes this bean's data.
         */
        public List<MsgInfoListBean> getMsgInfoList() {
            return MsgInfoList;
        }

        public void setMsgInfoList(List<MsgInfoListBean> MsgInfoList) {
            this.MsgInfoList = MsgInfoList;
        }

        /**
         * One entry of the list; its int MsgType defaults to 0 and its string fields to null when
         * never set.
         */
        public static class MsgInfoListBean {

            private String MsgGuid;
            private String MsgTitle;
            private int MsgType;
            private String MsgLogo;
            private String MsgHtmlUrl;

            public String getMsgGuid() {
                return MsgGuid;
            }

            public void setMsgGuid(String MsgGuid) {
                this.MsgGuid = MsgGuid;
            }

            public String getMsgTitle() {
                return MsgTitle;
            }

            public void setMsgTitle(String MsgTitle) {
                this.MsgTitle = MsgTitle;
            }

            public int getMsgType() {
                return MsgType;
            }

            public void setMsgType(int MsgType) {
                this.MsgType = MsgType;
            }

            public String getMsgLogo() {
                return MsgLogo;
            }

            public void setMsgLogo(String MsgLogo) {
                this.MsgLogo = MsgLogo;
            }

            public String getMsgHtmlUrl() {
                return MsgHtmlUrl;
            }

            public void setMsgHtmlUrl(String MsgHtmlUrl) {
                this.MsgHtmlUrl = MsgHtmlUrl;
            }
        }
    }
}

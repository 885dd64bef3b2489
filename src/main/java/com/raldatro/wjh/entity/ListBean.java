/*
 * Data holder for the same envelope shape as the banner response: session ID, integer result,
 * message and a Value payload with a total count and an entry list. Each entry here carries more
 * detail: creator, area, content, HTML URL, create and update times, group target, and audition
 * and effectiveness markers. The classes only store values, and nothing cross-checks one field
 * against another.
 */
package com.raldatro.wjh.entity;

import java.util.List;

public class ListBean {

    private String SessionID;
    /**
     * Result is an int and stays 0 until set, so a zero read here may mean either that it was
     * never set or that a zero value was stored.
     */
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

    /**
     * May return null when no payload was set, so callers must check before reading the count or
     * list.
     */
    public ValueBean getValue() {
        return Value;
    }

    public void setValue(ValueBean Value) {
        this.Value = Value;
    }

    /**
     * TotalCount is a separate number that can differ from the list's size; the list getter
     * returns the stored list itself, or null.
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

        public List<MsgInfoListBean> getMsgInfoList() {
            return MsgInfoList;
        }

        public void setMsgInfoList(List<MsgInfoListBean> MsgInfoList) {
            this.MsgInfoList = MsgInfoList;
        }

        /**
         * One entry. Its fields default to 0 or null until a setter runs.
         */
        public static class MsgInfoListBean {

            private String MsgGuid;
            private String MsgTitle;
            private int MsgType;
            private String MsgCreator;
            private String MsgLogo;
            private String MsgArea;
            private String MsgContent;
            private String MsgHtmlUrl;
            /**
             * CreateTime and UpdateTime are kept as raw strings, with no date parsing or format
             * check, so any text, including an empty string, is accepted.
             */
            private String CreateTime;
            private String UpdateTime;
            private String GroupTarget;
            /**
             * IsAudition is an int marker while IsEffective is a String, so the two flags are read
             * and compared differently.
             */
            private int IsAudition;
            /**
             * AuditionBy is typed as Object, so a caller must check its runtime type before
             * casting it to anything more specific.
             */
            private Object AuditionBy;
            private String IsEffective;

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

            public String getMsgCreator() {
                return MsgCreator;
            }

            public void setMsgCreator(String MsgCreator) {
                this.MsgCreator = MsgCreator;
            }

            public String getMsgLogo() {
                return MsgLogo;
            }

            public void setMsgLogo(String MsgLogo) {
                this.MsgLogo = MsgLogo;
            }

            public String getMsgArea() {
                return MsgArea;
            }

            public void setMsgArea(String MsgArea) {
                this.MsgArea = MsgArea;
            }

            public String getMsgContent() {
                return MsgContent;
            }

            public void setMsgContent(String MsgContent) {
                this.MsgContent = MsgContent;
            }

            public String getMsgHtmlUrl() {
                return MsgHtmlUrl;
            }

            public void setMsgHtmlUrl(String MsgHtmlUrl) {
                this.MsgHtmlUrl = MsgHtmlUrl;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setUpdateTime(String UpdateTime) {
                this.UpdateTime = UpdateTime;
            }

            public String getGroupTarget() {
                return GroupTarget;
            }

            public void setGroupTarget(String GroupTarget) {
                this.GroupTarget = GroupTarget;
            }

            public int getIsAudition() {
                return IsAudition;
            }

            public void setIsAudition(int IsAudition) {
                this.IsAudition = IsAudition;
            }

            public Object getAuditionBy() {
                return AuditionBy;
            }

            public void setAuditionBy(Object AuditionBy) {
                this.AuditionBy = AuditionBy;
            }

            public String getIsEffective() {
                return IsEffective;
            }

            public void setIsEffective(String IsEffective) {
                this.IsEffective = IsEffective;
            }
        }
    }
}

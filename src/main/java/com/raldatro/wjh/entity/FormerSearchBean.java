/*
 * One search-history entry held as two strings: the save time in milliseconds, as text, and the
 * keyword; nothing is parsed here.
 */
package com.raldatro.wjh.entity;

/**
 * 一条搜索历史：key 为保存时的毫秒数，value 为关键字
 */
public class FormerSearchBean {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

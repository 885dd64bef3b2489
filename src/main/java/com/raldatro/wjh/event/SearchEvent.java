package com.raldatro.wjh.event;

/**
 * 搜索事件：关键字与分类（1 资讯，2 公告，3 通知）
 */
public class SearchEvent {

    private String searchResult;
    /**
     * Expected to be 1, 2 or 3; the setter does not check, and the default 0 matches no category.
     */
    private int searchFlag;

    public String getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(String searchResult) {
        this.searchResult = searchResult;
    }

    public int getSearchFlag() {
        return searchFlag;
    }

    public void setSearchFlag(int searchFlag) {
        this.searchFlag = searchFlag;
    }
}

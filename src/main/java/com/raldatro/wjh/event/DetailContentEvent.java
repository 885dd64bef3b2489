/*
 * Carries the address that DetailedContent loads; posting it as a sticky event lets the activity
 * receive it even when it is posted before the activity starts.
 */
package com.raldatro.wjh.event;

/**
 * 打开详情页的粘性事件，携带页面地址
 */
public class DetailContentEvent {

    private String detailAddress;

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}

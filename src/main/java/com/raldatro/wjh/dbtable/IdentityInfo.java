/*
 * LitePal model for the locally saved ID card number and the paths of its front and back photos on
 * the device.
 */
package com.raldatro.wjh.dbtable;

import org.litepal.crud.DataSupport;

/**
 * 本地保存的身份证信息（LitePal 表），图片为本地路径
 */
public class IdentityInfo extends DataSupport {

    /**
     * Kept as a string; no format check happens here.
     */
    private String idCardNum;
    private String idCardFrontImg;
    private String idCardReverseImg;

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getIdCardFrontImg() {
        return idCardFrontImg;
    }

    public void setIdCardFrontImg(String idCardFrontImg) {
        this.idCardFrontImg = idCardFrontImg;
    }

    public String getIdCardReverseImg() {
        return idCardReverseImg;
    }

    public void setIdCardReverseImg(String idCardReverseImg) {
        this.idCardReverseImg = idCardReverseImg;
    }
}

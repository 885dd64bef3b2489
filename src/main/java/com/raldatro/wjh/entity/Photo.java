/*
 * Holds a photo's address string and a front flag, which is false until setFront(true) is called.
 */
package com.raldatro.wjh.entity;

public class Photo {
    private String address;
    private boolean isFront;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isFront() {
        return isFront;
    }

    public void setFront(boolean front) {
        isFront = front;
    }
}

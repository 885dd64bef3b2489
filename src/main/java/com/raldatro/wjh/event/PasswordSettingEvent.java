/*
 * Carries a single integer code in what, which stays zero until setWhat is called.
 */
package com.raldatro.wjh.event;

public class PasswordSettingEvent {

    private int what;

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }
}

/*
 * Event carrying a chosen city name to subscribers, with no logic beyond its accessors.
 */
package com.raldatro.wjh.event;

/**
 * 选择城市后发送的事件，携带城市名
 */
public class CityEvent {

    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}

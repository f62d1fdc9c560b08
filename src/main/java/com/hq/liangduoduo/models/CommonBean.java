/*
 * Holds just a status code and a message, for responses that return no data.
 */
package com.hq.liangduoduo.models;

public class CommonBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

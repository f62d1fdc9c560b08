/*
 * Holds a reply with an integer code, a message and a nested data object whose single field is an
 * id; code and msg have setters, data is read-only.
 */
package com.hq.liangduoduo.models;

public class fabuBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}

/*
 * Holds an image upload response: a code, a message and the resulting url.
 */
package com.hq.liangduoduo.models;

public class UpdateImageBean {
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

    public static class DataBean {
        /**
         * Null when the response has no url.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }
}

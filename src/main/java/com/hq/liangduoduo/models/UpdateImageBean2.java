/*
 * The same url payload as UpdateImageBean, but without code or msg.
 */
package com.hq.liangduoduo.models;

public class UpdateImageBean2 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}

/*
 * Holds the message list: each row has a title, content, a header image string and a time.
 */
package com.hq.liangduoduo.models;

import java.util.List;

public class MessageBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field is a string, the time included, so callers format it themselves.
     */
    public static class DataBean {
        private String title;
        private String content;
        private String headimg;
        private String add_time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}

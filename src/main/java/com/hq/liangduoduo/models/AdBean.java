/*
 * Holds a parsed ad-list response: a status code, a message and rows of id, title, image and time.
 * There are no setters, so the fields can only be filled reflectively, for example by a JSON
 * parser matching the snake_case names.
 */
package com.hq.liangduoduo.models;

import java.util.List;

public class AdBean {
    private int code;
    private String msg;
    /**
     * Stays null when the response has no data field.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String notice_title;
        private String notice_img;
        private String add_time;

        public String getId() {
            return id;
        }

        public String getNotice_title() {
            return notice_title;
        }

        public String getNotice_img() {
            return notice_img;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}

/*
 * Holds one ad's detail response. Its data is a single object rather than a list, and it carries
 * the content that list rows lack.
 */
package com.hq.liangduoduo.models;

public class AdDetailBean {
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

    /**
     * Has no id, unlike AdBean's row; the caller already knows which ad it asked for.
     */
    public static class DataBean {
        private String notice_title;
        private String notice_img;
        private String notice_content;
        private String add_time;

        public String getNotice_title() {
            return notice_title;
        }

        public String getNotice_img() {
            return notice_img;
        }

        public String getNotice_content() {
            return notice_content;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}

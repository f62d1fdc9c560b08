/*
 * Holds a listing whose rows have a start and an end address as text only, with no coordinates.
 * Each row also has a distance string, a cover and a type name.
 */
package com.hq.liangduoduo.models;

import java.util.List;

public class PullBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * distance is a string, as sent by the server; any formatting or parsing is up to the caller.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String cover;
        private String type_name;
        private String supply;
        private String start_address_info;
        private String end_address_info;
        private String add_time;
        private String distance;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getType_name() {
            return type_name;
        }

        public String getSupply() {
            return supply;
        }

        public String getStart_address_info() {
            return start_address_info;
        }

        public String getEnd_address_info() {
            return end_address_info;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getDistance() {
            return distance;
        }
    }
}

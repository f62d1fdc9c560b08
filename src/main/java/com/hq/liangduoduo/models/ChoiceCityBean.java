/*
 * Holds a region response as a tree: each node has a name, a lnglat string and child nodes.
 */
package com.hq.liangduoduo.models;

import java.util.List;

public class ChoiceCityBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String region_name;
        private String lnglat;
        /**
         * Children use the same type, so the tree can have any depth; a leaf's son may be null or
         * empty.
         */
        private List<DataBean> son;

        public String getRegion_name() {
            return region_name;
        }

        public String getLnglat() {
            return lnglat;
        }

        public List<DataBean> getSon() {
            return son;
        }
    }
}

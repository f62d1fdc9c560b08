/*
 * Holds a list of food types, each an id and a name.
 */
package com.hq.liangduoduo.models;

import java.util.List;

public class FoodTypeBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String type_name;

        public String getId() {
            return id;
        }

        public String getType_name() {
            return type_name;
        }

        /**
         * Unlike the read-only rows of the other beans, these entries can be built or changed in
         * code.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}

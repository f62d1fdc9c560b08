/*
 * Holds a supply listing: each row has an id, title, cover, attribute, price, supply, address,
 * time and distance, all as strings.
 */
package com.hq.liangduoduo.models;

import java.util.List;

public class SellBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * This row type is also used by MySupplyBean and is extended by BuyBean.DataBean, so any field
     * added here appears in those lists too.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String cover;
        private String attribute;
        private String price;
        private String supply;
        private String address_info;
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

        public String getAttribute() {
            return attribute;
        }

        public String getPrice() {
            return price;
        }

        public String getSupply() {
            return supply;
        }

        public String getAddress_info() {
            return address_info;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getDistance() {
            return distance;
        }
    }
}

/*
 * Holds a list of service packages: a remark, a number field, the price, the market price and a
 * hot flag.
 */
package com.hq.liangduoduo.models;

import java.util.List;

public class ServiceBean {
    private int code;
    private String msg;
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
        private String remark;
        private String ld_num;
        /**
         * Prices are strings, so they must be parsed before any arithmetic.
         */
        private String price;
        private String market_price;
        /**
         * An int that reads 0 when the response leaves it out.
         */
        private int is_hot;

        public String getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public String getLd_num() {
            return ld_num;
        }

        public String getPrice() {
            return price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public int getIs_hot() {
            return is_hot;
        }
    }
}

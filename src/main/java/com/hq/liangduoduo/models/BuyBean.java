package com.hq.liangduoduo.models;

import java.util.List;

public class BuyBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** A purchase row has the same fields as a supply row. */
    public static class DataBean extends SellBean.DataBean {
    }
}

/*
 * Reuses SellBean.DataBean as its row type, so these lists bind like the supply list.
 */
package com.hq.liangduoduo.models;

import java.util.List;

public class MySupplyBean {
    private int code;
    private List<SellBean.DataBean> data;

    public int getCode() {
        return code;
    }

    public List<SellBean.DataBean> getData() {
        return data;
    }
}

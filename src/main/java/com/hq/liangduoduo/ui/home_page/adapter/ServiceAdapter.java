/*
 * Shows each paid service as a card with a hot badge, its description, a price in 粮豆 and two
 * prices in yuan.
 */
package com.hq.liangduoduo.ui.home_page.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.models.ServiceBean;

import java.util.List;

/**
 * 服务适配器
 */

public class ServiceAdapter extends BaseQuickAdapter<ServiceBean.DataBean, BaseViewHolder> {


    public ServiceAdapter(int layoutResId, @Nullable List<ServiceBean.DataBean> data) {
        super(layoutResId, data);
    }

    public ServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceBean.DataBean item) {

        // The badge shows only when is_hot is exactly 1; any other value hides it.
        helper.setVisible(R.id.iv_hot, item.getIs_hot() == 1);

        helper.setText(R.id.tv_product_name, item.getRemark());
        // For example, an ld_num of 100 is shown as "100粮豆", and a price of 9.9 becomes "￥9.9".
        helper.setText(R.id.tv_product_price, item.getLd_num() + "粮豆");
        helper.setText(R.id.tv_real_money, "￥" + item.getPrice());
        helper.setText(R.id.tv_fake_money, "￥" + item.getMarket_price());
    }


}

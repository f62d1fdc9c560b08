/*
 * Shows each home page type entry as a single text row holding its type name.
 */
package com.hq.liangduoduo.ui.home_page.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.models.homePageBean;

import java.util.List;

/**
 * 首页横向布局
 */

public class HorizontalAdapter extends BaseQuickAdapter<homePageBean.DataBean.TypeListBean, BaseViewHolder> {

    public HorizontalAdapter(int layoutResId, @Nullable List<homePageBean.DataBean.TypeListBean> data) {
        super(layoutResId, data);
    }

    public HorizontalAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, homePageBean.DataBean.TypeListBean item) {
        // Only tv_name is set; no other field of the entry is shown.
        helper.setText(R.id.tv_name, item.getType_name());
    }
}

/*
 * Shows each home page menu entry as a title with an image that Glide loads from the entry's image
 * field into iv_img.
 */
package com.hq.liangduoduo.ui.home_page.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.models.homePageBean;

import java.util.List;

/**
 * 首页菜单
 **/
public class MenuAdapter extends BaseQuickAdapter<homePageBean.DataBean.MenuListBean, BaseViewHolder> {
    public MenuAdapter(int layoutResId, @Nullable List<homePageBean.DataBean.MenuListBean> data) {
        super(layoutResId, data);
    }

    public MenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, homePageBean.DataBean.MenuListBean item) {
        helper.setText(R.id.tv_name, item.getMenu_title());
        // The adapter's own context is passed to Glide, and the image is loaded again on each
        // bind, including when a row is reused.
        Glide.with(getContext()).load(item.getMenu_img()).into((ImageView) helper.getView(R.id.iv_img));
    }
}

/*
 * Shows paid services as cards scrolled left and right, with one chosen card drawn on a green
 * background in white text and every other card on a gray background in grey text. The chosen card
 * starts at the first item, and setmPosition moves it and redraws the list. Unlike ServiceAdapter,
 * it shows only the 粮豆 amount and the yuan price.
 */
package com.hq.liangduoduo.ui.home_page.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.models.ServiceBean;

import java.util.List;

/**
 * 服务适配器（左右横向滑）
 */

public class ServicePayAdapter extends BaseQuickAdapter<ServiceBean.DataBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first card is shown as chosen before any selection is made.
     */
    private int mPosition = 0;

    public ServicePayAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ServicePayAdapter(int layoutResId, @Nullable List<ServiceBean.DataBean> data) {
        super(layoutResId, data);
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
        // Every card is redrawn so the card that was chosen before switches back to gray.
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceBean.DataBean item) {

        helper.setVisible(R.id.iv_hot, item.getIs_hot() == 1);

        helper.setText(R.id.tv_product_price, item.getLd_num() + "粮豆");
        helper.setText(R.id.tv_real_money, "￥" + item.getPrice());

        // For example, after setmPosition(1) the second card gets angle_green with white text
        // while the first and the rest get angle_gray with color_text_grey2nd.
        if (helper.getAdapterPosition() == getmPosition()) {
            helper.getView(R.id.rl_background).setBackground(getContext().getResources().getDrawable(R.drawable
                    .angle_green, null));
            ((TextView) helper.getView(R.id.tv_product_price)).setTextColor(getContext().getResources().getColor(R
                    .color.white, null));
            ((TextView) helper.getView(R.id.tv_real_money)).setTextColor(getContext().getResources().getColor(R
                    .color.white, null));
        } else {
            // Each branch sets both the background and both text colours, so a reused card always
            // loses the look of its earlier position.
            helper.getView(R.id.rl_background).setBackground(getContext().getResources().getDrawable(R.drawable
                    .angle_gray, null));
            ((TextView) helper.getView(R.id.tv_product_price)).setTextColor(getContext().getResources().getColor(R
                    .color.color_text_grey2nd, null));
            ((TextView) helper.getView(R.id.tv_real_money)).setTextColor(getContext().getResources().getColor(R
                    .color.color_text_grey2nd, null));
        }
    }
}

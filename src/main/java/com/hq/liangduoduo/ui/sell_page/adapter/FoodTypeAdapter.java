package com.hq.liangduoduo.ui.sell_page.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.models.FoodTypeBean;

import java.util.List;

/**
 * 粮食品种适配器（筛选弹窗 item_pop、发布页 item_food_type 共用，文字控件 id 都是 tv_name）
 */
public class FoodTypeAdapter extends BaseQuickAdapter<FoodTypeBean.DataBean, BaseViewHolder> {

    //选中的位置，-1 = 未选
    private int mPosition = -1;

    public FoodTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public FoodTypeAdapter(int layoutResId, @Nullable List<FoodTypeBean.DataBean> data) {
        super(layoutResId, data);
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    /**
     * @return 该位置品种的 id；位置无效时 null
     */
    public String getFood_id(int position) {
        if (position < 0 || position >= getData().size()) {
            return null;
        }
        return getData().get(position).getId();
    }

    /**
     * @return 选中品种的 id；未选时 null
     */
    public String getFood_id() {
        return getFood_id(mPosition);
    }

    /**
     * @return 选中品种的名称；未选时 null
     */
    public String getFood_name() {
        if (mPosition < 0 || mPosition >= getData().size()) {
            return null;
        }
        return getData().get(mPosition).getType_name();
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodTypeBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getType_name());
        TextView tvName = helper.getView(R.id.tv_name);
        boolean selected = getItemPosition(item) == mPosition;
        tvName.setSelected(selected);
        tvName.setTextColor(getContext().getResources().getColor(
                selected ? R.color.color_green : R.color.text_color_gray, null));
    }
}

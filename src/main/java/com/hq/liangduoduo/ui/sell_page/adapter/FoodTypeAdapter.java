/*
 * Rows of food types showing each item's type_name, with at most one row marked selected through
 * mPosition. Callers set the selection with setmPosition and read the chosen type's id back with
 * getFood_id. convert compares each row's position with mPosition to set the selected state and
 * the text colour.
 */
package com.hq.liangduoduo.ui.sell_page.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.models.FoodTypeBean;

/**
 * 粮食品种（筛选弹窗 item_pop、发布页 item_food_type，文字控件 id 都是 tv_name）；选中的位置 mPosition，-1 = 未选
 */
public class FoodTypeAdapter extends BaseQuickAdapter<FoodTypeBean.DataBean, BaseViewHolder> {

    private int mPosition = -1;

    public FoodTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Redraws every row so that both the old and the new selection update; -1 clears the
     * selection.
     */
    public void setmPosition(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    //该位置品种的 id；位置无效时 null
    public String getFood_id(int position) {
        // Example with 3 items: position 1 gives that item's id, while positions -1 or 3 give
        // null.
        return position < 0 || position >= getData().size() ? null : getData().get(position).getId();
    }

    public String getFood_id() {
        // Null when nothing is selected, since mPosition starts at -1.
        return getFood_id(mPosition);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodTypeBean.DataBean item) {
        // The item's index in the data is compared with the stored selection.
        boolean selected = getItemPosition(item) == mPosition;
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getType_name());
        tvName.setSelected(selected);
        // Selected rows also get the selected view state, so a selector background can follow it.
        tvName.setTextColor(getContext().getResources().getColor(selected ? R.color.color_green : R.color.text_color_gray, null));
    }
}

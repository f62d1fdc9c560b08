/*
 * Shows each string as the text of a row's tv_name view. getClickPosition stores a selected index
 * and rebinds every row.
 */
package com.hq.liangduoduo.ui.home_detail_page.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hq.liangduoduo.R;

import java.util.List;

public class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    //选中的位置
    private int mPosition = 0;

    public StringAdapter(int layoutResId) {
        super(layoutResId);
    }

    public StringAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    /**
     * 获取选中Item的position
     *
     * @param pos 位置
     */
    public void getClickPosition(int pos) {
        // The stored index is kept on the adapter and survives until the next call.
        mPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // The row shows only the string itself, with nothing added.
        helper.setText(R.id.tv_name, item);

    }


}

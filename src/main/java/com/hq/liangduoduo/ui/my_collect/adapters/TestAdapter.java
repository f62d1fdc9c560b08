/*
 * Minimal edit-mode adapter for TestModel rows that shows only the item name. It uses the same
 * checkbox view as both the selection box and the view to hide.
 */
package com.hq.liangduoduo.ui.my_collect.adapters;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.ui.my_collect.model.TestModel;

import java.util.List;

import top.i97.editadapterlib.adapter.BaseQuickEditModeAdapter;

public class TestAdapter extends BaseQuickEditModeAdapter<TestModel, BaseViewHolder> {

    public TestAdapter(int layoutResId, List<TestModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convertView(BaseViewHolder helper, TestModel item) {
        helper.setText(R.id.tvTitle, item.getName());
    }

    @Override
    public CheckBox getCheckBox(BaseViewHolder helper) {
        return helper.getView(R.id.checkbox);
    }

    /**
     * Returning the checkbox here as well means the view shown or hidden in edit mode is the
     * selection box itself.
     */
    @Override
    public View getHideView(BaseViewHolder baseViewHolder) {
        return baseViewHolder.getView(R.id.checkbox);
    }
}

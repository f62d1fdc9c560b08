/*
 * Shows map search suggestions, one row per suggestion, with its key as the name and its address
 * underneath.
 */
package com.hq.liangduoduo.ui.home_page.adapter;

import androidx.annotation.Nullable;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hq.liangduoduo.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {
    public SearchHistoryAdapter(int layoutResId, @Nullable List<SuggestionResult.SuggestionInfo> data) {
        super(layoutResId, data);
    }

    public SearchHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestionResult.SuggestionInfo item) {
        // The name row uses the suggestion's key and the second row its address, both set again on
        // every bind.
        helper.setText(R.id.tv_name, item.getKey());
        helper.setText(R.id.tv_address, item.getAddress());
    }
}

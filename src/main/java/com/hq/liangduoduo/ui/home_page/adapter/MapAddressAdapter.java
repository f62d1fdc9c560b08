/*
 * Lists map points of interest with their name and address and marks one chosen row with the
 * iv_right image. The chosen row starts at the first item, and getClickPosition moves the mark and
 * redraws the list.
 */
package com.hq.liangduoduo.ui.home_page.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hq.liangduoduo.R;

import java.util.List;

public class MapAddressAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is marked before any click.
     */
    private int mPosition = 0;

    public MapAddressAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MapAddressAdapter(int layoutResId, @Nullable List<PoiInfo> data) {
        super(layoutResId, data);
    }

    /**
     * Despite its name this stores the position and redraws every row, so only the new row keeps
     * the mark.
     */
    public void getClickPosition(int position) {
        mPosition = position;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_address, item.address);

        if (helper.getAdapterPosition() == mPosition) {
            helper.getView(R.id.iv_right).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the image's space in the layout, so the text does not shift when the
            // mark moves.
            helper.getView(R.id.iv_right).setVisibility(View.INVISIBLE);
        }

    }
}

/*
 * Shows a list of strings in which at most one row, picked by position, is drawn in green and
 * every other row in gray. Callers change the highlighted row through setmPosition, which redraws
 * the whole list so the old row goes back to gray.
 */
package com.hq.liangduoduo.ui.home_page.adapter;

import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hq.liangduoduo.R;

import java.util.List;

/**
 * 公用适配器
 */
public class CommonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * -1 matches no adapter position, since positions start at 0, so every row is gray until a
     * position is set.
     */
    private int mPosition = -1;


    public CommonAdapter(int layoutResId) {
        super(layoutResId);
    }

    public CommonAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int position) {
        mPosition = position;
        Log.e("提单价的", "1");
        // The whole list is redrawn rather than one row, so the row that was highlighted before
        // also rebinds and turns gray.
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_name, item);

        // For example, after setmPosition(2) the third row is green and every other row is gray.
        if (helper.getAdapterPosition() == getmPosition()) {
            Log.e("提单价的", "2");
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(getContext().getResources().getColor
                    (R.color.color_green, null));
        } else {
            Log.e("提单价的", "3");
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(getContext().getResources().getColor
                    (R.color.text_color_gray, null));
        }
    }

}

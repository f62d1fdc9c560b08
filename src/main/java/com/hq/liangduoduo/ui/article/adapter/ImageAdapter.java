/*
 * Binds a list of image strings to rows, loading each one into its row's iv_img view through
 * GlideEngine.
 */
package com.hq.liangduoduo.ui.article.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.utils.GlideEngine;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int mPosition = 0;

    public ImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ImageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Stores the position and then forces a full rebind of every visible row, not just the changed
     * one.
     */
    public void getClickPosition(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The layout passed to the constructor must hold an ImageView with id iv_img for this cast
        // to succeed.
        GlideEngine.createGlideEngine().loadImage(getContext(), item, (ImageView) helper.getView(R.id.iv_img));
    }
}

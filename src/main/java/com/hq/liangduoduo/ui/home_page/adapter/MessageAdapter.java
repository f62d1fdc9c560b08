/*
 * Shows each message as a row with a portrait image, title, time and content, all read from the
 * message entry. The portrait is loaded through GlideEngine's portrait method into iv_img.
 */
package com.hq.liangduoduo.ui.home_page.adapter;

import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.models.MessageBean;
import com.hq.liangduoduo.utils.GlideEngine;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean.DataBean, BaseViewHolder> {

    private int mPosition = -1;

    public MessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MessageAdapter(int layoutResId, @Nullable List<MessageBean.DataBean> data) {
        super(layoutResId, data);
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int position) {
        mPosition = position;
        Log.e("提单价的", "1");
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.DataBean item) {

        // The image view is cast to ImageView, so the layout's iv_img must be an ImageView or
        // binding throws.
        GlideEngine.createGlideEngine().loadImagePortrait(getContext(), item.getHeadimg(), (ImageView) helper.getView(R.id.iv_img));

        helper.setText(R.id.tv_title, item.getTitle());
        // add_time is shown exactly as the entry holds it, with no formatting here.
        helper.setText(R.id.tv_time, item.getAdd_time());
        helper.setText(R.id.tv_content, item.getContent());
    }

}

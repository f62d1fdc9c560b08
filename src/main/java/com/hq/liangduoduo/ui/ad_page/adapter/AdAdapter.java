/*
 * Binds each AdBean.DataBean item to one row of the given layout. Each row gets the notice image,
 * loaded by Glide with rounded corners into iv_ad, plus the add time and notice title as text.
 */
package com.hq.liangduoduo.ui.ad_page.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.models.AdBean;

import java.util.List;

public class AdAdapter extends BaseQuickAdapter<AdBean.DataBean, BaseViewHolder> {
    /**
     * Starts at 0 until getClickPosition stores a new value.
     */
    private int mPosition = 0;

    public AdAdapter(int layoutResId) {
        super(layoutResId);
    }

    public AdAdapter(int layoutResId, List<AdBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Stores the position, then asks for a full refresh so that every visible row is bound again.
     */
    public void getClickPosition(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AdBean.DataBean item) {
        Glide.with(getContext())
                .load(item.getNotice_img())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                .into((ImageView) helper.getView(R.id.iv_ad));
        helper.setText(R.id.tv_time, item.getAdd_time());
        helper.setText(R.id.tv_content, item.getNotice_title());
    }
}

/*
 * Binds each SellBean.DataBean, a sale listing, to one row: cover, title, time with address,
 * attribute, unit price, total supply and distance. getClickPosition records a tapped position and
 * triggers a full redraw.
 */
package com.hq.liangduoduo.ui.home_detail_page.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.models.SellBean;

import java.util.List;

public class SellAdapter extends BaseQuickAdapter<SellBean.DataBean, BaseViewHolder> {
    //选中的位置
    private int mPosition = 0;

    public SellAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SellAdapter(int layoutResId, List<SellBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * 获取选中Item的position
     *
     * @param pos 位置
     */
    public void getClickPosition(int pos) {
        // Changing the position alone does not redraw anything; notifyDataSetChanged makes convert
        // run for every visible row.
        mPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SellBean.DataBean item) {
        Glide.with(getContext())
                .load(item.getCover())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                .into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getTitle());
        // The posting time and the address share one text view, separated by a tab character.
        helper.setText(R.id.tv_location, item.getAdd_time()+"\t"+item.getAddress_info());
        helper.setText(R.id.tv_type, item.getAttribute());
        // The price is shown per jin, so a price of "1.5" reads "1.5元/斤".
        helper.setText(R.id.tv_money, item.getPrice()+"元/斤");
        helper.setText(R.id.tv_num, "供应总量："+item.getSupply()+"吨");
        // A missing distance is not hidden but written as an empty string, which also clears any
        // text a recycled row still holds.
        if (item.getDistance()!=null) {
            helper.setText(R.id.tv_distance, item.getDistance());
        } else {
            helper.setText(R.id.tv_distance, "");
        }


    }


}

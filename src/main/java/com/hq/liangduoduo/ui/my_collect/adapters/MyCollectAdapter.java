/*
 * Shows collected supply listings in an edit-mode list whose rows can be checked for removal.
 * convertView fills one row from a DataBean, and the same checkbox serves as both the selection
 * box and the view the edit mode hides. getDeleteParams turns the items marked selected in
 * dataList into a comma-separated id string.
 */
package com.hq.liangduoduo.ui.my_collect.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.models.MyCollectBean;

import java.util.ArrayList;
import java.util.List;

import top.i97.editadapterlib.adapter.BaseQuickEditModeAdapter;

public class MyCollectAdapter extends BaseQuickEditModeAdapter<MyCollectBean.DataBean,BaseViewHolder> {

    /**
     * Replaced in the constructor by the list passed in, and getDeleteParams reads the selection
     * flags from it.
     */
    List<MyCollectBean.DataBean> dataList=new ArrayList<>();


    public MyCollectAdapter(int layoutResId, List<MyCollectBean.DataBean> data) {
        super(layoutResId, data);

        dataList=data;
    }



    @Override
    protected void convertView(BaseViewHolder helper, MyCollectBean.DataBean item) {

        // RoundedCorners rounds the cover image's corners with a radius of 8 pixels.
        Glide.with(getContext()).load(item.getCover()).apply(RequestOptions.bitmapTransform(new RoundedCorners(8))).into((ImageView) helper.getView(R.id.iv_img));

        helper.setText(R.id.tv_title,item.getTitle());

        // A tab separates the time the item was added from its address.
        helper.setText(R.id.tv_location,item.getAdd_time()+"\t"+item.getAddress_info());

        helper.setText(R.id.tv_type,item.getAttribute());

        helper.setText(R.id.tv_money,item.getPrice()+"元/斤");

        helper.setText(R.id.tv_num,"供应总量："+item.getSupply()+"吨");
    }

    @Override
    public CheckBox getCheckBox(BaseViewHolder helper) {
        return helper.getView(R.id.checkbox);
    }

    @Override
    public View getHideView(BaseViewHolder baseViewHolder) {
        return baseViewHolder.getView(R.id.checkbox);
    }

    @Override
    public String getDeleteParams() {

        String ids="";

        for (int i=0;i<dataList.size();i++){

            if (dataList.get(i).isSelected()==true){

                // Every id gets a trailing comma: if items with ids 3 and 7 are selected, the
                // result is "3,7,", and if none are selected it is an empty string.
                ids=ids+dataList.get(i).getId()+",";
            }
        }

        return ids;
    }

}

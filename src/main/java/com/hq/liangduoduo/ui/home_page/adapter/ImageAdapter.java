/*
 * Feeds a list of image address strings to a banner, one full-size ImageView per page, with Glide
 * loading each image. The holder type only keeps a reference to its ImageView so that onBindView
 * can load into it.
 */
package com.hq.liangduoduo.ui.home_page.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 图片适配器
 **/
public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {

    private Context context;

    public ImageAdapter(List<String> mDatas, Context context) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
        // This context, not the view's own, is the one Glide is tied to when loading in
        // onBindView.
        this.context = context;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the whole banner page and crops the image edges instead of leaving
        // empty bands.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {

        // Only the data string is used; position and size are ignored, so two pages with the same
        // string show the same image.
        Glide.with(context).load(data).into(holder.imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}

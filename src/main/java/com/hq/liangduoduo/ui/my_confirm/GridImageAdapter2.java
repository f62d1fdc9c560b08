/*
 * Grid adapter for a bounded set of picked images that adds an add tile while the list is below
 * its maximum. The position equal to the list size is the add tile, which calls
 * onAddPicClickListener; every other position shows a thumbnail with a delete button that removes
 * the item from the list in place. The list is held by reference, so the owning screen and this
 * adapter share it: removals here shrink the caller's list, and the caller must notify after it
 * adds to it.
 */
package com.hq.liangduoduo.ui.my_confirm;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hq.liangduoduo.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter2 extends RecyclerView.Adapter<GridImageAdapter2.ViewHolder> {
    /**
     * View type of the trailing add tile; both types inflate the same layout and differ only in
     * how they are bound.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound on the number of images; it stays 6 until setSelectMax changes it.
     */
    private int selectMax = 6;
    private Context context;

    private onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * 创建一个接口
     */
    public interface OnItemClickListener {
        /**
         *
         * @param position 点击item的位置
         * @param v 点击item上面的view，用于做Material Design打开效果
         */
        void onItemClick(int position, View v);
    }

    public GridImageAdapter2(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     *最大图片选择数量
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * 动态添加图片
     */
    public void setList(List<LocalMedia> list) {
        // Keeps the caller's list reference and does not notify, so callers call
        // notifyDataSetChanged afterwards.
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 2: zero images give 1 item (the add tile), one image gives 2, and
        // two images give 2 with no add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {//根据当前的position返回相应的类型
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//当RecyclerView需要一个新的ViewHolder的时候调用,创建新的View，被LayoutManager所用
        // Both view types use the same layout; viewType only matters when binding.
        View view = mInflater.inflate(R.layout.item_filter_image2,
                parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 判断是否是最后一个索引
     */
    private boolean isShowAddItem(int position) {
        int size = list.size();
        // True only while the list is below selectMax; when it is full, getItemCount leaves this
        // position out, so no position reaches it.
        return position == size;
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {//被RecyclerView.Adapter子类调用，用来显示对应位置的数据
        // 通过重写onBindViewHolder()可以根据类型来设置不同的内容
        int viewType = getItemViewType(position);//判断当前的item是是否是最后一个item（添加按钮）
        if (viewType == TYPE_CAMERA) {//是否显示添加图片的那个按钮
            viewHolder.mImg.setImageResource(R.drawable.ic_upload);//显示默认图
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();//接口点击事件
                }
            });

            viewHolder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time,
                    // because earlier deletions shift the later items.
                    int index = viewHolder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);//删除当前的图片
                        notifyItemRemoved(index);//刷新布局
                        // Example with selectMax 2: with two images and one deleted, the size
                        // becomes 1, so the add tile is inserted at position 1.
                        if (list.size() == selectMax - 1) notifyItemInserted(list.size());//删除前已选满，添加按钮重新出现
                        // Rebinds the items from index onward so their holders pick up their new
                        // positions.
                        notifyItemRangeChanged(index, list.size());//调节删除动画
                        Log.i("delete position:", index + "--->remove after:" + list.size());
                    }
                }
            });
            // The path uses the compressed file whenever compression ran, otherwise the crop
            // output, otherwise the original.
            LocalMedia media = list.get(position);
            int chooseModel = media.getChooseModel();
            String path = "";
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (media.isCompressed()) {
                // The size is logged in kilobytes with integer division, so files under 1024 bytes
                // show as 0k.
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                Log.i("Android Q特有地址::", media.getAndroidQToPath());
            }
            Log.i("原图地址::", media.getPath());

            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }

            // 图片
            if (chooseModel != PictureMimeType.ofAudio()) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(viewHolder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(viewHolder.mImg);
            }

            // The item click listener is attached only if it was set before binding; setting it
            // later affects only items bound afterwards.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }

    /**
     * 自定义【ViewHolder】的内部类
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout ll_del;

        ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
        }
    }

    private OnItemClickListener mItemClickListener;

    /**
     * Package-private, so only classes in this package can attach an item click listener.
     */
    void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}

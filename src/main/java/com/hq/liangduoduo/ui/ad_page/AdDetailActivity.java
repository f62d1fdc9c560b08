/*
 * Shows one notice. It reads an "id" extra, asks AdViewModel for that notice and, when the
 * LiveData emits, fills in the title, time and content and loads the image with Glide. Views are
 * bound through ButterKnife annotations, and the back icon simply finishes the screen.
 */
package com.hq.liangduoduo.ui.ad_page;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.BaseActivity;
import com.hq.liangduoduo.ui.ad_page.viewmodel.AdViewModel;

public class AdDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ad_title)
    TextView tvAdTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public int setView() {
        return R.layout.activity_ad_detail;
    }

    @Override
    public void initBasic(Bundle savedInstanceState) {
        tvTitle.setText("公告详情");
        AdViewModel mViewModel = new ViewModelProvider(this).get(AdViewModel.class);
        // The observer is tied to this activity's lifecycle, so updates stop after it is
        // destroyed; each emission overwrites all four views.
        mViewModel.getAdDetail(getIntent().getStringExtra("id")).observe(this, bean -> {
            tvAdTitle.setText(bean.getData().getNotice_title());
            tvTime.setText(bean.getData().getAdd_time());
            tvContent.setText(bean.getData().getNotice_content());
            Glide.with(this).load(bean.getData().getNotice_img()).into(ivImg);
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

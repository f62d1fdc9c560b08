/*
 * Shows one published supply article, chosen by the "id" and "type" intent extras, and lets its
 * owner open, close or delete it. initBasic asks ArticleViewModel for the article and fills the
 * views from each emitted value. The buttons call ViewModel actions, and each returned LiveData
 * goes through afterAction. afterAction posts a list-refresh event, then closes the screen after a
 * delete or requests the article again after an open or close.
 */
package com.hq.liangduoduo.ui.my_supply;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.BaseActivity;
import com.hq.liangduoduo.models.ArticleBean;
import com.hq.liangduoduo.models.EventBusBean;
import com.hq.liangduoduo.ui.article.viewmodel.ArticleViewModel;

import org.greenrobot.eventbus.EventBus;

public class MySupplyDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_open)
    TextView tvOpen;

    private ArticleViewModel mViewModel;
    /**
     * Read once in initBasic and reused for every ViewModel call; getStringExtra gives null when
     * an extra is absent.
     */
    private String article_id, article_type;

    @Override
    public int setView() {
        return R.layout.activity_my_supply_details;
    }

    @Override
    public void initBasic(Bundle savedInstanceState) {
        tvTitle.setText("信息详情");
        article_id = getIntent().getStringExtra("id");
        article_type = getIntent().getStringExtra("type");
        mViewModel = new ViewModelProvider(this).get(ArticleViewModel.class);
        mViewModel.getArticle(article_id, article_type).observe(this, bean -> init(bean.getData()));
    }

    @SuppressLint("SetTextI18n")
    private void init(ArticleBean.DataBean data) {
        tvArticleTitle.setText(data.getTitle());
        tvPrice.setText(data.getType_name() + "，货物总量：" + data.getSupply() + "吨");
        tvLocation.setText("起点：" + data.getStart_address_info() + "\n终点：" + data.getEnd_address_info());
        tvTime.setText(data.getAdd_time() + "发布");
        // Only status 1 counts as open. Status 1 shows the close button and hides the open button;
        // any other value, such as 0, does the reverse, so only one of the two buttons is ever
        // visible.
        boolean open = data.getStatus() == 1;
        tvState.setText(open ? "开放中" : "待开放");
        tvOpen.setVisibility(open ? View.GONE : View.VISIBLE);
        tvClose.setVisibility(open ? View.VISIBLE : View.GONE);
        Glide.with(this).load(data.getCover()).into(ivImg);
    }

    @OnClick({R.id.iv_back, R.id.tv_open, R.id.tv_close, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_open:
                // Opening and closing are not deletions, so afterAction is told to keep the screen
                // and reload.
                afterAction(mViewModel.changeState(article_id, article_type), false);
                break;
            case R.id.tv_close:
                afterAction(mViewModel.removeArticle(article_id, article_type), false);
                break;
            case R.id.tv_delete:
                afterAction(mViewModel.deleteArticle(article_id, article_type), true);
                break;
        }
    }

    /**
     * Runs the refresh steps when the action's result arrives. If the LiveData already has an
     * observer (for example, the ViewModel hands back the same instance on a repeat tap), no
     * second observer is added, so one result never triggers the refresh twice.
     */
    private <T> void afterAction(LiveData<T> result, boolean deleted) {
        if (result.hasObservers()) {
            return;
        }
        result.observe(this, bean -> {
            // Posted in both branches, so the supply list refreshes whether this screen closes or
            // stays.
            EventBus.getDefault().post(new EventBusBean.refreshSupplyList());
            if (deleted) {
                finish();
            } else {
                // The returned LiveData is not observed here; the new values reach init only if
                // getArticle emits into the LiveData observed in initBasic.
                mViewModel.getArticle(article_id, article_type);
            }
        });
    }
}

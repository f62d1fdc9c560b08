/*
 * Lists notices page by page under a pull-to-refresh layout, and tapping a row opens
 * AdDetailActivity with that row's id. The activity keeps the current page number. Refresh sets it
 * to 1, load-more increments it, and both then call AdViewModel.updateData. The single observer
 * registered in initBasic reads page when a result arrives to decide between replacing rows,
 * appending rows or undoing the increment.
 */
package com.hq.liangduoduo.ui.ad_page;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.BaseActivity;
import com.hq.liangduoduo.ui.ad_page.adapter.AdAdapter;
import com.hq.liangduoduo.ui.ad_page.viewmodel.AdViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class AdListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AdViewModel mViewModel;
    private AdAdapter adapter;
    /**
     * Page of the latest request, starting at 1; the observer reads it on arrival, so it must be
     * changed before updateData is called.
     */
    private int page = 1;

    @Override
    public int setView() {
        return R.layout.activity_ad_list;
    }

    @Override
    public void initBasic(Bundle savedInstanceState) {
        tvTitle.setText("公告");
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdAdapter(R.layout.item_ad_list);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Intent intent = new Intent(this, AdDetailActivity.class);
            intent.putExtra("id", adapter.getData().get(i).getId());
            startActivity(intent);
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);

        mViewModel = new ViewModelProvider(this).get(AdViewModel.class);
        mViewModel.getAd(page).observe(this, adBean -> {
            // Both indicators are stopped on every result, whichever gesture started the request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (adBean.getData() != null && adBean.getData().size() > 0) {
                if (page == 1) {
                    adapter.setList(adBean.getData());
                } else {
                    adapter.addData(adBean.getData());
                }
            } else if (page > 1) {
                // An empty later page means the list has ended, so the counter steps back: after
                // pages 1–3, load-more asks for 4, gets nothing and page returns to 3, so the next
                // load-more asks for 4 again.
                page--;
            } else {
                // An empty or null first page clears the adapter completely.
                adapter.setList(null);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh always restarts from the first page, and its result replaces the rows.
        page = 1;
        mViewModel.updateData(page);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        mViewModel.updateData(page);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

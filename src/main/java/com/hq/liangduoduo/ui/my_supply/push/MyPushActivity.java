/*
 * Shows a paged list of PullBean entries for the signed-in user, filtered by three status tabs,
 * with pull-to-refresh and load-more. Selecting a tab, a pull-down and an EventBus refresh event
 * all end in refreshLayout.autoRefresh, whose onRefresh resets page to 1, clears myDataList and
 * asks the view model to refetch, while onLoadMore only advances page. Every reply reaches the one
 * LiveData observer set up in initView, which stops the matching spinner, appends the entries and
 * steps page back when a later page is empty. page and status are shared by all these callbacks
 * and are read each time a request is built.
 */
package com.hq.liangduoduo.ui.my_supply.push;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.App;
import com.hq.liangduoduo.base.BaseActivity;
import com.hq.liangduoduo.models.EventBusBean;
import com.hq.liangduoduo.models.PullBean;
import com.hq.liangduoduo.ui.home_detail_page.adapter.PullAdapter;
import com.hq.liangduoduo.ui.my_supply.MySupplyDetailsActivity;
import com.hq.liangduoduo.ui.my_supply.viewmodels.MySupplyViewModels;
import com.hq.liangduoduo.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPushActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PullAdapter adapter;
    MySupplyViewModels mySupplyViewModels;
    /**
     * Backing list handed to PullAdapter and changed in place: it is cleared on refresh and
     * extended on each page, then the adapter is notified, so the adapter and the click handler
     * read the same list.
     */
    List<PullBean.DataBean> myDataList = new ArrayList<>();
    /**
     * 1-based page number sent with each request; after an empty later page it is stepped back, so
     * the next load-more asks for that same page number again.
     */
    private int page = 1;
    /**
     * Status filter sent to the server, "0", "1" or "2" from the selected tab; it starts at "0" to
     * match the first tab, which TabLayout selects when it is added, before the listener exists.
     */
    private String status = "0";

    @Override
    public void initBasic(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so refreshDat receives refreshSupplyList
        // events only while the activity is alive.
        EventBus.getDefault().register(this);
        tvTitle.setText("发货信息管理");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDat(EventBusBean.refreshSupplyList eventBusBean) {
        // autoRefresh runs the onRefresh callback set in initView, so an outside change reloads
        // page 1 with the current tab's status.
        refreshLayout.autoRefresh();
    }

    private void initView() {
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("开放中"));
        tabLayout.addTab(tabLayout.newTab().setText("待开放"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Ends any pull or load-more still in progress so the autoRefresh below can start
                // a new refresh.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The status is chosen by comparing the tab label, so these strings must match the
                // labels added above; selecting the third tab, for example, sets status to "2".
                if (tab.getText().toString().equals("全部")) {
                    status = "0";
                } else if (tab.getText().toString().equals("开放中")) {
                    status = "1";
                } else if (tab.getText().toString().equals("待开放")) {
                    status = "2";
                }
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PullAdapter(R.layout.item_pull_layout, myDataList);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Intent intent = new Intent(this, MySupplyDetailsActivity.class);
            intent.putExtra("id", myDataList.get(i).getId());
            intent.putExtra("type", "3");
            startActivity(intent);
        });
        // create() on the factory builds a new view model each time initView runs instead of
        // taking one kept in the activity's ViewModelStore.
        mySupplyViewModels = new ViewModelProvider.AndroidViewModelFactory(App.getInstance()).create(MySupplyViewModels.class);
        // This call sends the first request (status "0", page "1") and returns the LiveData that
        // every later upDateMyCargoArticleNet call also posts to, so this single observer handles
        // the first load, refreshes and load-more pages.
        mySupplyViewModels.getMyCargoArticleData(status, page + "").observe(this, pullBean -> {
            // page tells which spinner started the request: above 1 it was a load-more, otherwise
            // a refresh or the first load.
            if (page > 1) {

                refreshLayout.finishLoadMore();
            } else {

                refreshLayout.finishRefresh();
            }
            dismissLoadingProgress();
            if (pullBean.getData() == null || pullBean.getData().size() == 0) {
                // An empty later page marks the end of the data: page goes back, for example from
                // 3 to 2, so it again names the last page that held entries.
                if (page > 1) {
                    page--;
                    ToastUtil.show("没有更多了", 2000);
                } else {
                    // the list was cleared on refresh, show it empty
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Entries are appended; onRefresh already cleared the list before asking for page
                // 1, so page-1 results start a fresh list.
                myDataList.addAll(pullBean.getData());
                adapter.notifyDataSetChanged();
                if (page == 1)
                    rv.scrollToPosition(0);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is off while the list is cleared and the page-1 request is sent, then
                // turned back on within this same call.
                refreshLayout.setEnableLoadMore(false);
                showLoadingProgress();
                page = 1;
                myDataList.clear();
                adapter.notifyDataSetChanged();
                mySupplyViewModels.upDateMyCargoArticleNet(status, page + "");
                refreshLayout.setEnableLoadMore(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                showLoadingProgress();
                // page is advanced before the request; the observer undoes this if the page comes
                // back empty.
                page++;
                mySupplyViewModels.upDateMyCargoArticleNet(status, page + "");
            }
        });
    }

    @Override
    public int setView() {
        return R.layout.activity_my_supply;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Shows the user's browsing history as a paged list with pull-to-refresh, load-more and an edit
 * mode for deleting selected entries. initBasic hands myListData to the adapter and registers one
 * observer on the view model's page LiveData. Refresh and load-more only call upMyHistoryNet, and
 * their results come back through that same observer. The page field is shared between the
 * listener and the observer, and it decides whether a result replaces the list or is appended, and
 * which refresh indicator to stop. Edit mode turns refresh and load-more off and shows the bottom
 * bar with select-all and remove.
 */
package com.hq.liangduoduo.ui.my_history;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.App;
import com.hq.liangduoduo.base.BaseActivity;
import com.hq.liangduoduo.models.CommonBean;
import com.hq.liangduoduo.models.MyCollectBean;
import com.hq.liangduoduo.ui.my_history.adapters.MyHistoryAdapter;
import com.hq.liangduoduo.ui.my_history.viewmodels.MyHistoryViewModel;
import com.hq.liangduoduo.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import top.i97.editadapterlib.adapter.BaseQuickEditModeAdapter;

public class MyHistoryActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_remove)
    TextView tvRemove;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * The adapter is given this same list instance, so clearing or appending here changes what it
     * shows once notified, and its delete ids are read from it too.
     */
    private List<MyCollectBean.DataBean> myListData = new ArrayList<>();
    private MyHistoryAdapter adapter;
    private MyHistoryViewModel myHistoryViewModel;
    /**
     * The 1-based number of the last requested page: incremented before load-more, reset to 1 on
     * refresh, and rolled back when a later page comes back empty.
     */
    private int page = 1;

    @Override
    public int setView() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void initBasic(Bundle savedInstanceState) {
        tvTitle.setText("浏览历史");
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyHistoryAdapter(R.layout.item_my_collect, myListData);
        rv.setAdapter(adapter);
        showLoadingProgress();
        myHistoryViewModel = new ViewModelProvider.AndroidViewModelFactory(App.getInstance()).create(MyHistoryViewModel.class);
        // Requests the first page, and registers the only observer on the list LiveData; every
        // later page posted by upMyHistoryNet is delivered here.
        myHistoryViewModel.getMyHistoryData(page + "").observe(this, bean -> {
            // After a load-more page is above 1, so the footer stops; after the initial load or a
            // refresh the header stops.
            if (page > 1) {
                refresh.finishLoadMore();
            } else {
                refresh.finishRefresh();
            }
            dismissLoadingProgress();
            // An empty page past the first means no more data, so page is rolled back: if page 3
            // is empty it returns to 2, and the next load-more asks for 3 again. An empty first
            // page leaves the already cleared list empty.
            if (bean.getData() == null || bean.getData().size() == 0) {
                if (page > 1) {
                    page--;
                    ToastUtil.show("没有更多了", 2000);
                }
            } else {
                // Page 1 replaces the whole list and scrolls to the top; later pages are appended.
                if (page == 1) {
                    myListData.clear();
                    myListData.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                    rv.scrollToPosition(0);
                } else {
                    myListData.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                myHistoryViewModel.upMyHistoryNet(page + "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Old items are cleared at once, before the new first page arrives.
                myListData.clear();
                adapter.notifyDataSetChanged();
                myHistoryViewModel.upMyHistoryNet(page + "");
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_edit, R.id.cb_all, R.id.tv_remove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // The button's label doubles as the mode flag, so the texts set below must match
                // this comparison.
                if ("编辑".equals(tvEdit.getText().toString())) {
                    // Pull gestures are off while editing, so reloads cannot replace the rows
                    // while entries are being selected.
                    refresh.setEnableRefresh(false);
                    refresh.setEnableLoadMore(false);
                    adapter.changeMode(BaseQuickEditModeAdapter.EDIT_MODE);
                    tvEdit.setText("完成");
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    refresh.setEnableRefresh(true);
                    refresh.setEnableLoadMore(true);
                    adapter.changeMode(BaseQuickEditModeAdapter.NORMAL_MODE);
                    tvEdit.setText("编辑");
                    llBottom.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_all:
                if (cbAll.isChecked()) {
                    adapter.selectedAllItem();
                } else {
                    adapter.unSelectedAllItem();
                }
                break;
            case R.id.tv_remove:
                // Comma-joined ids of the selected items; an empty string means nothing is
                // selected and no request is sent.
                String delParams = adapter.getDeleteParams();
                if (delParams == null || delParams.equals("")) return;
                LiveData<CommonBean> deleted = myHistoryViewModel.getMyHistoryDelData(delParams);
                // getMyHistoryDelData returns the same LiveData on every call, so the observer is
                // attached only on the first delete and is reused afterwards. On code 200 the
                // selected rows are removed locally, and the server's message is shown in either
                // case.
                if (!deleted.hasObservers()) deleted.observe(this, bean -> {
                    if (bean.getCode() == 200) adapter.removeSelectedItem();
                    ToastUtil.show(bean.getMsg(), 2000);
                });
                break;
        }
    }
}

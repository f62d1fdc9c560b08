/*
 * Shows the user's paged list of collected items and lets them delete a selection. The activity
 * keeps a page counter and a list that the adapter renders. One observer on the view model's
 * collection LiveData is registered at setup. The refresh and load-more handlers only change the
 * page and ask the view model to fetch again, so the observer reads the page to decide whether to
 * replace or append. An edit mode, toggled from the title bar, disables pulling and shows a bottom
 * bar with select-all and remove, which sends the selected ids to the view model.
 */
package com.hq.liangduoduo.ui.my_collect;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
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
import com.hq.liangduoduo.ui.my_collect.adapters.MyCollectAdapter;
import com.hq.liangduoduo.ui.my_collect.model.MyCollectViewModel;
import com.hq.liangduoduo.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import top.i97.editadapterlib.adapter.BaseQuickEditModeAdapter;

public class MyCollectActivity extends BaseActivity {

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
     * One-based page of the latest request; the observer compares it to 1 to choose between
     * replacing and appending.
     */
    private int page=1;
    /**
     * The adapter is given this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<MyCollectBean.DataBean> myListData=new ArrayList();

    private MyCollectViewModel myCollectViewModel;



    private MyCollectAdapter adapter;


    @Override
    public int setView() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void initBasic(Bundle savedInstanceState) {
        tvTitle.setText("我的收藏");

        rv.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MyCollectAdapter(R.layout.item_my_collect,myListData);

        rv.setAdapter(adapter);

        showLoadingProgress();

        ViewModelProvider.AndroidViewModelFactory androidViewModelFactory=new ViewModelProvider.AndroidViewModelFactory(App.getInstance());
        myCollectViewModel=androidViewModelFactory.create(MyCollectViewModel.class);
        myCollectViewModel.getMyCollectionData(page+"").observe(this, new Observer<MyCollectBean>() {
            @Override
            public void onChanged(MyCollectBean bean) {

                // Closes whichever indicator started the request: load-more for pages above 1,
                // pull-to-refresh otherwise.
                if (page>1){
                    refresh.finishLoadMore();
                }else {
                    refresh.finishRefresh();
                }
                dismissLoadingProgress();

                // An empty page past the first means the end was reached; e.g. page goes from 3
                // back to 2, so the next load-more asks for page 3 again instead of skipping to 4.
                // An empty first page leaves the list as it is.
                if (bean.getData() == null || bean.getData().size() == 0) {
                    if (page > 1) {
                        page = page - 1;
                        ToastUtil.show("没有更多了", 2000);
                    }
                } else if (page == 1){
                    myListData.clear();
                    myListData.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                    rv.scrollToPosition(0);
                }else {
                    myListData.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                }

            }
        });

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page = page+1;
                myCollectViewModel.upMyCollectionNet(page+"");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request keeps the old items from showing while the first
                // page reloads.
                page=1;

                myListData.clear();
                adapter.notifyDataSetChanged();

                myCollectViewModel.upMyCollectionNet(page+"");
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_edit,R.id.cb_all,R.id.tv_remove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // The mode is read from the button's own label ("Edit" or "Done"), so that text is
                // the only record of which mode is active.
                String modeText = tvEdit.getText().toString();

                if ("编辑".equals(modeText)) {
                    // Pulling is turned off while editing so a refresh or load-more cannot change
                    // the list under a selection.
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
                // The checkbox has already toggled when the click arrives, so checked means select
                // every item.
                if (cbAll.isChecked()){
                    adapter.selectedAllItem();
                }else {
                    adapter.unSelectedAllItem();
                }
                break;

            case R.id.tv_remove:
                String ids = adapter.getDeleteParams();

                // Nothing selected yields no ids, so no request is made.
                if (ids == null || ids.equals("")) {
                    return;
                }

                LiveData<CommonBean> deleted = myCollectViewModel.getMyCollectionDelData(ids);
                // If the view model hands back a LiveData that already has an observer, no second
                // one is added, so one response is not handled twice.
                if (!deleted.hasObservers()) deleted.observe(this, commonBean -> {
                    // Only a 200 code removes the selected rows locally; the message is shown
                    // either way.
                    if (commonBean.getCode() == 200) adapter.removeSelectedItem();
                    ToastUtil.show(commonBean.getMsg(),2000);
                });

                break;
        }
    }
}

/*
 * Shows a pageable list of purchase requests that can be filtered by time, location and search
 * key, and opens an article screen for a tapped row. Filter changes come from the time popup, the
 * city popup's EventBus event, pull-to-refresh, load-more and a home-page refresh event; each one
 * edits the shared fields page, time_type, sort_type, lng, lat and searchKey and then calls
 * updateGetListData. Results are applied only by the observer set up in initBasic, which replaces
 * the list on page 1 and appends on later pages. EventBus is registered in initBasic and
 * unregistered in onDestroyView.
 */
package com.hq.liangduoduo.ui.home_detail_page;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.App;
import com.hq.liangduoduo.base.BaseFragment;
import com.hq.liangduoduo.models.EventBusBean;
import com.hq.liangduoduo.models.EventBusMsg;
import com.hq.liangduoduo.models.GetBean;
import com.hq.liangduoduo.ui.article.ArticleActivity;
import com.hq.liangduoduo.ui.home_detail_page.adapter.GetAdapter;
import com.hq.liangduoduo.ui.home_detail_page.viewmodels.GetFragmentModel;
import com.hq.liangduoduo.ui.home_page.HomeFragment;
import com.hq.liangduoduo.ui.home_page.adapter.CommonAdapter;
import com.hq.liangduoduo.ui.sell_page.adapter.FoodTypeAdapter;
import com.hq.liangduoduo.utils.PopupWindowUtils;
import com.hq.liangduoduo.view.AppBarStateChangeListener;
import com.hq.liangduoduo.view.PUW;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {


    @Override
    public int setView() {
        return R.layout.fragment_get;
    }

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_type_all)
    LinearLayout llTypeAll;

    /**
     * One-based page number; the observer steps it back when a later page comes back empty.
     */
    private int page = 1;
    private int time_type = 0;
    private String sort_type = "0";
    /**
     * Read from the "type" argument; it enables pull-to-refresh and load-more and decides whether
     * the old list is handed to App on a page-1 result.
     */
    private boolean is_near_list;
    private String food_id = null;
    private String lng = null;
    private String lat = null;
    private List<GetBean.DataBean> beanList;
    private GetAdapter adapter;
    private CommonAdapter sortAdapter;
    private CommonAdapter timeAdapter;
    private FoodTypeAdapter food_typeAdapter;
    private String searchKey;
    private GetFragmentModel mViewModel;

    private AppBarLayout appBarLayout;

    /**
     * The two arguments are stored under the keys "type" and "searchKey" that initBasic reads
     * back.
     */
    public static GetFragment newInstance(boolean is_near_list, String searchKey) {
        GetFragment fragment = new GetFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("type", is_near_list);
        bundle.putString("searchKey", searchKey);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initBasic(Bundle savedInstanceState) {
        // EventBus throws on registering the same subscriber twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mViewModel = new ViewModelProvider(this).get(GetFragmentModel.class);
        // appBarLayout stays null outside HomeFragment, and then the popups open without first
        // collapsing an app bar.
        if (getParentFragment() instanceof HomeFragment) {
            appBarLayout = ((HomeFragment) getParentFragment()).getAppBar();
        }
        if (getArguments() != null) {
            is_near_list = getArguments().getBoolean("type");
            searchKey = getArguments().getString("searchKey");
        }
        // initRv must run before the observer below, which uses adapter and refresh.
        initRv();
        // The filter bar is shown only when no search key was given.
        if (searchKey == null) {
            llTypeAll.setVisibility(View.VISIBLE);
        } else {
            llTypeAll.setVisibility(View.GONE);
        }
        initTimeData();
        // updateGetListData ignores any return value, so this observer is the only place in the
        // fragment that applies list results; it first ends any running refresh or load-more
        // animation.
        mViewModel.getGetList(String.valueOf(page), String.valueOf(time_type), sort_type, lng, lat, is_near_list, searchKey).observe(this, getBean -> {
            refresh.finishRefresh();
            refresh.finishLoadMore();
            if (getBean.getData() != null && getBean.getData().size() > 0) {
                // With data, page 1 replaces the list and later pages append. With no data on page
                // 3, page drops to 2 so the next load-more asks for page 3 again; no data on page
                // 1 clears the list.
                if (page == 1) {
                    //下拉刷新
                    if (is_near_list)
                        App.setGetBeans(adapter.getData());
                    adapter.setList(getBean.getData());
                } else {
                    adapter.addData(getBean.getData());
                }
            } else {
                if (page > 1) {
                    page--;//加载更多，没数据时
                } else {
                    adapter.setList(null);
                }
            }
        });
        // Fills App.carLocation, which the location click checks before it opens the city popup.
        mViewModel.getCity("car_region").observe(this, getCityBean -> App.carLocation = getCityBean.getData());
    }


    private void initRv() {
        // Both gestures are enabled only in near-list mode.
        refresh.setEnableRefresh(is_near_list);
        refresh.setEnableLoadMore(is_near_list);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GetAdapter(R.layout.item_get_layout);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The adapter's data is cast back to the bean list so position i picks the tapped
                // row's id; type "4" is passed to ArticleActivity with it.
                beanList = (List<GetBean.DataBean>) baseQuickAdapter.getData();
                Intent intent = new Intent(getContext(), ArticleActivity.class);
                intent.putExtra("id", beanList.get(i).getId());
                intent.putExtra("type", "4");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /*更新求购列表数据*/
    private void updateGetListData() {
        // Sends the current filter fields as strings; sort_type, lng, lat and searchKey may be
        // null after a reset. The city list is requested again as well.
        mViewModel.updateGetList(String.valueOf(page), String.valueOf(time_type), sort_type, lng, lat, is_near_list, searchKey);
        mViewModel.getCity("car_region");
    }


    /**
     * 从地图页面返回，重新加载第一页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLocationAuto(EventBusMsg.Choice_Location_From_Map locationFromMap) {
        page = 1;
        updateGetListData();
    }

    /**
     * 我要卖的选择求购信息位置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLocationAuto(EventBusMsg.Choice_Sell_Location msg) {
        // The event carries the class passed to iniCityPop, so picks made for other screens are
        // ignored here.
        if (msg.getaClass().equals(GetFragment.class)) {
            // A value such as "116.4,39.9" splits into lng "116.4" and lat "39.9"; an empty value
            // clears the location filter, and either way the list restarts at page 1.
            if (!msg.getGetLnglat().equals("")) {
                String[] loc = msg.getGetLnglat().split(",");
                lng = loc[0];
                lat = loc[1];
            } else {
                lng = lat = null;
            }
            page = 1;
            updateGetListData();
        }
    }

    /**
     * 信息按时间排序筛选
     */
    private void initTimeData() {
        // The adapter is created once, but the click listener is set on every call.
        if (timeAdapter == null)
            timeAdapter = new CommonAdapter(R.layout.item_pop, App.popTime);
        // The row position doubles as the time filter: picking the third row sets time_type to 2
        // and reloads from page 1.
        timeAdapter.setOnItemClickListener((adapter, view, position) -> {
            timeAdapter.setmPosition(position);
            time_type = position;
            page = 1;
            updateGetListData();
            PopupWindowUtils.getInstance().closePop();
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more asks for the next page; the observer undoes the increment if that page is
        // empty.
        page++;
        updateGetListData();
        refreshLayout.finishLoadMore();
    }

    @OnClick({R.id.ll_location, R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_location:
                // With no cities cached, the click only requests them and returns; a later click
                // opens the popup once the observer has filled App.carLocation.
                if (App.carLocation.size() == 0) {
                    mViewModel.getCity("car_region");
                    return;
                }
                // The app bar is collapsed with animation first, and the popup anchored to
                // llTypeAll opens only when the listener sees COLLAPSED; the listener then removes
                // itself so it acts once per click.
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false, true);
                    appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                        @Override
                        public void onStateChanged(AppBarLayout appBarLayout, State state) {
                            Log.d("STATE", state.name());
                            if (state == State.COLLAPSED) {
                                PUW.getInstance().iniCityPop(getActivity(), llTypeAll, App.carLocation, GetFragment.class);
                                appBarLayout.removeOnOffsetChangedListener(this);
                            }
                        }
                    });
                } else {
                    PUW.getInstance().iniCityPop(getActivity(), llTypeAll, App.carLocation, GetFragment.class);
                }
                break;
            case R.id.ll_time:
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false, true);
                    appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                        @Override
                        public void onStateChanged(AppBarLayout appBarLayout, State state) {
                            Log.d("STATE", state.name());
                            if (state == State.COLLAPSED) {
                                PUW.getInstance().initCommonPop(getActivity(), llTypeAll, timeAdapter);
                                appBarLayout.removeOnOffsetChangedListener(this);
                            }
                        }
                    });
                } else {
                    PUW.getInstance().initCommonPop(getActivity(), llTypeAll, timeAdapter);
                }
                break;
        }
    }


    /*下拉刷新，重置筛选条件*/
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-down resets every filter, setting sort_type to null rather than its starting "0",
        // and clears the search key before loading page 1.
        food_id = null;
        page = 1;
        time_type = 0;
        sort_type = null;
        lng = null;
        lat = null;
        searchKey = null;
        updateGetListData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrLoadMore(EventBusBean.RefreshHomePage r) {
        // A refresh event resets the filters the same way as onRefresh; any other event just moves
        // to the next page.
        if (r.isRefresh()) {
            food_id = null;
            page = 1;
            time_type = 0;
            sort_type = null;
            lng = null;
            lat = null;
            searchKey = null;
        } else {
            page++;
        }
        updateGetListData();
    }

}

/*
 * Shows buy posts in a list that can be filtered by food type, region, time and sort order.
 * Arguments choose whether pull gestures work ("type") and set an optional search key; with a key,
 * the filter bar is hidden. Filter state lives in fields, and every change resets or moves page
 * before updateBuyListData is called. The one observer set in initBasic replaces rows for page 1
 * and appends them otherwise. EventBus events from the map, the region popup and the home page
 * also trigger reloads, and filter popups wait until the parent's app bar has collapsed.
 */
package com.hq.liangduoduo.ui.home_detail_page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.App;
import com.hq.liangduoduo.base.BaseFragment;
import com.hq.liangduoduo.models.ChoiceCityBean;
import com.hq.liangduoduo.models.EventBusBean;
import com.hq.liangduoduo.models.EventBusMsg;
import com.hq.liangduoduo.models.FoodTypeBean;
import com.hq.liangduoduo.ui.article.ArticleActivity;
import com.hq.liangduoduo.ui.home_detail_page.adapter.BuyAdapter;
import com.hq.liangduoduo.ui.home_detail_page.viewmodels.BuyFragmentModel;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_type_all)
    LinearLayout llTypeAll;

    private BuyFragmentModel mViewModel;
    /**
     * Page of the latest request, starting at 1; the observer reads it on arrival to choose
     * between replacing and appending.
     */
    private int page = 1;
    private BuyAdapter adapter;
    /**
     * From the "type" argument. It enables pull gestures and makes each first page be copied into
     * App.setBuyBeans.
     */
    private boolean is_near_list;
    private CommonAdapter timeAdapter;
    private CommonAdapter sortAdapter;
    private FoodTypeAdapter food_typeAdapter;
    /**
     * Index of the picked time row, with 0 after a reset.
     */
    private int time_type = 0;
    /**
     * Index of the picked sort row as text; it starts as "0" and resetFilter sets it to null.
     */
    private String sort_type = "0";
    /**
     * Picked food type id, with null meaning no type filter.
     */
    private String food_id = null;
    private String searchKey = null;
    /**
     * lng and lat come from a "lng,lat" string in Choice_Sell_Location; null means no location
     * filter.
     */
    private String lng = null;
    private String lat = null;
    /**
     * Region tree for the location popup. It stays empty until getCity("buy_region") emits, and
     * the location button won't open the popup until then.
     */
    private List<ChoiceCityBean.DataBean> buyLocation = new ArrayList<>();
    private AppBarLayout appBarLayout;

    /**
     * The boolean goes under "type" and the key under "searchKey", the names initBasic reads back.
     */
    public static BuyFragment newInstance(boolean isNearList, String key) {
        BuyFragment fragment = new BuyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("type", isNearList);
        bundle.putString("searchKey", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_buy;
    }

    @Override
    public void initBasic(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice; onDestroyView unregisters, so
        // this pairs with it when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mViewModel = new ViewModelProvider(this).get(BuyFragmentModel.class);
        // The app bar exists only when the parent is a HomeFragment; otherwise it stays null and
        // popups open at once.
        if (getParentFragment() instanceof HomeFragment) {
            appBarLayout = ((HomeFragment) getParentFragment()).getAppBar();
        }

        if (getArguments() != null) {
            is_near_list = getArguments().getBoolean("type");
            searchKey = getArguments().getString("searchKey");
        }

        initRv();
        if (searchKey == null) {
            llTypeAll.setVisibility(View.VISIBLE);
        } else {
            llTypeAll.setVisibility(View.GONE);
        }

        // Registered once. Later calls to updateBuyListData send all current filters, and their
        // results are handled here.
        mViewModel.getBuyList(food_id, String.valueOf(page), String.valueOf(time_type), sort_type, lng, lat, is_near_list, searchKey).observe(this, buyBean -> {
            refresh.finishRefresh();
            refresh.finishLoadMore();
            if (buyBean.getData() != null && buyBean.getData().size() > 0) {
                if (page == 1) {
                    adapter.setList(buyBean.getData());
                    // Only the nearby list publishes its first page to the shared App copy.
                    if (is_near_list) {
                        App.setBuyBeans(adapter.getData());
                    }
                } else {
                    adapter.addData(buyBean.getData());
                }
            } else {
                // An empty later page undoes the increment so the next load-more asks for the same
                // page again; an empty first page clears the list.
                if (page > 1) {
                    page--;
                } else {
                    adapter.setList(null);
                }
            }
        });

        // Food types are cached in App and fetched only while the cache is empty; both paths end
        // in initTimeData so the popup adapters get built.
        if (App.foodTypeBeanList.size() == 0) {
            mViewModel.getFoodType().observe(this, foodTypeBean -> {
                App.foodTypeBeanList = foodTypeBean.getData();
                initTimeData();
            });
        } else {
            initTimeData();
        }

        // Every emission replaces the whole region tree.
        mViewModel.getCity("buy_region").observe(this, cityBeanList -> buyLocation = cityBeanList.getData());
    }

    private void initRv() {
        // Pull-to-refresh and load-more are enabled only for the nearby list.
        refresh.setEnableRefresh(is_near_list);
        refresh.setEnableLoadMore(is_near_list);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BuyAdapter(R.layout.item_sell_layout);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Intent intent = new Intent(getContext(), ArticleActivity.class);
            intent.putExtra("id", adapter.getItem(i).getId());
            intent.putExtra("type", "2");
            startActivity(intent);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLocationAuto(EventBusMsg.Choice_Location_From_Map from_map) {
        page = 1;
        updateBuyListData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLocationAuto(EventBusMsg.Choice_Sell_Location location) {
        if (location.getaClass().equals(BuyFragment.class)) {
            if (!location.getGetLnglat().equals("")) {
                String[] lnglat = location.getGetLnglat().split(",");
                lng = lnglat[0];
                lat = lnglat[1];
            } else {
                lat = null;
                lng = null;
            }
            page = 1;
            updateBuyListData();
        }
    }

    private void initTimeData() {
        // The adapters are built once, but the listeners below are set again on every call.
        if (timeAdapter == null) {
            timeAdapter = new CommonAdapter(R.layout.item_pop, App.popTime);
        }
        if (sortAdapter == null) {
            sortAdapter = new CommonAdapter(R.layout.item_pop, App.sortSell);
        }
        if (food_typeAdapter == null) {
            food_typeAdapter = new FoodTypeAdapter(R.layout.item_pop);
            // A leading entry with id "0" and name "全部" comes before the fetched types, so popup
            // row i maps to App.foodTypeBeanList entry i - 1.
            FoodTypeBean.DataBean dataBean = new FoodTypeBean.DataBean();
            dataBean.setId("0");
            dataBean.setType_name("全部");
            food_typeAdapter.addData(dataBean);
            food_typeAdapter.addData(App.foodTypeBeanList);
        }

        // Every pick records the row, restarts at page 1, reloads and closes the popup, so results
        // always replace the list.
        timeAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            timeAdapter.setmPosition(i);
            time_type = i;
            page = 1;
            updateBuyListData();
            PopupWindowUtils.getInstance().closePop();
        });
        sortAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            sortAdapter.setmPosition(i);
            // The row index is sent as text, so row 2 becomes "2".
            sort_type = i + "";
            page = 1;
            updateBuyListData();
            PopupWindowUtils.getInstance().closePop();
        });
        food_typeAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            food_typeAdapter.setmPosition(i);
            food_id = food_typeAdapter.getFood_id(i);
            page = 1;
            updateBuyListData();
            PopupWindowUtils.getInstance().closePop();
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The indicator is stopped here at once and again when the observer receives the page.
        page++;
        updateBuyListData();
        refreshLayout.finishLoadMore();
    }

    private void updateBuyListData() {
        // Sends every filter, including null ones, so the request always reflects the full current
        // state.
        mViewModel.updateBuyList(food_id, String.valueOf(page), String.valueOf(time_type), sort_type, lng, lat, is_near_list, searchKey);
    }

    //首页中先收起AppBar再弹出
    private void showPop(Runnable show) {
        // With an app bar, a one-shot listener waits for the animated collapse, runs the popup and
        // removes itself so later scrolls don't reopen it.
        if (appBarLayout != null) {
            appBarLayout.setExpanded(false, true);
            appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    if (state == State.COLLAPSED) {
                        show.run();
                        appBarLayout.removeOnOffsetChangedListener(this);
                    }
                }
            });
        } else {
            show.run();
        }
    }

    @OnClick({R.id.ll_product, R.id.ll_location, R.id.ll_time, R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_product:
                showPop(() -> PUW.getInstance().initCommonPop(getActivity(), llTypeAll, food_typeAdapter));
                break;
            case R.id.ll_location:
                // With no region data yet, the fetch is retried and the tap does nothing; the user
                // must tap again once data arrives.
                if (buyLocation.size() == 0) {
                    mViewModel.getCity("buy_region");
                    return;
                }
                showPop(() -> PUW.getInstance().iniCityPop(getActivity(), llTypeAll, buyLocation, BuyFragment.class));
                break;
            case R.id.ll_time:
                showPop(() -> PUW.getInstance().initCommonPop(getActivity(), llTypeAll, timeAdapter));
                break;
            case R.id.ll_more:
                showPop(() -> PUW.getInstance().initCommonPop(getActivity(), llTypeAll, sortAdapter));
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh drops every filter except the search key and reloads page 1.
        resetFilter();
        updateBuyListData();
    }

    //清空筛选条件（搜索关键字保留）
    private void resetFilter() {
        food_id = null;
        page = 1;
        time_type = 0;
        sort_type = null;
        lng = null;
        lat = null;
        // Setting -1 removes the highlighted row in each popup that has been built.
        if (timeAdapter != null) {
            timeAdapter.setmPosition(-1);
        }
        if (sortAdapter != null) {
            sortAdapter.setmPosition(-1);
        }
        if (food_typeAdapter != null) {
            food_typeAdapter.setmPosition(-1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrLoadMore(EventBusBean.RefreshHomePage refreshHomePage) {
        // A refresh request clears the filters; any other request moves to the next page with the
        // current filters.
        if (refreshHomePage.isRefresh()) {
            resetFilter();
        } else {
            page++;
        }
        updateBuyListData();
    }
}

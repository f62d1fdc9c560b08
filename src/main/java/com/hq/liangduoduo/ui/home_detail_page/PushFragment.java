/*
 * Shows a paged list of pull entries and lets the user filter it by food type, start area, end
 * area and sort order through popup lists. Filter state lives in this fragment's fields; each
 * click handler, EventBus subscriber and refresh callback rewrites some of those fields, resets or
 * advances page, and calls getPushListData to hand all of them to PushFragmentModel. The observer
 * set up in initBasic applies each result, replacing the list on page 1 and appending on later
 * pages. Food types and start and end areas are cached in static fields on App, so they are
 * fetched only while those caches are empty.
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
import com.hq.liangduoduo.models.FoodTypeBean;
import com.hq.liangduoduo.models.PullBean;
import com.hq.liangduoduo.ui.article.ArticleActivity;
import com.hq.liangduoduo.ui.home_detail_page.adapter.PullAdapter;
import com.hq.liangduoduo.ui.home_detail_page.viewmodels.PushFragmentModel;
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

/**
 * Registered on EventBus from initBasic until onDestroyView, so location choices and home-page
 * refresh events reach it only while its view exists.
 */
public class PushFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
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
    private PushFragmentModel mViewModel;

    /**
     * One-based page index: load-more increments it, every filter change or refresh resets it to
     * 1, and an empty later page steps it back.
     */
    private int page = 1;
    private String food_id = null;
    private int time_type = 0;
    /**
     * Holds the sort list position as a string, for example position 2 gives "2"; a
     * pull-to-refresh or a home refresh event sets it to null.
     */
    private String sort_type = "0";
    private String lng = null, end_lng = null;
    private String lat = null, end_lat = null;
    /**
     * Taken from the "type" argument; it switches pull-to-refresh and load-more on and decides
     * whether page-1 results are also passed to App.setPushBeans.
     */
    private boolean is_near_list;
    /**
     * When non-null, the filter bar llTypeAll is hidden, so the list shows results for this key
     * only until a refresh clears it.
     */
    private String searchKey;

    private CommonAdapter timeAdapter;
    private CommonAdapter sortAdapter;
    private FoodTypeAdapter food_typeAdapter;
    private PullAdapter adapter;
    private List<PullBean.DataBean> beanList;
    private AppBarLayout appBarLayout;


    /**
     * The two values travel as arguments under the keys "type" and "searchKey" and are read back
     * in initBasic.
     */
    public static PushFragment newInstance(boolean isNearList, String searchKey) {
        PushFragment fragment = new PushFragment();
        Bundle args = new Bundle();
        args.putBoolean("type", isNearList);
        args.putString("searchKey", searchKey);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int setView() {
        return R.layout.fragment_push;
    }

    @Override
    public void initBasic(Bundle savedInstanceState) {
        // The isRegistered check keeps a second call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mViewModel = new ViewModelProvider(this).get(PushFragmentModel.class);

        // The app bar is taken only when the parent is HomeFragment; with no app bar,
        // onViewClicked opens its popups at once instead of collapsing first.
        if (getParentFragment() instanceof HomeFragment) {
            appBarLayout = ((HomeFragment) (getParentFragment())).getAppBar();
        }

        if (getArguments() != null) {

            is_near_list = getArguments().getBoolean("type");
            searchKey = getArguments().getString("searchKey");

        }
        // initRv must run before the list observer is attached, since the observer writes into
        // adapter and the refresh layout.
        initRv();
        if (searchKey == null) {
            llTypeAll.setVisibility(View.VISIBLE);
        } else {
            llTypeAll.setVisibility(View.GONE);
        }
        // Every result finishes both the refresh and load-more indicators, whichever one started
        // the request, before the data is applied.
        mViewModel.getPushList(food_id, String.valueOf(page), sort_type, lng, lat, end_lng, end_lat, is_near_list, searchKey).observe(this, pullBean -> {
            refresh.finishRefresh();
            refresh.finishLoadMore();
            if (pullBean.getData() != null && pullBean.getData().size() > 0) {
                if (page == 1) {
                    if (is_near_list)
                        App.setPushBeans(adapter.getData());
                    adapter.setList(pullBean.getData());
                } else {
                    adapter.addData(pullBean.getData());
                }
            } else {
                // nothing returned: step back to the last loaded page, or clear the first one
                if (page > 1) {
                    page--;
                } else {
                    adapter.setList(null);
                }
            }
        });
        // Food types are loaded only once for the whole app; initTimeData waits for them because
        // the food-type adapter copies App.foodTypeBeanList when it is built.
        if (App.foodTypeBeanList.size() == 0) {
            mViewModel.getFoodType().observe(this, foodTypeBean -> {
                App.foodTypeBeanList = foodTypeBean.getData();
                initTimeData();
            });

        } else {
            initTimeData();
        }


        // Start and end areas are stored on App for the location popups; onViewClicked checks
        // these lists before opening a popup.
        mViewModel.getStartCity("cargo_region_start").observe(this, data -> {
            App.car_go_start_Location = data.getData();
        });

        mViewModel.getEndCity("cargo_region_end").observe(this, data -> {
            App.car_go_end_Location = data.getData();
        });


    }

    private void initRv() {
        // Refresh and load-more are enabled only for the near list; other lists show a single
        // page.
        refresh.setEnableRefresh(is_near_list);
        refresh.setEnableLoadMore(is_near_list);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PullAdapter(R.layout.item_pull_layout);

        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the clicked row from the adapter's current data, so the position lines up
                // with what is on screen after pages have been appended.
                beanList = (List<PullBean.DataBean>) adapter.getData();
                Intent intent = new Intent(getContext(), ArticleActivity.class);
                intent.putExtra("id", beanList.get(position).getId());
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void getPushListData() {
        // Sends every current filter with the page; the start and end areas are requested again on
        // each reload as well.
        mViewModel.updatePushList(food_id, String.valueOf(page), sort_type, lng, lat, end_lng, end_lat, is_near_list, searchKey);
        mViewModel.updateStartCity("cargo_region_start");
        mViewModel.updateEndCity("cargo_region_end");

    }

    /**
     * A location picked from the map only restarts at page 1 with the filters already stored; the
     * handler does not change any coordinates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLocationAuto(EventBusMsg.Choice_Location_From_Map from_map) {
        page = 1;
        getPushListData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLocationAuto(EventBusMsg.Choice_Sell_Location location) {
        // Only events whose getaClass is PushFragment.class are handled; the start-area popup
        // opened from this fragment is given PushFragment.class.
        if (location.getaClass().equals(PushFragment.class)) {
            // The value is "lng,lat", for example "116.4,39.9" gives lng "116.4" and lat "39.9";
            // an empty string clears both, removing the start-location filter.
            if (!location.getGetLnglat().equals("")) {
                String[] lnglat = location.getGetLnglat().split(",");
                lng = lnglat[0];
                lat = lnglat[1];
            } else {
                lat = null;
                lng = null;
            }
            page = 1;
            getPushListData();


        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLocationAuto2(EventBusMsg.Choice_End_Location end_location) {

        // Unlike the start-location handler, this one has no origin-class check, so every
        // Choice_End_Location event resets the end coordinates here.
        if (!end_location.getGetLnglat().equals("")) {
            String[] location = end_location.getGetLnglat().split(",");
            end_lng = location[0];
            end_lat = location[1];
        } else {
            end_lng = null;
            end_lat = null;
        }
        page = 1;
        getPushListData();
    }


    /**
     * Builds the three popup adapters only once, so their selected positions last across calls,
     * but it sets the click listeners again on every call.
     */
    private void initTimeData() {
        if (timeAdapter == null) {
            timeAdapter = new CommonAdapter(R.layout.item_pop, App.popTime);
        }
        if (sortAdapter == null) {
            sortAdapter = new CommonAdapter(R.layout.item_pop, App.sortPull);
        }
        if (food_typeAdapter == null) {
            food_typeAdapter = new FoodTypeAdapter(R.layout.item_pop);

            // A "全部" entry with id "0" goes first, so food list position 0 is this entry and
            // App.foodTypeBeanList starts at position 1.
            FoodTypeBean.DataBean bean = new FoodTypeBean.DataBean();
            bean.setId("0");
            bean.setType_name("全部");
            food_typeAdapter.addData(bean);
            food_typeAdapter.addData(App.foodTypeBeanList);
        }

        // Each popup click marks the row as selected, restarts at page 1, reloads and closes the
        // popup.
        timeAdapter.setOnItemClickListener((adapter, view, position) -> {
            timeAdapter.setmPosition(position);

            time_type = position;


            page = 1;
            getPushListData();
            PopupWindowUtils.getInstance().closePop();
        });
        sortAdapter.setOnItemClickListener((adapter, view, position) -> {
            sortAdapter.setmPosition(position);
            sort_type = position + "";
            page = 1;
            getPushListData();

            PopupWindowUtils.getInstance().closePop();
        });

        food_typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                food_typeAdapter.setmPosition(position);
                food_id = food_typeAdapter.getFood_id(position);
                page = 1;
                getPushListData();

                PopupWindowUtils.getInstance().closePop();
            }
        });


    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the next page; the observer steps page back again if that page comes back
        // empty.
        page++;
        getPushListData();
        refreshLayout.finishLoadMore();
    }


    @OnClick({R.id.ll_product, R.id.ll_location, R.id.ll_time, R.id.ll_more})

    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_product:
                // Inside HomeFragment the app bar is first collapsed with animation, and the popup
                // opens once the listener sees COLLAPSED; the listener then removes itself so the
                // popup opens once per click.
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false, true);
                    appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                        @Override
                        public void onStateChanged(AppBarLayout appBarLayout, State state) {
                            Log.d("STATE", state.name());
                            if (state == State.COLLAPSED) {
                                PUW.getInstance().initCommonPop(getActivity(), llTypeAll, food_typeAdapter);

                                appBarLayout.removeOnOffsetChangedListener(this);
                            }
                        }
                    });

                } else {
                    PUW.getInstance().initCommonPop(getActivity(), llTypeAll, food_typeAdapter);
                }

                break;
            case R.id.ll_location:
                // If the start areas are not loaded yet, this click only asks for them and shows
                // nothing, so the user must tap again once they arrive.
                if (App.car_go_start_Location.size() == 0) {
                    mViewModel.updateStartCity("cargo_region_start");
                    return;
                }
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false, true);
                    appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                        @Override
                        public void onStateChanged(AppBarLayout appBarLayout, State state) {
                            Log.d("STATE", state.name());
                            if (state == State.COLLAPSED) {
                                PUW.getInstance().iniCityPop(getActivity(), llTypeAll, App.car_go_start_Location, PushFragment.class);

                                appBarLayout.removeOnOffsetChangedListener(this);
                            }
                        }
                    });
                } else {
                    PUW.getInstance().iniCityPop(getActivity(), llTypeAll, App.car_go_start_Location, PushFragment.class);
                }


                break;
            // Despite the id, this view opens the end-area popup, and it waits in the same way
            // until the end areas are loaded.
            case R.id.ll_time:
                if (App.car_go_end_Location.size() == 0) {
                    mViewModel.updateEndCity("cargo_region_end");
                    return;
                }

                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false, true);
                    appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                        @Override
                        public void onStateChanged(AppBarLayout appBarLayout, State state) {
                            Log.d("STATE", state.name());
                            if (state == State.COLLAPSED) {
                                PUW.getInstance().iniCityPop2(getActivity(), llTypeAll, App.car_go_end_Location);

                                appBarLayout.removeOnOffsetChangedListener(this);
                            }
                        }
                    });
                } else {
                    PUW.getInstance().iniCityPop2(getActivity(), llTypeAll, App.car_go_end_Location);
                }
                break;
            // This view opens the sort popup, whose selection sets sort_type.
            case R.id.ll_more:
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false, true);
                    appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                        @Override
                        public void onStateChanged(AppBarLayout appBarLayout, State state) {
                            Log.d("STATE", state.name());
                            if (state == State.COLLAPSED) {
                                PUW.getInstance().initCommonPop(getActivity(), llTypeAll, sortAdapter);


                                appBarLayout.removeOnOffsetChangedListener(this);
                            }
                        }
                    });

                } else {
                    PUW.getInstance().initCommonPop(getActivity(), llTypeAll, sortAdapter);
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh clears every filter, including the search key and both coordinate pairs,
        // and reloads page 1.
        food_id = null;
        page = 1;
        time_type = 0;
        sort_type = null;
        lng = null;
        lat = null;
        searchKey = null;
        end_lng = null;
        end_lat = null;
        getPushListData();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrLoadMore(EventBusBean.RefreshHomePage refreshHomePage) {
        // A refresh event clears the same filters as onRefresh except the end coordinates, which
        // it keeps; any other event loads the next page.
        if (refreshHomePage.isRefresh()) {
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

        getPushListData();
    }

}

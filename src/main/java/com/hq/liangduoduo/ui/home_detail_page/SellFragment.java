/*
 * Shows a paged list of sell listings with a filter bar (food type, region, time, sort) and
 * fetches the data through SellFragmentModel. initBasic registers for EventBus, reads the
 * arguments, builds the list and observes the view model's LiveData. From then on, filter picks,
 * pull-to-refresh, load-more and EventBus messages change the shared query fields (page, food_id,
 * time_type, sort_type, lng, lat, searchKey) and call updateSellListData. The observer replaces
 * the list for page 1, appends for later pages, and steps page back when a later page comes back
 * empty. Inside a HomeFragment, each filter popup opens only after the parent app bar has
 * collapsed.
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
import com.hq.liangduoduo.models.SellBean;
import com.hq.liangduoduo.ui.article.ArticleActivity;
import com.hq.liangduoduo.ui.home_detail_page.adapter.SellAdapter;
import com.hq.liangduoduo.ui.home_detail_page.viewmodels.SellFragmentModel;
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
 * Acts as its own pull-to-refresh and load-more listener for the SmartRefreshLayout.
 */
public class SellFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    
    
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
    private SellFragmentModel mViewModel;
    /**
     * Page number, starting at 1, sent as a string; raised by load-more and reset to 1 by every
     * filter change.
     */
    private int page = 1;
    private SellAdapter adapter;
    private boolean is_near_list;
    private CommonAdapter timeAdapter;
    private CommonAdapter sortAdapter;
    private FoodTypeAdapter food_typeAdapter;
    /**
     * Row index picked in the App.popTime popup, sent as is.
     */
    private int time_type = 0;
    /**
     * Row index picked in the App.sortSell popup, kept as a string.
     */
    private String sort_type = "0";
    /**
     * Stays null until a food type row is picked; the added "all" row gives "0".
     */
    private String food_id = null;
    private String searchKey = null;
    /**
     * lng and lat are both set from a chosen location or both null when there is none.
     */
    private String lng = null;
    private String lat = null;
    /**
     * The adapter's data at the moment of the last item click.
     */
    private List<SellBean.DataBean> beanList;
    private AppBarLayout appBarLayout;
    
    /**
     * The keys "type" and "searchKey" must match the reads in initBasic.
     */
    public static SellFragment newInstance(boolean isNearList, String key) {
        SellFragment fragment = new SellFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("type",isNearList);
        bundle.putString("searchKey",key);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public int setView() {
        return R.layout.fragment_sell;
    }
    
    @Override
    public void initBasic(Bundle savedInstanceState) {
        // greenrobot EventBus throws if the same subscriber registers twice, so the check guards
        // against running initBasic again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Scoped to this fragment, so the model lives as long as the fragment does.
        mViewModel = new ViewModelProvider(this).get(SellFragmentModel.class);
        // appBarLayout stays null outside a HomeFragment, and onViewClicked then opens popups at
        // once.
        if (getParentFragment() instanceof HomeFragment){
            appBarLayout = ((HomeFragment) getParentFragment()).getAppBar();
        }
        
        if (getArguments() != null) {
            is_near_list = getArguments().getBoolean("type");
            searchKey = getArguments().getString("searchKey");
        }
        
        // Must run after the arguments are read, because initRv reads is_near_list. It must also
        // run before the observer below, which uses adapter.
        initRv();
        // A search (non-null key) hides the filter bar.
        if (searchKey == null) {
            llTypeAll.setVisibility(View.VISIBLE);
        }else {
            llTypeAll.setVisibility(View.GONE);
        }
        
        // The observer applies every response this LiveData delivers and reads the page field at
        // that time. Callers therefore set page before asking for new data.
        mViewModel.getSellList(food_id, String.valueOf(page), String.valueOf(time_type),sort_type, lng, lat, is_near_list,searchKey).observe(this, sellBean -> {
            refresh.finishRefresh();
            refresh.finishLoadMore();
            // Empty result: if page was 3, it goes back to 2, so the next load-more asks for 3
            // again. If page was 1, the list is cleared.
            if (sellBean.getData() != null && sellBean.getData().size() > 0) {
                if (page == 1) {
                    //判断是否是附近页面
                    if (is_near_list) {
                        // Runs before setList, so App receives the list the adapter held before
                        // this response.
                        App.setSellBeans(adapter.getData());
                    }
                    adapter.setList(sellBean.getData());
                }else {
                    adapter.addData(sellBean.getData());
                }
            }else{
                if (page > 1) {
                    page --;
                }else {
                    adapter.setList(null);
                }
            }
        
        });
        
        // Food types are cached app-wide and fetched only while the cache is empty. initTimeData
        // needs them to fill food_typeAdapter.
        if (App.foodTypeBeanList.size() == 0) {
            mViewModel.getFoodType().observe(
                    this,
                    foodTypeBean -> {
                        App.foodTypeBeanList = foodTypeBean.getData();
                        //初始化筛选栏Adapter
                        initTimeData();
                
                    });
        }else {
            //初始化筛选栏Adapter
            initTimeData();
        }
    
        // Caches the sell regions; clicking the location row needs this list to be non-empty.
        mViewModel.getCity("sell_region").observe(this, cityBeanList -> {
            App.sellLocation = cityBeanList.getData();
        });
    }
    
    private void initRv() {
        // Refresh and load-more gestures are active only on the nearby list.
        refresh.setEnableRefresh(is_near_list);
        refresh.setEnableLoadMore(is_near_list);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SellAdapter(R.layout.item_sell_layout);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Read at click time so the index also covers pages appended later.
                beanList = (List<SellBean.DataBean>) baseQuickAdapter.getData();
                Intent intent = new Intent(getContext(), ArticleActivity.class);
                intent.putExtra("id",beanList.get(i).getId());
                intent.putExtra("type","1");
                startActivity(intent);
            }
        });
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initBasic.
        EventBus.getDefault().unregister(this);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLocationAuto(EventBusMsg.Choice_Location_From_Map from_map){
        page = 1;
        updateSellListData();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLocationAuto(EventBusMsg.Choice_Sell_Location location){
        // Only messages tagged with SellFragment.class are handled here, the class this fragment
        // passes to iniCityPop. A value such as "120.1,30.2" gives lng "120.1" and lat "30.2"; an
        // empty string clears both.
        if (location.getaClass().equals(SellFragment.class)) {
            if (!location.getGetLnglat().equals("")) {
                String[] lnglat = location.getGetLnglat().split(",");
                lng = lnglat[0];
                lat = lnglat[1];
            }else {
                lat = null;
                lng = null;
            }
            page = 1;
            updateSellListData();
        }
    }
    
    /**
     * Builds each adapter only once (null checks) but sets the click listeners on every call.
     */
    private void initTimeData() {
    
        if (timeAdapter == null) {
            timeAdapter = new CommonAdapter(R.layout.item_pop, App.popTime);
        }
        if (sortAdapter == null) {
            sortAdapter = new CommonAdapter(R.layout.item_pop, App.sortSell);
        }
        if (food_typeAdapter == null) {
            food_typeAdapter = new FoodTypeAdapter(R.layout.item_pop);
            // Puts a "全部" row with id "0" at position 0, ahead of the fetched types.
            FoodTypeBean.DataBean dataBean = new FoodTypeBean.DataBean();
            dataBean.setId("0");
            dataBean.setType_name("全部");
            food_typeAdapter.addData(dataBean);
            food_typeAdapter.addData(App.foodTypeBeanList);
        }
    
        // Each pick stores the row index (the third row gives time_type 2), starts again from page
        // 1, requests the data and closes the popup.
        timeAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            timeAdapter.setmPosition(i);
            time_type = i;
            page=1;
            updateSellListData();
            PopupWindowUtils.getInstance().closePop();
        });
        sortAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            sortAdapter.setmPosition(i);
            sort_type = i+"";
            page=1;
            updateSellListData();
            PopupWindowUtils.getInstance().closePop();
        });
        food_typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                food_typeAdapter.setmPosition(i);
                food_id = food_typeAdapter.getFood_id(i);
                page=1;
                updateSellListData();
                PopupWindowUtils.getInstance().closePop();
            }
        });
        
    }
    
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request; the observer lowers it again if that page comes
        // back empty.
        page++;
        updateSellListData();
        // Stops the load-more indicator at once, without waiting for the response.
        refreshLayout.finishLoadMore();
    }
    
    /**
     * Every list request also asks for the sell regions again.
     */
    private void updateSellListData() {
        mViewModel.updateSellList(food_id, String.valueOf(page), String.valueOf(time_type),sort_type, lng, lat, is_near_list,searchKey);
        mViewModel.updateCity("sell_region");
    }
    
    @OnClick({R.id.ll_product, R.id.ll_location, R.id.ll_time, R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_product:
                // Collapses the app bar with animation and shows the popup only once the listener
                // sees COLLAPSED. The listener then removes itself, so each click shows the popup
                // at most once.
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false,true);
                    appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                        @Override
                        public void onStateChanged(AppBarLayout appBarLayout, State state) {
                            Log.d("STATE", state.name());
                            if (state == State.COLLAPSED){
                                PUW.getInstance().initCommonPop(getActivity(),llTypeAll,food_typeAdapter);
                                appBarLayout.removeOnOffsetChangedListener(this);
                            }
                            
                        }
                    });
                }else {
                    PUW.getInstance().initCommonPop(getActivity(),llTypeAll,food_typeAdapter);
                }
                
                break;
            case R.id.ll_location:
                // While no regions are loaded, this only asks for them and shows nothing; the user
                // has to click again.
                if (App.sellLocation.size() == 0) {
                    mViewModel.updateCity("sell_region");
                    return;
                }
    
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false,true);
                    appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                        @Override
                        public void onStateChanged(AppBarLayout appBarLayout, State state) {
                            Log.d("STATE", state.name());
                            if (state == State.COLLAPSED){
                                // Passing SellFragment.class matches the class check in
                                // setLocationAuto.
                                PUW.getInstance().iniCityPop(getActivity(),llTypeAll, App.sellLocation,SellFragment.class);
                                appBarLayout.removeOnOffsetChangedListener(this);
                            }
                
                        }
                    });
                }else {
                    PUW.getInstance().iniCityPop(getActivity(),llTypeAll, App.sellLocation,SellFragment.class);
                }
                
                break;
            case R.id.ll_time:
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false,true);
                    appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                        @Override
                        public void onStateChanged(AppBarLayout appBarLayout, State state) {
                            Log.d("STATE", state.name());
                            if (state == State.COLLAPSED){
                                PUW.getInstance().initCommonPop(getActivity(),llTypeAll,timeAdapter);
                                appBarLayout.removeOnOffsetChangedListener(this);
                            }
                
                        }
                    });
                }else {
                    PUW.getInstance().initCommonPop(getActivity(),llTypeAll,timeAdapter);
                }
                
                break;
            case R.id.ll_more:
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false,true);
                    appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                        @Override
                        public void onStateChanged(AppBarLayout appBarLayout, State state) {
                            Log.d("STATE", state.name());
                            if (state == State.COLLAPSED){
                                PUW.getInstance().initCommonPop(getActivity(),llTypeAll,sortAdapter);
                                appBarLayout.removeOnOffsetChangedListener(this);
                            }
                
                        }
                    });
                }else {
                    PUW.getInstance().initCommonPop(getActivity(),llTypeAll,sortAdapter);
                }
                
                break;
        }
    }
    
    /**
     * Clears every filter and the search key, sets sort_type to null, and reloads from page 1.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //重置参数
        food_id = null;
        page = 1;
        time_type = 0;
        sort_type = null;
        lng = null;
        lat = null;
        searchKey = null;
        updateSellListData();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrLoadMore(EventBusBean.RefreshHomePage refreshHomePage){
        // A refresh event resets the same fields as onRefresh; any other event moves to the next
        // page.
        if (refreshHomePage.isRefresh()) {
            //重置参数
            food_id = null;
            page = 1;
            time_type = 0;
            sort_type = null;
            lng = null;
            lat = null;
            searchKey = null;
        }else {
            page ++;
        }
        
        updateSellListData();
    }
}

/*
 * Builds the home screen: a four-column menu grid, an image banner, a vertically scrolling notice
 * line, an ad image, and a tabbed pager of four listing pages. initBasic wires these up in order.
 * It registers with EventBus, sets up the menu grid and refresh listeners, then observes
 * HomeViewModel, which fills menu, banner, notices and ad whenever home data arrives. EventBus
 * subscribers update the address label and the stored address and home coordinates;
 * SellFragmentModel sends those stored home_lat and home_lng with listing requests.
 * Pull-to-refresh and load-more do no loading here and only broadcast a RefreshHomePage event
 * carrying true or false.
 */
package com.hq.liangduoduo.ui.home_page;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cc.ibooker.ztextviewlib.AutoVerticalScrollTextView;
import cc.ibooker.ztextviewlib.AutoVerticalScrollTextViewUtil;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hq.liangduoduo.MainActivity;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.App;
import com.hq.liangduoduo.base.BaseFragment;
import com.hq.liangduoduo.models.EventBusBean;
import com.hq.liangduoduo.models.EventBusMsg;
import com.hq.liangduoduo.models.homePageBean;
import com.hq.liangduoduo.ui.ad_page.AdListActivity;
import com.hq.liangduoduo.ui.home_detail_page.BuyFragment;
import com.hq.liangduoduo.ui.home_detail_page.GetFragment;
import com.hq.liangduoduo.ui.home_detail_page.PushFragment;
import com.hq.liangduoduo.ui.home_detail_page.SellFragment;
import com.hq.liangduoduo.ui.home_page.adapter.HorizontalAdapter;
import com.hq.liangduoduo.ui.home_page.adapter.ImageAdapter;
import com.hq.liangduoduo.ui.home_page.adapter.MenuAdapter;
import com.hq.liangduoduo.ui.home_page.viewmodels.HomeViewModel;
import com.hq.liangduoduo.ui.login_page.LoginActivity;
import com.hq.liangduoduo.ui.map_page.MapActivity;
import com.hq.liangduoduo.ui.map_page.model.MapDetailBean;
import com.hq.liangduoduo.ui.my_assets.RechargeActivity1;
import com.hq.liangduoduo.ui.search_history.SearchHistoryActivity;
import com.hq.liangduoduo.ui.sell_page.BuyActivity;
import com.hq.liangduoduo.ui.sell_page.GetActivity;
import com.hq.liangduoduo.ui.sell_page.PushActivity;
import com.hq.liangduoduo.ui.sell_page.SellActivity;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Obtained straight from the factory's create, so each run of initBasic builds a new
     * HomeViewModel rather than fetching a retained one.
     */
    private HomeViewModel mViewModel;
    /**
     * Created in initHrv, which runs before the home data observer is registered, because the
     * observer writes the menu list into it.
     */
    private MenuAdapter menuAdapter;


    @BindView(R.id.tv_ad)
    AutoVerticalScrollTextView tvNeedToKnow;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.ll_map)
    LinearLayout llMap;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.horizontalRv)
    RecyclerView horizontalRv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int setView() {
        return R.layout.home_fragment;
    }

    /**
     * Page fragments indexed by pager position; entry i here must match entry i of titles.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private HorizontalAdapter horizontalAdapter;
    /**
     * Scroll helper for the notice line, replaced each time home data arrives; onDestroyView stops
     * it if it is still running.
     */
    private AutoVerticalScrollTextViewUtil aUtil;


    @Override
    public void initBasic(Bundle savedInstanceState) {
        //注册EVentBus
        EventBus.getDefault().register(this);
        // The register above must be paired with the unregister in onDestroyView; EventBus throws
        // if the same subscriber registers twice, so initBasic must not run again without a
        // destroy in between.
        initHrv();

        //使用AndroidViewMode+
        mViewModel = new ViewModelProvider.AndroidViewModelFactory(App.getInstance()).create(HomeViewModel.class);

        // Observed with the fragment as lifecycle owner; every emission resets the menu list,
        // rebuilds the banner and notice helpers, and reloads the ad.
        mViewModel.getHomeData().observe(this, bean -> {
            menuAdapter.setList(bean.getData().getMenu_list());
            initBanner(bean.getData().getBanner_list());
            initNotice(bean.getData().getNotice_list());

            //广告
            if (getActivity() != null)
                Glide.with(getActivity()).load(bean.getData().getAd_info().getAd_image()).into(ivAd);

            // Reassigned on each emission; tapping the ad opens RechargeActivity1.
            ivAd.setOnClickListener(view -> {
                Intent intent = new Intent(getContext(), RechargeActivity1.class);
                startActivity(intent);
            });
        });


        // The order of these four titles must follow the order of mFragments below, since
        // getPageTitle and getItem use the same position.
        titles.add("供应信息");
        titles.add("求购信息");
        titles.add("拉货信息");
        titles.add("发货信息");
        mFragments.add(SellFragment.newInstance(false, null));
        mFragments.add(BuyFragment.newInstance(false, null));
        mFragments.add(GetFragment.newInstance(false, null));
        mFragments.add(PushFragment.newInstance(false, null));
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED; the
        // other pages are held at STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance, so the same fragment objects are reused whenever
                // the adapter asks for a page.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });


        // An empty stored address shows a prompt to set the location manually instead.
        tvAddress.setText(SpUtils.decodeString("address").equals("") ? "无法获取定位，请手动定位" : SpUtils.decodeString("address"));

        // Tabs take their labels from getPageTitle, so this must follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0, false);
        // With four pages and a limit of 4, every page stays attached: from page 0, pages 1 to 3
        // all fall within the limit, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(4);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG", "onResume()+");
    }

    private void initNotice(List<homePageBean.DataBean.NoticeListBean> data) {
        // This local list shadows the titles field used for the tab labels.
        ArrayList<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            titles.add(data.get(i).getNotice_title());
        }

        // A new helper is built on each home data emission, with a duration of 3000 ms.
        aUtil = new AutoVerticalScrollTextViewUtil(tvNeedToKnow, titles);
        aUtil.setDuration(3000)
                .start();

        aUtil.setOnMyClickListener((position, msg) -> {
            // 每条消息的点击事件
            if (aUtil.getIsRunning()) {
                aUtil.stop();
            } else {
                aUtil.start();
            }
        });
        aUtil.setOnMyClickListener((position, msg) -> {
            Intent intent = new Intent(getActivity(), AdListActivity.class);
            startActivity(intent);
        });
    }

    private void initBanner(List<homePageBean.DataBean.BannerListBean> data) {
        // Only the image URLs are taken from the banner entries and handed to ImageAdapter.
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            imageUrls.add(data.get(i).getBanner_img());
        }
        ImageAdapter adapter = new ImageAdapter(imageUrls, getActivity());
        // The lifecycle observer ties the banner's running state to this fragment's lifecycle.
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(adapter)
                .setIndicator(new CircleIndicator(getActivity()), true);
        banner.setOnBannerListener((data1, position) -> {
        });
    }


    private void initHrv() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // Four columns; the first four menu positions map to the publish screens in the click
        // handler below.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        rvMenu.setLayoutManager(manager);
        menuAdapter = new MenuAdapter(R.layout.item_menu_layout);

        rvMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Both location permissions are requested on every tap, and granted is true only when
            // all of them are granted.
            new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
                if (granted) {
                    ((MainActivity)getActivity()).location();
                    // The host is cast to MainActivity to start locating before this check. An
                    // empty stored uid sends the user to login instead of a publish screen;
                    // positions above 3 do nothing.
                    if (!SpUtils.decodeString("uid").equals("")){
                        switch (position) {
                            case 0:
                                Intent intent = new Intent(getActivity(), SellActivity.class);
                                startActivity(intent);
                                break;
                            case 1:
                                Intent intent1 = new Intent(getActivity(), BuyActivity.class);
                                startActivity(intent1);
                                break;
                            case 2:
                                Intent intent2 = new Intent(getActivity(), GetActivity.class);
                                startActivity(intent2);
                                break;
                            case 3:
                                Intent intent3 = new Intent(getActivity(), PushActivity.class);
                                startActivity(intent3);
                                break;
                        }
                    }else {
                        Intent intentLogin = new Intent(getContext(), LoginActivity.class);
                        startActivity(intentLogin);
                    }
                } else {
                    // Shown when either location permission is refused; no screen is opened.
                    ToastUtil.getInstance().showShortToast("发布文章 需要开启定位并打开应用定位权限");
                }
            });


        });
    }

    /**
     * Persists the picked place. The name becomes the stored address shown at startup. Latitude
     * and longitude are stored as strings built by appending an empty string, and are read back
     * later as home_lat and home_lng.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLocationName(MapDetailBean bean) {
        tvAddress.setText(bean.getName());
        SpUtils.encode("address", bean.getName());
        SpUtils.encode("home_lat", bean.getLatitude() + "");
        SpUtils.encode("home_lng", bean.getLongitude() + "");
    }


    /**
     * Only the label changes here; nothing is stored, so the next startup still shows the
     * previously stored address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//订阅模式
    public void setName(EventBusBean.SetMapName event) {
        tvAddress.setText(event.getName());
    }

    /**
     * Like setName, this updates only the label and stores nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLocationAuto(EventBusMsg.Choice_Location_From_Map2 event) {
        tvAddress.setText(event.getAddress());
    }

    @Override
    public void onDestroyView() {

        // The notice scroll is stopped only if a helper was built and is running, since home data
        // may never have arrived.
        if (aUtil != null && aUtil.getIsRunning())
            aUtil.stop();//注销
        //解注册EVentBus
        EventBus.getDefault().unregister(this);
        // EventBus is unregistered above, matching the register in initBasic, before super tears
        // down the view.
        super.onDestroyView();
    }


    @OnClick({R.id.ll_search, R.id.ll_ad, R.id.ll_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Intent intent1 = new Intent(getActivity(), SearchHistoryActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_ad:
                Intent intent = new Intent(getActivity(), AdListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_map:
                // Locating starts only when permission is granted and the fragment is attached.
                // The map opens under the same condition; otherwise the toast is shown, including
                // when permission was granted but the activity is gone.
                new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
                    if (granted) {
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).location();
                        }
                    }


                    if (granted && getActivity() != null) {
                        Intent intent2 = new Intent(getActivity(), MapActivity.class);
                        startActivity(intent2);

                    } else {
                        ToastUtil.getInstance().showShortToast("使用定位功能 需要开启定位并打开应用定位权限");
                    }


                });
                break;

        }
    }


    /**
     * @return 正在使用的AppBarLayout
     */
    public AppBarLayout getAppBar() {
        // Falls back to a direct view lookup when the bound field is null.
        if (appBar == null)
            appBar = (AppBarLayout) findViewById(R.id.appBar);
        return appBar;
    }


    /**
     * 上拉加载 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // true marks a refresh. The spinner is closed immediately, without waiting for any work
        // the event triggers.
        EventBus.getDefault().post(new EventBusBean.RefreshHomePage(true));
        refresh.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // false marks a load-more; the footer is closed immediately in the same way.
        EventBus.getDefault().post(new EventBusBean.RefreshHomePage(false));
        refresh.finishLoadMore();

    }

}

/*
 * Hosts four bottom tabs in one container and switches between them by hiding and showing, so each
 * tab's fragment is created once and then kept. Fragments are tagged by index, which lets a
 * recreated activity take back the ones the FragmentManager restored instead of adding copies. The
 * selected tab is saved in the instance state and reselected on recreation. At startup it asks for
 * location permission and, if granted, runs a single Baidu location fix. The listener for that fix
 * stops the client, stores the coordinates and address through SpUtils, and posts EventBus events
 * so other screens reload.
 */
package com.hq.liangduoduo;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.hq.liangduoduo.base.BaseActivity;
import com.hq.liangduoduo.models.EventBusMsg;
import com.hq.liangduoduo.ui.home_page.HomeFragment;
import com.hq.liangduoduo.ui.home_page.MessageFragment;
import com.hq.liangduoduo.ui.home_page.MineFragment;
import com.hq.liangduoduo.ui.home_page.NearByFragment;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页面：底部四个标签 首页 / 附近 / 消息 / 我的，启动时自动定位
 */
public class MainActivity extends BaseActivity {

    /**
     * Fragment i is tagged TAG_TAB + i, for example "main_tab_2" for messages; the same tag is
     * used both to add the fragment and to find it again.
     */
    private static final String TAG_TAB = "main_tab_";

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_near)
    RadioButton rbNear;
    @BindView(R.id.rb_message)
    RadioButton rbMessage;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;

    /**
     * Index 0 is home, 1 nearby, 2 messages and 3 mine, matching createFragment and the radio
     * listener; a slot stays null until its tab is first shown or a restored fragment is found.
     */
    private final Fragment[] mFragments = new Fragment[4];
    /**
     * -1 means no tab is shown yet, so the first showTab call is never skipped by its same-tab
     * check.
     */
    private int currentTab = -1;

    /**
     * Built on the first location() call and reused by later calls.
     */
    private LocationClient mLocationClient = null;
    private final MyLocationListener myListener = new MyLocationListener();

    @Override
    public int setView() {
        return R.layout.activity_main;
    }

    @Override
    public void initBasic(Bundle savedInstanceState) {
        //页面重建时取回已添加的Fragment
        FragmentManager fm = getSupportFragmentManager();
        // On a fresh launch every lookup returns null; after recreation this picks up the
        // fragments already restored, so showTab shows them instead of adding duplicates.
        for (int i = 0; i < mFragments.length; i++) {
            mFragments[i] = fm.findFragmentByTag(TAG_TAB + i);
        }

        int tab = savedInstanceState == null ? 0 : savedInstanceState.getInt("current_tab", 0);
        // The radio is checked before the listener is attached, so this does not trigger showTab;
        // showTab is called directly on the next line.
        checkTab(tab);
        showTab(tab);
        // Reselecting the current tab does nothing, because showTab returns early when index
        // equals currentTab.
        rgTab.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_home) {
                showTab(0);
            } else if (checkedId == R.id.rb_near) {
                showTab(1);
            } else if (checkedId == R.id.rb_message) {
                showTab(2);
            } else if (checkedId == R.id.rb_mine) {
                showTab(3);
            }
        });

        //申请定位权限，同意后自动定位
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        location();
                    } else {
                        ToastUtil.getInstance().showShortToast("使用定位功能 需要开启定位并打开应用定位权限");
                    }
                }, throwable -> {
                });
    }

    /**
     * Any index other than 1 to 3, for example 0 or 7, checks the home button.
     */
    private void checkTab(int index) {
        switch (index) {
            case 1:
                rbNear.setChecked(true);
                break;
            case 2:
                rbMessage.setChecked(true);
                break;
            case 3:
                rbMine.setChecked(true);
                break;
            default:
                rbHome.setChecked(true);
                break;
        }
    }

    /**
     * Uses the same fallback as checkTab, so an out-of-range index builds the home fragment.
     */
    private Fragment createFragment(int index) {
        switch (index) {
            case 1:
                return NearByFragment.newInstance();
            case 2:
                return MessageFragment.newInstance();
            case 3:
                return MineFragment.newInstance();
            default:
                return HomeFragment.newInstance();
        }
    }

    /**
     * 显示第 index 个标签页，隐藏其他页
     */
    public void showTab(int index) {
        // An out-of-range index or the tab already shown returns without starting a transaction.
        if (index < 0 || index >= mFragments.length || index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every other fragment that exists is hidden, so only the chosen one is visible.
        for (int i = 0; i < mFragments.length; i++) {
            if (i != index && mFragments[i] != null) {
                transaction.hide(mFragments[i]);
            }
        }
        // On the first visit the fragment is added with its tag so a recreated activity can find
        // it.
        if (mFragments[index] == null) {
            mFragments[index] = createFragment(index);
            transaction.add(R.id.fl_container, mFragments[index], TAG_TAB + index);
        } else {
            transaction.show(mFragments[index]);
        }
        // Commits even after the state has been saved, without throwing; in that case the change
        // can be lost on recreation.
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores 0 if no tab was shown yet, so a restore never receives -1.
        outState.putInt("current_tab", Math.max(currentTab, 0));
    }

    /** 定位一次：保存 home_lat / home_lng / address，首页显示地址、各列表重新加载 */
    public void location() {
        // The client, listener and options are set up only once; later calls just start the client
        // again.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getApplicationContext());
            mLocationClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setIsNeedAddress(true);
            // Requests coordinates in Baidu's bd09ll system.
            option.setCoorType("bd09ll");
            mLocationClient.setLocOption(option);
        }
        // The listener stops the client on its first result, so each call yields a single fix.
        mLocationClient.start();
    }

    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The client is stopped before any checks, so a rejected result also ends this
            // location attempt.
            stopLocation();
            //定位失败时百度返回 4.9E-324
            if (location == null || location.getLatitude() == Double.MIN_VALUE) return;
            // The coordinates are stored as decimal strings, for example 31.23 becomes "31.23".
            SpUtils.encode("home_lat", location.getLatitude() + "");
            SpUtils.encode("home_lng", location.getLongitude() + "");
            // Uses the city when the full address is empty. If both are empty, no address is
            // stored and no name event is posted, but the reload event below is still sent.
            String address = TextUtils.isEmpty(location.getAddrStr()) ? location.getCity() : location.getAddrStr();
            if (!TextUtils.isEmpty(address)) {
                SpUtils.encode("address", address);
                EventBus.getDefault().post(new EventBusMsg.Choice_Location_From_Map2(address));
            }
            EventBus.getDefault().post(new EventBusMsg.Choice_Location_From_Map());
        }
    }

    private void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy so the client is not left running after the activity is
        // gone.
        stopLocation();
        super.onDestroy();
    }
}

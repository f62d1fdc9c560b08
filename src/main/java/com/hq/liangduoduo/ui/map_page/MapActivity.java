/*
 * Lets the user pick a location on a Baidu map and hands the choice back to the caller. initMap
 * starts a one-shot location fix and creates the reverse geocoder, initPop builds two lists
 * (nearby places and search suggestions), and initSearch connects the search box and bottom sheet
 * to suggestion search. When the first fix arrives, the camera moves there and initMarker adds a
 * centre marker and a camera listener. Each time the camera settles, the marker is recentred and,
 * while isMapMove is true, a reverse geocode refills the place list. Confirming posts the selected
 * place name with the map centre over EventBus and stores the centre through SpUtils.
 */
package com.hq.liangduoduo.ui.map_page;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.BaseActivity;
import com.hq.liangduoduo.ui.home_page.adapter.MapAddressAdapter;
import com.hq.liangduoduo.ui.home_page.adapter.SearchHistoryAdapter;
import com.hq.liangduoduo.ui.map_page.model.MapDetailBean;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图定位 选择地址设置
 */
public class MapActivity extends BaseActivity implements OnGetGeoCoderResultListener {


    @BindView(R.id.mapView)
    TextureMapView mapView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_locate)
    LinearLayout llLocate;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.rv_map)
    RecyclerView rvMap;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.layout_map)
    RelativeLayout layoutMap;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    /**
     * Taken from mapView in initMap and set to null in onDestroy.
     */
    private BaiduMap mBaiduMap;

    /**
     * Created in initMap and stopped by the listener once the first usable fix has been handled.
     */
    private LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();

    /**
     * Controls the llSearch bottom sheet, which is expanded when the search box gets focus or is
     * clicked.
     */
    private BottomSheetBehavior<LinearLayout> behavior;
    //地址联想检索
    private SuggestionSearch mSuggestionSearch;
    //定位当前城市
    private String defaultCity = "沈阳";
    /**
     * Holds the places returned by reverse geocoding; tempPosition indexes into its data.
     */
    private MapAddressAdapter mapAddressAdapter;
    /**
     * Stays null until the first location fix runs initMarker.
     */
    private Marker marker;
    /**
     * Null until the first fix; the locate button animates the camera to it.
     */
    private LatLng myLatLng;
    /**
     * Index of the selected place row, read when the user confirms; reset to 0 whenever a new list
     * arrives or a suggestion is chosen.
     */
    private int tempPosition = 0;
    SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Gates the reverse geocode in onMapStatusChangeFinish. It is set false after a place row is
     * picked so the camera settling on that place keeps the current list and selection. A touch,
     * the locate button or a suggestion pick sets it back to true.
     */
    private boolean isMapMove = true;

    @Override
    public int setView() {
        return R.layout.activity_map;
    }

    @Override
    public void initBasic(Bundle savedInstanceState) {
        // initPop creates searchHistoryAdapter, which the suggestion listener registered in
        // initSearch later fills.
        initMap();
        initPop();
        initSearch();
    }

    private void initMap() {
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mapView.showZoomControls(false);
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(
                LocationClientOption.LocationMode.Hight_Accuracy);
        //需要地址信息
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        // The fix is fed to the map as it is, with no coordinate conversion in this class.
        option.setCoorType("gcj02");   //设置返回的定位结果坐标系
        option.setNeedNewVersionRgc(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        //获取地址相关的服务
        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(this);
    }

    private void initSearch() {
        Log.e("MAP", "initSearch");
        behavior = BottomSheetBehavior.from(llSearch);
        mSuggestionSearch = SuggestionSearch.newInstance();
        // The click listener below also expands the sheet, covering a field that already has
        // focus, where no focus change fires.
        etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        etSearch.setOnClickListener(v -> {
            if (behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        // Any suggestion result swaps the views: suggestions become visible and the place list is
        // hidden.
        mSuggestionSearch.setOnGetSuggestionResultListener(result -> {
            rvSearch.setVisibility(View.VISIBLE);
            rvMap.setVisibility(View.GONE);
            searchHistoryAdapter.setList(result.getAllSuggestions());
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text queries suggestions within defaultCity. Empty text, including the
                // setText("") calls in the row handlers, restores the place list.
                if (s.length() != 0) {
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                            .city(defaultCity)
                            .keyword(etSearch.getText().toString()));
                } else {
                    rvSearch.setVisibility(View.GONE);
                    rvMap.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void initPop() {
        Log.e("MAP", "initPop");
        rvSearch.setVisibility(View.GONE);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        searchHistoryAdapter = new SearchHistoryAdapter(R.layout.item_search_history);
        rvSearch.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A suggestion with an empty address acts as a keyword only: its key is put into the
            // box, and the text watcher runs a new suggestion search for it.
            if (searchHistoryAdapter.getData().get(position).getAddress().equals("")) {
                etSearch.setText(searchHistoryAdapter.getData().get(position).getKey());
            } else {
                // Selects the first row and enables reverse geocoding, so places around the chosen
                // point load when the camera settles there.
                mapAddressAdapter.getClickPosition(0);
                tempPosition = 0;
                isMapMove = true;
                LatLng latLng = new LatLng(searchHistoryAdapter.getData().get(position).pt.latitude, searchHistoryAdapter.getData().get(position).pt.longitude);
                if (marker != null) marker.setPosition(latLng);
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.animateMapStatus(mapStatusUpdate);
                // Clearing the box takes the empty-text branch of the watcher, which shows the
                // place list again.
                etSearch.setText("");
                hideboard(this, etSearch);
            }
        });
        mapAddressAdapter = new MapAddressAdapter(R.layout.item_map_address);
        rvMap.setLayoutManager(new LinearLayoutManager(this));
        rvMap.setAdapter(mapAddressAdapter);
        mapAddressAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows with an empty address are ignored.
            if (mapAddressAdapter.getData().get(position).getAddress().equals("")) {
                return;
            }
            // Moving to the chosen place must not requery, or the new list would replace the
            // selection held in tempPosition.
            isMapMove = false;
            mapAddressAdapter.getClickPosition(position);
            LatLng latLng = new LatLng(mapAddressAdapter.getData().get(position).location.latitude, mapAddressAdapter.getData().get(position).location.longitude);
            marker.setPosition(latLng);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
            etSearch.setText("");
            tempPosition = position;
            hideboard(this, etSearch);
        });
    }

    GeoCoder mCoder;

    @OnClick({R.id.ll_locate, R.id.btn_sure, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_locate:
                // Re-enables reverse geocoding so the places around the current position are
                // reloaded after the move.
                isMapMove = true;
                // 移动到当前定位位置
                MapStatus.Builder builder1 = new MapStatus.Builder();
                builder1.target(myLatLng).zoom(20.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
                MapStatusUpdate mapStatusUpdate1 = MapStatusUpdateFactory.newLatLng(myLatLng);
                mBaiduMap.animateMapStatus(mapStatusUpdate1);
                break;
            case R.id.btn_sure:
                // The name comes from the row at tempPosition, but the coordinates come from the
                // current map centre, not from the row. After a row pick the camera is animated to
                // that row, so the two normally match. The centre is also stored as strings under
                // "home_lat" and "home_lng".
                if (mapAddressAdapter.getData().size() != 0) {
                    EventBus.getDefault().post(new MapDetailBean(mapAddressAdapter.getData().get(tempPosition).name, "" + mBaiduMap.getMapStatus().bound.getCenter().latitude, "" + mBaiduMap.getMapStatus().bound.getCenter().longitude));
                    SpUtils.encode("home_lat", "" + mBaiduMap.getMapStatus().bound.getCenter().latitude);
                    SpUtils.encode("home_lng", "" + mBaiduMap.getMapStatus().bound.getCenter().longitude);
                    finish();
                } else {
                    ToastUtil.getInstance().showShortToast("请选择位置");
                }
                break;
            case R.id.btn_finish:
                finish();
                break;
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On an error the list keeps its previous rows. On success the list is replaced and the
        // first row becomes the selection.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            mapAddressAdapter.setList(result.getPoiList());
            tempPosition = 0;
            mapAddressAdapter.getClickPosition(0);
        }
    }

    /**
     * Handles only the first non-null fix: it centres the map at zoom 20, sets up the marker and
     * then stops the client, so later camera moves come from the user.
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 构造定位数据
            if (location != null && mapView != null) {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 方向信息
                        .direction(location.getDirection())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();
                mBaiduMap.setMyLocationData(locData);
                // Later suggestion searches are scoped to this city instead of the initial "沈阳".
                defaultCity = location.getCity();
                myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder;
                // 移动到当前定位位置
                builder = new MapStatus.Builder();
                builder.target(myLatLng).zoom(20.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // This also registers the camera listener, so no reverse geocode runs before the
                // first fix. Because isMapMove starts true, the camera settling at the fix loads
                // the first place list.
                initMarker();
                mLocationClient.stop();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops location, turns off the location layer, destroys the map view and releases the
        // geocoder and suggestion search before clearing the map reference.
        super.onDestroy();
        //停止定位
        mLocationClient.stop();
        //关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);

        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        mCoder.destroy();
        mSuggestionSearch.destroy(); // 释放检索对象
        mBaiduMap = null;
    }

    /**
     * Adds the draggable marker at the current map centre and keeps it on the centre each time the
     * camera stops moving.
     */
    private void initMarker() {
        //在地图中心添加标记覆盖物
        MarkerOptions option = new MarkerOptions()
                .position(mBaiduMap.getMapStatus().bound.getCenter())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.maker))
                .zIndex(9).draggable(true);
        //在地图上添加Marker，并显示
        marker = (Marker) mBaiduMap.addOverlay(option);
        // Any touch on the map counts as a user move, so dragging after a row pick turns reverse
        // geocoding back on.
        mBaiduMap.setOnMapTouchListener(event -> isMapMove = true);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Fires when the camera settles after a drag, a locate or an animation to a chosen
            // point.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                rvSearch.setVisibility(View.GONE);
                rvMap.setVisibility(View.VISIBLE);
                // The marker follows the camera centre and is not moved by the drag handle alone.
                marker.setPosition(mapStatus.bound.getCenter());
                if (isMapMove) {
                    // Asks for up to 15 places within 500 m of the centre using the new geocoding
                    // version. The result arrives in onGetReverseGeoCodeResult.
                    mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.bound.getCenter())
                            .newVersion(1).pageSize(15)
                            .radius(500));
                }
            }
        });
    }
}

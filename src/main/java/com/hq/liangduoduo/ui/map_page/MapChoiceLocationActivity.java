/*
 * Lets the user pick a location on a Baidu map and hands it back to the launching screen. Startup
 * builds the suggestion search sheet and the nearby-address list, starts the location client,
 * places a marker at the map centre and hooks the map listeners. The marker follows the map
 * centre. When a map move finishes and isMapMove is set, the centre is reverse geocoded, and the
 * resulting POI list replaces the address list. Typing requests suggestions in the current city,
 * and picking one recentres the map. Confirming puts the selected name and the centre coordinates
 * on the result intent and finishes with RESULT_OK.
 */
package com.hq.liangduoduo.ui.map_page;

import android.content.Intent;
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
import com.google.gson.Gson;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.BaseActivity;
import com.hq.liangduoduo.ui.home_page.adapter.MapAddressAdapter;
import com.hq.liangduoduo.ui.home_page.adapter.SearchHistoryAdapter;
import com.hq.liangduoduo.utils.ToastUtil;

public class MapChoiceLocationActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    private LocationClient mLocationClient = null;

    private MyLocationListener myListener = new MyLocationListener();

    /**
     * City used for suggestion requests; each successful location fix overwrites it with the fix's
     * city.
     */
    private String defaultCity = "沈阳";

    private MapAddressAdapter mapAddressAdapter;

    /**
     * Index into the address list that the confirm button reads the name from; it is reset to 0
     * whenever the list is refilled or a suggestion is picked.
     */
    private int tempPosition = 0;

    /**
     * Decides whether a finished map move triggers a reverse geocode. Touch, the locate button and
     * suggestion picks set it true; tapping an address sets it false so that centring on that
     * address keeps the list that contains it.
     */
    private boolean isMapMove = true;


    @BindView(R.id.mapView)
    TextureMapView mapView;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    private BottomSheetBehavior<LinearLayout> behavior;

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

    private BaiduMap mBaiduMap;

    private Marker marker;

    SearchHistoryAdapter searchHistoryAdapter;
    GeoCoder mCoder;

    private SuggestionSearch mSuggestionSearch;

    private LatLng myLatLng;

    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;

    /**
     * location() assigns mBaiduMap, so it must run before initMarker and initMarkerListener, which
     * dereference it.
     */
    @Override
    public void initBasic(Bundle savedInstanceState) {
        initSearch();
        initRecycler();
        location();
        initMarker();
        initMarkerListener();
    }

    private void initSearch() {
        initPop();
        // The search sheet expands whenever the field gains focus or is clicked while not already
        // expanded.
        behavior = BottomSheetBehavior.from(llSearch);
        mSuggestionSearch = SuggestionSearch.newInstance();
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

        // Any suggestion result swaps the visible list from nearby addresses to suggestions.
        mSuggestionSearch.setOnGetSuggestionResultListener(res -> {
            rvSearch.setVisibility(View.VISIBLE);
            rvMap.setVisibility(View.GONE);
            searchHistoryAdapter.setList(res.getAllSuggestions());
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
                // An empty field restores the address list without sending a request; any other
                // edit requests suggestions for the full current text within defaultCity.
                if (s.length() == 0) {
                    rvSearch.setVisibility(View.GONE);
                    rvMap.setVisibility(View.VISIBLE);
                } else {
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).city(defaultCity)
                            .keyword(etSearch.getText().toString()));
                }
            }
        });
    }

    private void initPop() {
        rvSearch.setVisibility(View.GONE);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        searchHistoryAdapter = new SearchHistoryAdapter(R.layout.item_search_history);
        rvSearch.setAdapter(searchHistoryAdapter);

        searchHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A suggestion with an empty address is treated as a keyword: its key is written into
            // the field, and the text watcher then requests a fresh round of suggestions for it.
            if (searchHistoryAdapter.getData().get(position).getAddress().equals("")) {
                etSearch.setText(searchHistoryAdapter.getData().get(position).getKey());
            } else {
                mapAddressAdapter.getClickPosition(0);
                tempPosition = 0;
                // Set true so that when the animation finishes, the new centre is reverse geocoded
                // and the address list is refreshed around the chosen point.
                isMapMove = true;
                LatLng latLng = new LatLng(searchHistoryAdapter.getData().get(position).pt.latitude,
                        searchHistoryAdapter.getData().get(position).pt.longitude);
                marker.setPosition(latLng);
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.animateMapStatus(update);
                // Clearing the field fires the watcher with length 0, which hides the suggestions
                // and shows the address list again.
                etSearch.setText("");
                hideboard(this, etSearch);
            }
        });
    }

    private void initRecycler() {
        mapAddressAdapter = new MapAddressAdapter(R.layout.item_map_address);
        rvMap.setLayoutManager(new LinearLayoutManager(this));
        rvMap.setAdapter(mapAddressAdapter);

        mapAddressAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Entries with an empty address cannot be selected.
            if (mapAddressAdapter.getData().get(position).getAddress().equals("")) {
                return;
            }
            // Without this, the finished animation would reverse geocode again, replace the list
            // and reset the selection to the first entry.
            isMapMove = false;
            mapAddressAdapter.getClickPosition(position);
            LatLng latLng = new LatLng(mapAddressAdapter.getData().get(position).location.latitude, mapAddressAdapter.getData().get(position).location.longitude);
            marker.setPosition(latLng);
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
            mBaiduMap.animateMapStatus(update);
            etSearch.setText("");
            // Records the chosen row so that confirming returns this entry's name.
            tempPosition = position;
            hideboard(this, etSearch);
        });
    }

    private void initMarkerListener() {
        // Any touch on the map re-enables reverse geocoding for the next finished move.
        mBaiduMap.setOnMapTouchListener(event -> isMapMove = true);

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {
            }

            @Override
            public void onMapStatusChange(MapStatus status) {
            }

            // On every finished move, the marker snaps to the new centre. Only when isMapMove is
            // set does the centre get reverse geocoded, asking for up to 15 POIs within 500 m in
            // the new-version format.
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                rvSearch.setVisibility(View.GONE);
                rvMap.setVisibility(View.VISIBLE);
                marker.setPosition(status.bound.getCenter());
                if (isMapMove) {
                    mCoder.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(status.bound.getCenter())
                            .newVersion(1)
                            .pageSize(15)
                            .radius(500));
                }
            }
        });
    }

    private void initMarker() {
        // The marker starts at the current map centre, is drawn above overlays with a lower
        // z-index and is draggable.
        MarkerOptions markerOptions = new MarkerOptions().position(mBaiduMap.getMapStatus().bound.getCenter()).icon(BitmapDescriptorFactory.fromResource(R.drawable.maker))
                .zIndex(9).draggable(true);
        //插入坐标点
        marker = (Marker) (mBaiduMap.addOverlay(markerOptions));

        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(mBaiduMap.getMapStatus().bound.getCenter());
        mBaiduMap.animateMapStatus(update);
    }


    @OnClick({R.id.ll_locate, R.id.btn_finish, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_locate:
                isMapMove = true;
                MapStatus.Builder builder = new MapStatus.Builder();
                // The first animation zooms to level 20 on the last fix, and the second recentres
                // on the same point. Because isMapMove is true, the area around the fix gets
                // geocoded.
                builder.target(myLatLng).zoom(20.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(myLatLng);
                mBaiduMap.animateMapStatus(update);
                break;
            case R.id.btn_finish:
                finish();
                break;
            case R.id.btn_sure:
                // An empty list shows a prompt instead of returning. Otherwise the name comes from
                // the row at tempPosition, while lat/lng come from the map centre, which the
                // marker also tracks.
                if (mapAddressAdapter.getData().size() != 0) {
                    // The launching intent is reused as the result, so any extras it arrived with
                    // go back alongside name, lat and lng.
                    Intent intent = getIntent();
                    intent.putExtra("name", mapAddressAdapter.getData().get(tempPosition).name);
                    intent.putExtra("lat", mBaiduMap.getMapStatus().bound.getCenter().latitude);
                    intent.putExtra("lng", mBaiduMap.getMapStatus().bound.getCenter().longitude);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.getInstance().showShortToast("请选择位置");
                }
                break;
        }
    }

    //地图初始化
    private void location() {
        mBaiduMap = mapView.getMap();
        if (mBaiduMap == null) return;
        //开启定位
        mBaiduMap.setMyLocationEnabled(true);
        //隐藏缩放按钮
        mapView.showZoomControls(false);
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getApplicationContext());
        }
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        // Requests high-accuracy fixes with address, location description and POI list, in gcj02
        // coordinates.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        // 可选，设置是否需要地址描述
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setCoorType("gcj02");
        option.setNeedNewVersionRgc(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        // Geocode results are delivered to this activity's onGetReverseGeoCodeResult.
        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(this);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Null or failed results leave the current list and selection unchanged.
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            Log.e("百度_POI", new Gson().toJson(reverseGeoCodeResult.getPoiList()));
            // A new list always resets the selection to its first entry, both in tempPosition and
            // in the adapter's highlighted row.
            mapAddressAdapter.setList(reverseGeoCodeResult.getPoiList());
            tempPosition = 0;
            mapAddressAdapter.getClickPosition(0);
        }
    }

    /**
     * Each valid fix updates the search city and myLatLng, centres the map at zoom 20 and feeds
     * the location layer. The resulting finished move reverse geocodes the area only if isMapMove
     * is set at that moment.
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //定位失败时百度返回 4.9E-324
            if (location == null || mapView == null || location.getLatitude() == Double.MIN_VALUE) {
                return;
            }
            defaultCity = location.getCity();
            myLatLng = new LatLng(location.getLatitude(), location.getLongitude());

            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(myLatLng).zoom(20.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            // The accuracy radius, heading and coordinates from the fix drive the my-location
            // overlay.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(locData);
        }
    }

    @Override
    protected void onResume() {
        // The map view is forwarded the activity's resume and pause so it follows the activity
        // lifecycle.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        //退出时销毁定位
        mLocationClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        // With mapView set to null, location callbacks that arrive after destruction return early
        // through the null check in onReceiveLocation.
        mapView = null;
        // Releases the geocoder and the suggestion search that were created during setup.
        mCoder.destroy();
        mSuggestionSearch.destroy();
        super.onDestroy();
    }

    @Override
    public int setView() {
        // Layout inflated by BaseActivity, which must contain every view bound above.
        return R.layout.activity_map;
    }
}

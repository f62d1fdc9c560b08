/*
 * Loads transport listings, food types and separate start and end city choices, publishing each
 * through its own LiveData owned by the ViewModel. Every public getter starts a request and
 * returns the same LiveData each time. The update methods rerun the same private requests, so
 * results reach observers that are already attached. Start and end cities use two LiveData
 * objects, so the two pickers do not overwrite each other even though both call the same endpoint.
 * From a response, only code 200 is posted. A failed listing posts an empty PullBean, and other
 * failures show a toast.
 */
package com.hq.liangduoduo.ui.home_detail_page.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hq.liangduoduo.api.Url;
import com.hq.liangduoduo.models.ChoiceCityBean;
import com.hq.liangduoduo.models.FoodTypeBean;
import com.hq.liangduoduo.models.PullBean;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.RxHttp;
import rxhttp.wrapper.cahce.CacheMode;

public class PushFragmentModel extends ViewModel {
    private MutableLiveData<PullBean> pullBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<FoodTypeBean> foodTypeBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ChoiceCityBean> startcityBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ChoiceCityBean> endcityBeanMutableLiveData = new MutableLiveData<>();

    public LiveData<PullBean> getPushList(String type, String page, String sort,String startlon,String startlat,String endLon,String endLat, boolean near,String key) {

        // Starts the fetch and then returns the LiveData it will fill.
        getPush(type, page, sort,startlon,startlat,endLon,endLat,near,key);
        return pullBeanMutableLiveData;
    }
    public void updatePushList(String type, String page, String sort,String startlon,String startlat,String endLon,String endLat, boolean near,String key) {

        getPush(type, page, sort,startlon,startlat,endLon,endLat,near,key);
    }

    private void getPush(String type, String page, String sort,String startlon,String startlat,String endLon,String endLat, boolean near,String key) {
        // The near flag picks the nearby endpoint. In that mode lng/lat become the saved home
        // coordinates and the start and end points go to the xl fields; otherwise lng/lat carry
        // the start point and the xl fields are null. end_lng/end_lat are sent in both modes.
        RxHttp.postForm(near ? Url.pullNearInto : Url.pullList)
                .add("page", page)
                .add("search_key", key)
                .add("type", type)
                .add("sort", sort)
                .add("end_lng", endLon)
                .add("end_lat", endLat)
                .add("home_lng", SpUtils.decodeString("home_lng"))
                .add("home_lat", SpUtils.decodeString("home_lat"))
                .add("lng", near ? SpUtils.decodeString("home_lng") : startlon)
                .add("lat", near ? SpUtils.decodeString("home_lat") : startlat)
                .add("xl_lat", near ? startlat : null)
                .add("xl_lng", near ? startlon : null)
                .add("xl_lng_end", near ? endLon : null)
                .add("xl_lat_end", near ? endLat : null)
                .asClass(PullBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {

                })
                .subscribe(bean -> {
                    // Non-200 codes publish nothing, leaving the previous value in place.
                    if (bean.getCode()==200) {
                        pullBeanMutableLiveData.postValue(bean);
                    }
                }, throwable -> pullBeanMutableLiveData.postValue(new PullBean()));
    }

    public LiveData<FoodTypeBean> getFoodType(){
        getFood();
        return foodTypeBeanMutableLiveData;
    }

    private void getFood() {
        // Food types are cached for 120000 ms and read from the cache first, with the network
        // requested only when that read fails.
        RxHttp.postForm(Url.foodType)
                .setCacheValidTime(2 * 60 * 1000) // 设置缓存有效期，如果缓存未过期，那么读取缓存数据
                .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                .asClass(FoodTypeBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {

                })
                .subscribe(bean -> {
                    if (bean.getCode()==200) {
                        foodTypeBeanMutableLiveData.postValue(bean);
                    }
                }, throwable -> ToastUtil.getInstance().showShortToast("网络错误，请稍后再试"));
    }
    public LiveData<ChoiceCityBean> getStartCity(String type) {
        getStartCityFromNet(type);
        return startcityBeanMutableLiveData;
    }
    public LiveData<ChoiceCityBean> getEndCity(String type) {
        getEndCityFromNet(type);
        return endcityBeanMutableLiveData;
    }
    /**
     * Results go only to the start-city LiveData; getEndCityFromNet sends the identical request
     * but fills the end-city LiveData.
     */
    private void getStartCityFromNet(String type) {
        RxHttp.postForm(Url.getCity)
                .add("searchtype",type)
                .asClass(ChoiceCityBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {

                })
                .subscribe(bean -> {
                    if (bean.getCode()==200) {
                        startcityBeanMutableLiveData.postValue(bean);
                    }
                }, throwable -> ToastUtil.getInstance().showShortToast("网络错误，请稍后再试"));
    }
    private void getEndCityFromNet(String type) {
        RxHttp.postForm(Url.getCity)
                .add("searchtype",type)
                .asClass(ChoiceCityBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {

                })
                .subscribe(bean -> {
                    if (bean.getCode()==200) {
                        endcityBeanMutableLiveData.postValue(bean);
                    }
                }, throwable -> ToastUtil.getInstance().showShortToast("网络错误，请稍后再试"));
    }

    /**
     * Refreshes start cities into the LiveData already handed out by getStartCity.
     */
    public void updateStartCity(String searchtype) {
        getStartCityFromNet(searchtype);
    }

    /**
     * Refreshes end cities into the LiveData already handed out by getEndCity.
     */
    public void updateEndCity(String searchType) {
        getEndCityFromNet(searchType);
    }
}

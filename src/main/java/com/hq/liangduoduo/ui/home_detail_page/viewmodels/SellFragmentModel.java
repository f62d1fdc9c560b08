/*
 * Holds three LiveData streams for a sales listing screen (listings, food types and cities) and
 * fills them from form POST requests made through RxHttp. Each public get method starts a request
 * and returns the shared holder. The matching update method only starts a request, so it relies on
 * an observer already attached through the get method. Results arrive on the main thread and are
 * posted only when the response code is 200.
 */
package com.hq.liangduoduo.ui.home_detail_page.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hq.liangduoduo.api.Url;
import com.hq.liangduoduo.models.ChoiceCityBean;
import com.hq.liangduoduo.models.FoodTypeBean;
import com.hq.liangduoduo.models.SellBean;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.RxHttp;
import rxhttp.wrapper.cahce.CacheMode;

public class SellFragmentModel extends ViewModel {

    /**
     * Shared by getSellList and updateSellList; each completed request overwrites the previous
     * value, including the empty bean posted on failure.
     */
    private MutableLiveData<SellBean> sellBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<FoodTypeBean> foodTypeBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ChoiceCityBean> cityBeanMutableLiveData = new MutableLiveData<>();

    /**
     * Each call fires another request and returns the same LiveData instance rather than a new
     * stream.
     */
    public LiveData<SellBean> getSellList(String type, String page, String timeType, String sort, String mLongitude, String mLatitude, boolean is_near, String searchKey) {
        getSell(type, page, timeType, sort, mLongitude, mLatitude, is_near, searchKey);
        return sellBeanMutableLiveData;
    }
    public void updateSellList(String type, String page, String timeType, String sort, String mLongitude, String mLatitude, boolean is_near, String searchKey) {
        getSell(type, page, timeType, sort, mLongitude, mLatitude, is_near, searchKey);
    }


    private void getSell(String type, String page, String timeType, String sort, String mLongitude, String mLatitude, boolean is_near, String searchKey) {
        // With is_near the request goes to the near endpoint and lng/lat carry the stored home
        // coordinates, while the caller's coordinates move to xl_lat/xl_lng. Without it, lng/lat
        // carry the caller's coordinates and the xl fields are null. The stored home_lng/home_lat
        // are sent either way. Example: is_near true with caller lat 30, lng 120 sends
        // lat=home_lat, xl_lat=30, xl_lng=120.
        RxHttp.postForm(is_near ? Url.sellNearInto : Url.sellList)
                .add("search_key", searchKey)
                .add("page", page)
                .add("type", type)
                .add("sort", sort)
                .add("time_type", timeType)
                .add("home_lng", SpUtils.decodeString("home_lng"))
                .add("home_lat", SpUtils.decodeString("home_lat"))
                .add("lng", is_near ? SpUtils.decodeString("home_lng") : mLongitude)
                .add("lat", is_near ? SpUtils.decodeString("home_lat") : mLatitude)
                .add("xl_lat", is_near ? mLatitude : null)
                .add("xl_lng", is_near ? mLongitude : null)
                .asClass(SellBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .subscribe(bean -> {
                    // Responses with any other code are dropped, so observers keep the last value.
                    // A network or parse failure instead posts a SellBean from the no-argument
                    // constructor, so observers must cope with a bean carrying no server data.
                    if (bean.getCode() == 200) {
                        sellBeanMutableLiveData.postValue(bean);
                    }
                }, e -> sellBeanMutableLiveData.postValue(new SellBean()));
    }


    public LiveData<FoodTypeBean> getFoodType() {
        getFood();
        return foodTypeBeanMutableLiveData;
    }

    private void getFood() {
        // The response is cached for 1000*60*2 = 120000 ms (two minutes), and the cache is read
        // first, with a network request only when reading it fails. On failure a toast is shown
        // and nothing is posted.
        RxHttp.postForm(Url.foodType)
                .setCacheValidTime(1000 * 60 * 2)
                .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                .asClass(FoodTypeBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        foodTypeBeanMutableLiveData.postValue(bean);
                    }
                }, e -> ToastUtil.getInstance().showShortToast("网络错误，请稍后再试"));
    }




    public LiveData<ChoiceCityBean> getCity(String type) {
        getCityFromNet(type);
        return cityBeanMutableLiveData;
    }
    public void updateCity(String type) {
        getCityFromNet(type);
    }


    /**
     * Same flow as the listing request but keyed only by searchtype; failures show a toast instead
     * of posting a value.
     */
    private void getCityFromNet(String type) {
        RxHttp.postForm(Url.getCity)
                .add("searchtype", type)
                .asClass(ChoiceCityBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        cityBeanMutableLiveData.postValue(bean);
                    }
                }, e -> ToastUtil.getInstance().showShortToast("网络错误，请稍后再试"));
    }

}

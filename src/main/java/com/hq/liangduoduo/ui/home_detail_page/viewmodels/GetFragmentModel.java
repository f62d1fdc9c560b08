/*
 * Loads "get" listings, food types and city choices for a fragment and keeps each result in a
 * LiveData owned by the ViewModel. The get and update methods both call the same private request,
 * and the getter returns the same LiveData instance each time. Paging or refiltering through
 * updateGetList therefore reaches observers that are already attached. From a response, only code
 * 200 is published. A failed listing posts an empty GetBean, and a failed food-type or city
 * request shows a toast.
 */
package com.hq.liangduoduo.ui.home_detail_page.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hq.liangduoduo.api.Url;
import com.hq.liangduoduo.models.ChoiceCityBean;
import com.hq.liangduoduo.models.FoodTypeBean;
import com.hq.liangduoduo.models.GetBean;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.RxHttp;
import rxhttp.wrapper.cahce.CacheMode;

public class GetFragmentModel extends ViewModel {
    private MutableLiveData<GetBean> getBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<FoodTypeBean> foodTypeBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ChoiceCityBean> cityBeanMutableLiveData = new MutableLiveData<>();

    /**
     * The request is started first; the returned LiveData is filled later, on success or on
     * failure.
     */
    public LiveData<GetBean> getGetList(String page, String time_type, String sort,String lon,String lat, boolean near,String key) {
        getGet(page, time_type, sort,lon,lat,near,key);
        return getBeanMutableLiveData;
    }

    public void updateGetList(String page, String time_type, String sort,String lon,String lat, boolean near,String key) {
        getGet(page, time_type, sort,lon,lat,near,key);

    }

    private void getGet(String page, String time_type, String sort,String lon,String lat, boolean near,String key) {
        // With near set, the nearby endpoint is used, lng/lat are replaced by the saved home
        // coordinates, and the caller's lon/lat are sent as xl_lng/xl_lat. Without it, lng/lat are
        // the caller's values and the xl fields are null.
        RxHttp.postForm(near ? Url.getNearInto : Url.getList)
                .add("page", page)
                .add("search_key", key)
                .add("sort", sort)
                .add("time_type", time_type)
                .add("home_lng", SpUtils.decodeString("home_lng"))
                .add("home_lat", SpUtils.decodeString("home_lat"))
                .add("lng", near ? SpUtils.decodeString("home_lng") : lon)
                .add("lat", near ? SpUtils.decodeString("home_lat") : lat)
                .add("xl_lat", near ? lat : null)
                .add("xl_lng", near ? lon : null)


                .asClass(GetBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {

                })
                .subscribe(bean -> {
                    // A non-200 code publishes nothing, so the LiveData keeps its previous value.
                    if (bean.getCode()==200) {
                        getBeanMutableLiveData.postValue(bean);
                    }
                }, throwable -> getBeanMutableLiveData.postValue(new GetBean()));
    }

    public LiveData<FoodTypeBean> getFoodType(){
        getFood();
        return foodTypeBeanMutableLiveData;
    }

    private void getFood() {
        // Food types are read from a cache valid for two minutes (120000 ms), and the network is
        // hit only when reading that cache fails.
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

    public LiveData<ChoiceCityBean> getCity(String searchtype) {
        getCityFromNet(searchtype);
        return cityBeanMutableLiveData;
    }

    private void getCityFromNet(String searchtype) {
        // Unlike the food-type request, this city request sets no cache mode or validity period.
        RxHttp.postForm(Url.getCity)
                .add("searchtype",searchtype)
                .asClass(ChoiceCityBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {

                })
                .subscribe(bean -> {
                    if (bean.getCode()==200) {
                        cityBeanMutableLiveData.postValue(bean);
                    }
                }, throwable -> ToastUtil.getInstance().showShortToast("网络错误，请稍后再试"));
    }
}

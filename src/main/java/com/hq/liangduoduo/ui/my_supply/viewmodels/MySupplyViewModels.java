/*
 * Keeps four LiveData fields, one per list kind, and fills each from a paged POST request to its
 * own Url endpoint. For each kind the get method starts a fetch and returns the LiveData, and the
 * upDate method refetches into that same LiveData, so callers observe once and then only call
 * upDate for new pages or filters. Every request carries the uid read from SpUtils, the caller's
 * status and page, and a fixed page size of 10. The server reply and any failure are both posted,
 * so observers hear back after each request.
 */
package com.hq.liangduoduo.ui.my_supply.viewmodels;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.hq.liangduoduo.api.Url;
import com.hq.liangduoduo.models.BuyBean;
import com.hq.liangduoduo.models.GetBean;
import com.hq.liangduoduo.models.MySupplyBean;
import com.hq.liangduoduo.models.PullBean;
import com.hq.liangduoduo.utils.SpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.RxHttp;

public class MySupplyViewModels extends ViewModel {
    /**
     * Each field is created once per view model and reused for every request of its kind, so a new
     * page replaces the earlier value instead of opening a new stream.
     */
    private MutableLiveData<MySupplyBean> upMySellArticleData = new MutableLiveData<>();
    private MutableLiveData<BuyBean> upMyBuyArticleData = new MutableLiveData<>();
    private MutableLiveData<GetBean> upMyCarArticleData = new MutableLiveData<>();
    private MutableLiveData<PullBean> upMyCargoArticleData = new MutableLiveData<>();

    /**
     * 我的出售信息
     */
    public LiveData<MySupplyBean> getMySellArticleData(String status, String page) {
        // The request starts before the LiveData is returned, and its reply arrives later through
        // postValue, so an observer attached right after this call still receives it.
        getMySellArticleNet(status, page);
        return upMySellArticleData;
    }

    /**
     * Returns nothing; results reach whoever already observes the LiveData from
     * getMySellArticleData.
     */
    public void upDateMySellArticleNet(String status, String page) {
        getMySellArticleNet(status, page);
    }

    private void getMySellArticleNet(String status, String page) {
        // Unlike the other three requests, this one sends its parameters as a form body instead of
        // JSON.
        RxHttp.postForm(Url.mySellArticle)
                .add("uid", SpUtils.decodeString("uid"))
                .add("status", status)
                .add("page", page)
                .add("pagesize", "10")
                .asClass(MySupplyBean.class)//确定请求成功返回的数据类型
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {

                })
                .subscribe(result -> {
                    // A code other than 200 is not treated as an error: the reply is posted either
                    // way and observers must inspect it, while 200 only adds a JSON log of the
                    // reply.
                    if (result.getCode() == 200) {
                        Log.e("TAG", new Gson().toJson(result));
                    }
                    // postValue hands the value to the main thread; if several replies are posted
                    // before it runs, observers see only the last one.
                    upMySellArticleData.postValue(result);
                }, throwable -> upMySellArticleData.postValue(new MySupplyBean()));
    }

    /**
     * 我的购买信息
     */
    public LiveData<BuyBean> getMyBuyArticleData(String status, String page) {
        getMyBuyArticleNet(status, page);
        return upMyBuyArticleData;
    }

    public void upDateMyBuyArticleNet(String status, String page) {
        getMyBuyArticleNet(status, page);
    }

    /**
     * Same flow as getMySellArticleNet, but posts JSON to the myBuyArticle endpoint and emits
     * BuyBean.
     */
    private void getMyBuyArticleNet(String status, String page) {
        RxHttp.postJson(Url.myBuyArticle)
                .add("uid", SpUtils.decodeString("uid"))
                .add("status", status)
                .add("page", page)
                .add("pagesize", "10")
                .asClass(BuyBean.class)//确定请求成功返回的数据类型
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {

                })
                .subscribe(result -> {
                    if (result.getCode() == 200) {
                        Log.e("TAG", new Gson().toJson(result));
                    }
                    upMyBuyArticleData.postValue(result);
                }, throwable -> upMyBuyArticleData.postValue(new BuyBean()));
    }


    /**
     * 用车
     */
    public LiveData<GetBean> getMyCarArticleData(String status, String page) {
        getMyCarArticleNet(status, page);
        return upMyCarArticleData;
    }

    public void upDateMyCarArticleNet(String status, String page) {
        getMyCarArticleNet(status, page);
    }

    private void getMyCarArticleNet(String status, String page) {
        RxHttp.postJson(Url.myCarArticle)
                .add("uid", SpUtils.decodeString("uid"))
                .add("status", status)
                .add("page", page)
                .add("pagesize", "10")
                .asClass(GetBean.class)//确定请求成功返回的数据类型
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {

                })
                .subscribe(result -> {
                    if (result.getCode() == 200) {
                        Log.e("TAG", new Gson().toJson(result));
                    }
                    upMyCarArticleData.postValue(result);
                }, throwable -> upMyCarArticleData.postValue(new GetBean()));
    }

    /**
     * 拉货
     */
    public LiveData<PullBean> getMyCargoArticleData(String status, String page) {
        getMyCargoArticleNet(status, page);
        return upMyCargoArticleData;
    }

    /**
     * Called by the list screen on refresh and on load-more; only the status and page differ
     * between calls.
     */
    public void upDateMyCargoArticleNet(String status, String page) {
        getMyCargoArticleNet(status, page);
    }

    /**
     * Feeds MyPushActivity, whose observer treats a null or empty getData() as an empty list on
     * page 1 and as the end of the data on later pages.
     */
    private void getMyCargoArticleNet(String status, String page) {
        RxHttp.postJson(Url.myCargoArticle)
                .add("uid", SpUtils.decodeString("uid"))
                .add("status", status)
                .add("page", page)
                .add("pagesize", "10")
                .asClass(PullBean.class)//确定请求成功返回的数据类型
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {

                })
                .subscribe(result -> {
                    if (result.getCode() == 200) {
                        Log.e("TAG", new Gson().toJson(result));
                    }
                    // The reply is posted whatever its code; a failed request posts a
                    // default-constructed PullBean instead, so the list screen's observer still
                    // runs and stops its spinner and loading dialog.
                    upMyCargoArticleData.postValue(result);
                }, throwable -> upMyCargoArticleData.postValue(new PullBean()));
    }
}

/*
 * Fetches paged browsing history and deletes entries through RxHttp form POSTs, and publishes the
 * results in two LiveData fields. The getters start a request and return the LiveData to observe,
 * so the first call does both. upMyHistoryNet refetches into the same list LiveData without
 * returning it.
 */
package com.hq.liangduoduo.ui.my_history.viewmodels;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hq.liangduoduo.api.Url;
import com.hq.liangduoduo.models.CommonBean;
import com.hq.liangduoduo.models.MyCollectBean;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.RxHttp;

public class MyHistoryViewModel extends ViewModel {
    /**
     * A single holder for every page: each response replaces the last one. The page number is not
     * stored, so the caller must track which page a value belongs to.
     */
    private MutableLiveData<MyCollectBean> upMyHistoryData = new MutableLiveData<>();
    private MutableLiveData<CommonBean> upMyHistoryDelData = new MutableLiveData<>();


    public LiveData<MyCollectBean> getMyHistoryData(String page) {
        getMyHistoryNet(page);
        return upMyHistoryData;
    }

    public LiveData<CommonBean> getMyHistoryDelData(String idStr) {
        getMyHistoryDelNet(idStr);
        return upMyHistoryDelData;
    }

    public void upMyHistoryNet(String page) {
        getMyHistoryNet(page);
    }

    @SuppressLint("CheckResult")
    private void getMyHistoryNet(String page) {
        // The uid is read from SpUtils on each request, so it always reflects the value stored at
        // that moment.
        RxHttp.postForm(Url.myHistory)
                .add("uid", SpUtils.decodeString("uid"))
                .add("page", page)
                .asClass(MyCollectBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                }).doFinally(() -> {

        }).subscribe(myBaseBean -> {
                    upMyHistoryData.postValue(myBaseBean);
                }
                , throwable -> upMyHistoryData.postValue(new MyCollectBean()));

    }

    @SuppressLint("CheckResult")
    private void getMyHistoryDelNet(String idStr) {
        RxHttp.postForm(Url.myHistoryDel)
                .add("idstr", idStr)
                .asClass(CommonBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                }).doFinally(() -> {

        }).subscribe(myBaseBean -> {
                    upMyHistoryDelData.postValue(myBaseBean);
                }
                , throwable -> ToastUtil.getInstance().showShortToast("网络错误，请稍后再试"));

    }
}

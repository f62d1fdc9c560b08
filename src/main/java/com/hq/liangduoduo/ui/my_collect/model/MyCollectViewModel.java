/*
 * Loads the user's collection list and deletes collection entries with form POST requests, and
 * publishes each response through one LiveData per kind of request. The get methods start a
 * request and then return the same LiveData instance each time, so observers keep receiving later
 * results; upMyCollectionNet reloads a page without returning anything.
 */
package com.hq.liangduoduo.ui.my_collect.model;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.hq.liangduoduo.api.Url;
import com.hq.liangduoduo.models.CommonBean;
import com.hq.liangduoduo.models.MyCollectBean;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.RxHttp;

public class MyCollectViewModel extends ViewModel {

    /**
     * Receives every list response, and an empty bean when the request fails, so observers are
     * called on both paths.
     */
    private MutableLiveData<MyCollectBean> upMyCollectionData = new MutableLiveData<MyCollectBean>();

    private MutableLiveData<CommonBean> upMyCollectionDelData = new MutableLiveData<CommonBean>();

    public LiveData<MyCollectBean> getMyCollectionData(String page) {
        getMyCollectionNet(page);
        return upMyCollectionData;
    }

    public LiveData<CommonBean> getMyCollectionDelData(String idstr) {
        getMyCollectionDelNet(idstr);
        return upMyCollectionDelData;
    }


    public void upMyCollectionNet(String page) {
        getMyCollectionNet(page);
    }


    //收藏列表
    private void getMyCollectionNet(String page) {
        // The uid read from SpUtils identifies the user; the page string is sent unchanged.
        RxHttp.postForm(Url.myCollection)
                .add("uid", SpUtils.decodeString("uid"))
                .add("page", page)
                .asClass(MyCollectBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                }).doFinally(() -> {
                }).subscribe(bean -> {
            if (bean.getCode() == 200) {
                Log.e("TAG", new Gson().toJson(bean));
            }
            // The bean is posted whatever its code; the 200 check above only controls logging, so
            // observers must check getCode themselves.
            upMyCollectionData.postValue(bean);

        }, throwable -> upMyCollectionData.postValue(new MyCollectBean()));
    }

    private void getMyCollectionDelNet(String idstr) {
        // On a network error the delete path only shows a toast and posts nothing, so observers of
        // the delete result are not called.
        RxHttp.postForm(Url.myCollectionDel)
                .add("idstr", idstr)
                .asClass(CommonBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                }).doFinally(() -> {
                }).subscribe(bean -> {
            if (bean.getCode() == 200) {
                Log.e("TAG", new Gson().toJson(bean));
            }
            upMyCollectionDelData.postValue(bean);

        }, throwable -> ToastUtil.getInstance().showShortToast("网络错误，请稍后再试"));
    }
}

/*
 * Fetches a paged ad list and single ad details with form POST requests, and publishes the results
 * through two LiveData holders that a screen observes. The public getters start a request and
 * return the holder at once, so the value arrives later. updateData only refetches into the list
 * holder that getAd already returned. Responses whose code is not 200 show the server message as a
 * toast and leave the holder unchanged.
 */
package com.hq.liangduoduo.ui.ad_page.viewmodel;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hq.liangduoduo.api.Url;
import com.hq.liangduoduo.models.AdBean;
import com.hq.liangduoduo.models.AdDetailBean;
import com.hq.liangduoduo.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.RxHttp;

public class AdViewModel extends ViewModel {

    /**
     * Every getAd call returns this same instance, so repeated calls add observers to one stream,
     * and a new observer first receives the last posted list.
     */
    private MutableLiveData<AdBean> adBeanMutableLiveData = new MutableLiveData<>();

    /**
     * Shared by every getAdDetail call, so a new observer may first see the previously loaded
     * detail before the new id's response is posted.
     */
    private MutableLiveData<AdDetailBean> adDetailBeanMutableLiveData = new MutableLiveData<>();

    public void updateData(int page) {
        getAdData(page);
    }

    public LiveData<AdBean> getAd(int page) {
        getAdData(page);
        return adBeanMutableLiveData;
    }

    public LiveData<AdDetailBean> getAdDetail(String id) {
        getAdDetailData(id);
        return adDetailBeanMutableLiveData;
    }

    @SuppressLint("CheckResult")
    private void getAdData(int page) {
        // Page size is fixed at 20, so callers choose only the page number.
        RxHttp.postForm(Url.getAdList)
                .add("page", page)
                .add("pagesize", 20)
                .asClass(AdBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .subscribe(bean -> {
                    // A transport or parse failure posts an empty AdBean instead, so list
                    // observers still get a value; a failed detail request only shows a toast.
                    if (bean.getCode() == 200) {
                        adBeanMutableLiveData.postValue(bean);
                    } else {
                        ToastUtil.getInstance().showShortToastBottom(bean.getMsg());
                    }
                }, throwable -> adBeanMutableLiveData.postValue(new AdBean()));
    }

    @SuppressLint("CheckResult")
    private void getAdDetailData(String id) {
        RxHttp.postForm(Url.getAdDetail)
                .add("id", id)
                .asClass(AdDetailBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        adDetailBeanMutableLiveData.postValue(bean);
                    } else {
                        ToastUtil.getInstance().showShortToastBottom(bean.getMsg());
                    }
                }, throwable -> ToastUtil.getInstance().showShortToastBottom("网络错误，请稍后再试"));
    }
}

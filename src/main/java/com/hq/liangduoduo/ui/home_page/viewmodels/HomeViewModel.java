/*
 * Loads the home page and message data with form POSTs. Each response reaches its LiveData only
 * when its code is 200; a failed request just shows a toast and leaves the last value in place.
 * Each LiveData lives as long as the ViewModel, so every call returns the same object and
 * observers see each new result. The message request sends the uid stored in SpUtils.
 */
package com.hq.liangduoduo.ui.home_page.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hq.liangduoduo.api.Url;
import com.hq.liangduoduo.models.MessageBean;
import com.hq.liangduoduo.models.homePageBean;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.RxHttp;

//首页（菜单、轮播、公告、广告）和消息页的数据
public class HomeViewModel extends AndroidViewModel {

    private MutableLiveData<homePageBean> homePageBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<MessageBean> messageBeanMutableLiveData = new MutableLiveData<>();

    public HomeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Starts a new request on every call and returns the shared LiveData at once; the value
     * arrives later.
     */
    public LiveData<homePageBean> getHomeData() {
        RxHttp.postForm(Url.homePage)
                .asClass(homePageBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        homePageBeanMutableLiveData.postValue(bean);
                    }
                }, throwable -> ToastUtil.getInstance().showShortToast("网络错误，请稍后再试"));
        return homePageBeanMutableLiveData;
    }

    public LiveData<MessageBean> getMessage() {
        getMessageList();
        return messageBeanMutableLiveData;
    }

    /**
     * Reloads the message list into the LiveData returned by getMessage, without handing it back
     * again.
     */
    public void updateMessage() {
        getMessageList();
    }

    private void getMessageList() {
        RxHttp.postForm(Url.messageList)
                .add("uid", SpUtils.decodeString("uid"))
                .asClass(MessageBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        messageBeanMutableLiveData.postValue(bean);
                    }
                }, throwable -> ToastUtil.getInstance().showShortToast("网络错误，请稍后再试"));
    }
}

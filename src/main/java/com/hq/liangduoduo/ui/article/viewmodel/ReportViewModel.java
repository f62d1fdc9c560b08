/*
 * Sends one article report as a form POST and exposes the accepted reply through a single
 * LiveData. article_report starts the request and returns that LiveData right away. A CommonBean
 * is posted only when the reply code is 200, the server message is toasted for every reply, and a
 * network error shows a fixed toast.
 */
package com.hq.liangduoduo.ui.article.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hq.liangduoduo.api.Url;
import com.hq.liangduoduo.models.CommonBean;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.RxHttp;

public class ReportViewModel extends ViewModel {
    private MutableLiveData<CommonBean> commonBeanMutableLiveData = new MutableLiveData<>();

    public LiveData<CommonBean> article_report(String articleId, String articleType, String content, String type) {
        reportArticle(articleId, articleType, content, type);
        return commonBeanMutableLiveData;
    }

    private void reportArticle(String articleId, String articleType, String content, String type) {
        // content is sent as remark, articleType and type go out as separate fields, and the uid
        // is read from SpUtils at call time.
        RxHttp.postForm(Url.articleReport)
                .add("uid", SpUtils.decodeString("uid"))
                .add("article_id", articleId)
                .add("article_type", articleType)
                .add("remark",content)
                .add("type",type)
                .asClass(CommonBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {
                })
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        commonBeanMutableLiveData.postValue(bean);
                    }
                    ToastUtil.getInstance().showShortToastBottom(bean.getMsg());
                }, e -> ToastUtil.getInstance().showShortToastBottom("网络错误，请稍后再试"));
    }
}

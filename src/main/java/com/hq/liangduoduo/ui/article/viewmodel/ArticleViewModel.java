/*
 * Runs form POSTs through RxHttp for the article screens and hands each parsed reply to one of
 * nine LiveData fields. Each public method starts a request through a private helper and returns
 * that helper's LiveData at once, so the value arrives later and only if the reply passes the code
 * check. The same instance is returned on every call, so later replies overwrite earlier ones for
 * all observers. The four list queries share one coordinate scheme driven by isLocation. The
 * article actions add the uid stored in SpUtils. A network failure only shows a toast and posts
 * nothing.
 */
package com.hq.liangduoduo.ui.article.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hq.liangduoduo.api.Url;
import com.hq.liangduoduo.models.ArticleBean;
import com.hq.liangduoduo.models.BuyBean;
import com.hq.liangduoduo.models.CommonBean;
import com.hq.liangduoduo.models.GetBean;
import com.hq.liangduoduo.models.PullBean;
import com.hq.liangduoduo.models.SellBean;
import com.hq.liangduoduo.models.fabuBean;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.RxHttp;

public class ArticleViewModel extends ViewModel {
    /**
     * One LiveData per request kind, created with the ViewModel; within this class only the
     * matching success branch below posts to it, so it stays empty until a first accepted reply.
     */
    private MutableLiveData<ArticleBean> articleBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<CommonBean> commonBeanMutableLiveData = new MutableLiveData<>();
    /**
     * Holds fabuBean replies from the publish-state toggle, unlike the CommonBean fields used by
     * the delete, remove and collect actions.
     */
    private MutableLiveData<fabuBean> changeStateLiveData = new MutableLiveData<>();
    private MutableLiveData<CommonBean> deleteArticleLiveData = new MutableLiveData<>();
    private MutableLiveData<CommonBean> removeArticleLiveData = new MutableLiveData<>();
    private MutableLiveData<SellBean> sellBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<PullBean> pullMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<GetBean> getBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<BuyBean> buyBeanMutableLiveData = new MutableLiveData<>();

    /**
     * Returns before the request finishes; observers see a BuyBean only after a reply with code
     * 200. Calling again with another page replaces the previous value rather than appending to
     * it, so any merging of pages has to happen in the observer.
     */
    public LiveData<BuyBean> getBuyList(String type, String page, String time_type, String sort, String lng, String lat, boolean isLocation, String search_key) {
        getBuy(type, page, time_type, sort, lng, lat, isLocation, search_key);
        return buyBeanMutableLiveData;
    }

    private void getBuy(String type, String page, String time_type, String sort, String lng, String lat, boolean isLocation, String search_key) {
        // isLocation picks the near endpoint and moves the coordinates. lng and lat become the
        // stored home coordinates, and the caller's values go to xl_lng and xl_lat; otherwise lng
        // and lat are the caller's and xl_* are added as null. Example: home 113.3/23.1 and caller
        // 116.4/39.9 with isLocation true give lng=113.3, lat=23.1, xl_lng=116.4, xl_lat=39.9.
        // home_lng and home_lat are sent in both cases.
        RxHttp.postForm(isLocation ? Url.buyNearInto : Url.buyList)
                .add("search_key", search_key)
                .add("page", page)
                .add("type", type)
                .add("sort", sort)
                .add("time_type", time_type)
                .add("home_lng", SpUtils.decodeString("home_lng"))
                .add("home_lat", SpUtils.decodeString("home_lat"))
                .add("lng", isLocation ? SpUtils.decodeString("home_lng") : lng)
                .add("lat", isLocation ? SpUtils.decodeString("home_lat") : lat)
                .add("xl_lat", isLocation ? lat : null)
                .add("xl_lng", isLocation ? lng : null)
                .asClass(BuyBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {
                })
                .subscribe(bean -> {
                    // A reply with any other code is dropped without a toast, so the observer
                    // simply gets no update.
                    if (bean.getCode() == 200) {
                        buyBeanMutableLiveData.postValue(bean);
                    }
                }, e -> ToastUtil.getInstance().showShortToastBottom("网络错误，请稍后再试"));
    }

    /**
     * Same flow as getBuyList but with no type field; results land in getBeanMutableLiveData.
     */
    public LiveData<GetBean> getGetList(String page, String time_type, String sort, String lng, String lat, boolean isLocation, String search_key) {
        getGet(page, time_type, sort, lng, lat, isLocation, search_key);
        return getBeanMutableLiveData;
    }

    private void getGet(String page, String time_type, String sort, String lng, String lat, boolean isLocation, String search_key) {
        // Applies the same isLocation endpoint choice and coordinate swap as getBuy.
        RxHttp.postForm(isLocation ? Url.getNearInto : Url.getList)
                .add("page", page)
                .add("search_key", search_key)
                .add("sort", sort)
                .add("time_type", time_type)
                .add("home_lng", SpUtils.decodeString("home_lng"))
                .add("home_lat", SpUtils.decodeString("home_lat"))
                .add("lng", isLocation ? SpUtils.decodeString("home_lng") : lng)
                .add("lat", isLocation ? SpUtils.decodeString("home_lat") : lat)
                .add("xl_lat", isLocation ? lat : null)
                .add("xl_lng", isLocation ? lng : null)
                .asClass(GetBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {
                })
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        getBeanMutableLiveData.postValue(bean);
                    }
                }, e -> ToastUtil.getInstance().showShortToastBottom("网络错误，请稍后再试"));
    }

    /**
     * Unlike the other list queries it takes end coordinates and no time_type.
     */
    public LiveData<PullBean> getPushList(String type, String page, String sort, String lng, String lat, String endLng, String endLat, boolean isLocation, String search_key) {
        getPush(type, page, sort, lng, lat, endLng, endLat, isLocation, search_key);
        return pullMutableLiveData;
    }

    /**
     * Mirrors getBuyList, posting SellBean replies from the sell endpoints.
     */
    public LiveData<SellBean> getSellList(String type, String page, String time_type, String sort, String lng, String lat, boolean isLocation, String search_key) {
        getSell(type, page, time_type, sort, lng, lat, isLocation, search_key);
        return sellBeanMutableLiveData;
    }

    private void getPush(String type, String page, String sort, String lng, String lat, String endLng, String endLat, boolean isLocation, String search_key) {
        // end_lng and end_lat are sent unchanged whatever isLocation is; only lng, lat and xl_*
        // follow the swap described for getBuy.
        RxHttp.postForm(isLocation ? Url.pullNearInto : Url.pullList)
                .add("page", page)
                .add("search_key", search_key)
                .add("type", type)
                .add("sort", sort)
                .add("end_lng", endLng)
                .add("end_lat", endLat)
                .add("home_lng", SpUtils.decodeString("home_lng"))
                .add("home_lat", SpUtils.decodeString("home_lat"))
                .add("lng", isLocation ? SpUtils.decodeString("home_lng") : lng)
                .add("lat", isLocation ? SpUtils.decodeString("home_lat") : lat)
                .add("xl_lat", isLocation ? lat : null)
                .add("xl_lng", isLocation ? lng : null)
                .asClass(PullBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {
                })
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        pullMutableLiveData.postValue(bean);
                    }
                }, e -> ToastUtil.getInstance().showShortToastBottom("网络错误，请稍后再试"));
    }

    private void getSell(String type, String page, String time_type, String sort, String lng, String lat, boolean isLocation, String search_key) {
        // Same fields and coordinate swap as getBuy, against the sell endpoints.
        RxHttp.postForm(isLocation ? Url.sellNearInto : Url.sellList)
                .add("search_key", search_key)
                .add("page", page)
                .add("type", type)
                .add("sort", sort)
                .add("time_type", time_type)
                .add("home_lng", SpUtils.decodeString("home_lng"))
                .add("home_lat", SpUtils.decodeString("home_lat"))
                .add("lng", isLocation ? SpUtils.decodeString("home_lng") : lng)
                .add("lat", isLocation ? SpUtils.decodeString("home_lat") : lat)
                .add("xl_lat", isLocation ? lat : null)
                .add("xl_lng", isLocation ? lng : null)
                .asClass(SellBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {
                })
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        sellBeanMutableLiveData.postValue(bean);
                    }
                }, e -> ToastUtil.getInstance().showShortToastBottom("网络错误，请稍后再试"));
    }

    /**
     * Gives the article LiveData without starting a request, so it holds whatever getArticle last
     * posted, or nothing if no load has succeeded yet.
     */
    public MutableLiveData<ArticleBean> getArticleBeanMutableLiveData() {
        return articleBeanMutableLiveData;
    }

    /**
     * changeState, deleteArticle and removeArticle return the MutableLiveData itself rather than a
     * LiveData view, so callers can also set values on it.
     */
    public MutableLiveData<fabuBean> changeState(String articleId, String type) {
        changeArticleState(articleId, type);
        return changeStateLiveData;
    }

    public MutableLiveData<CommonBean> deleteArticle(String articleId, String type) {
        deleteArticleData(articleId, type);
        return deleteArticleLiveData;
    }

    public MutableLiveData<CommonBean> removeArticle(String articleId, String type) {
        removeArticleData(articleId, type);
        return removeArticleLiveData;
    }

    public LiveData<ArticleBean> getArticle(String id, String type) {
        getArticleFromNet(id, type);
        return articleBeanMutableLiveData;
    }

    public LiveData<CommonBean> collection_article(String articleId, String type) {
        collectionArticle(articleId, type);
        return commonBeanMutableLiveData;
    }

    /**
     * Sends the id as idstr, as deleteArticleData does, while the other article calls use
     * article_id or id; the uid is read from SpUtils when the call is made.
     */
    private void removeArticleData(String articleId, String type) {
        RxHttp.postForm(Url.article_xj)
                .add("uid", SpUtils.decodeString("uid"))
                .add("idstr", articleId)
                .add("type", type)
                .asClass(CommonBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {
                })
                .subscribe(bean -> {
                    // Only a 200 reply reaches the observer, but the server message is toasted for
                    // every reply, success or not.
                    if (bean.getCode() == 200) {
                        removeArticleLiveData.postValue(bean);
                    }
                    ToastUtil.getInstance().showShortToastBottom(bean.getMsg());
                }, e -> ToastUtil.getInstance().showShortToastBottom("网络错误，请稍后再试"));
    }

    private void deleteArticleData(String articleId, String type) {
        RxHttp.postForm(Url.article_del)
                .add("uid", SpUtils.decodeString("uid"))
                .add("idstr", articleId)
                .add("type", type)
                .asClass(CommonBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {
                })
                .subscribe(bean -> {
                    // Same rule as removal: post on 200, toast the server message on every reply.
                    if (bean.getCode() == 200) {
                        deleteArticleLiveData.postValue(bean);
                    }
                    ToastUtil.getInstance().showShortToastBottom(bean.getMsg());
                }, e -> ToastUtil.getInstance().showShortToastBottom("网络错误，请稍后再试"));
    }

    /**
     * Sends article_id with the uid, and parses the reply as fabuBean rather than CommonBean.
     */
    private void changeArticleState(String articleId, String type) {
        RxHttp.postForm(Url.article_gongkai)
                .add("uid", SpUtils.decodeString("uid"))
                .add("article_id", articleId)
                .add("type", type)
                .asClass(fabuBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {
                })
                .subscribe(bean -> {
                    // Both 200 and 202 are treated as success and posted, so an observer that
                    // needs to tell them apart has to read the bean's code.
                    if (bean.getCode() == 200 || bean.getCode() == 202) {
                        changeStateLiveData.postValue(bean);
                    }
                    ToastUtil.getInstance().showShortToastBottom(bean.getMsg());
                }, e -> ToastUtil.getInstance().showShortToastBottom("网络错误，请稍后再试"));
    }

    private void collectionArticle(String articleId, String type) {
        RxHttp.postForm(Url.collectArticle)
                .add("uid", SpUtils.decodeString("uid"))
                .add("article_id", articleId)
                .add("type", type)
                .asClass(CommonBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {
                })
                .subscribe(bean -> {
                    // Follows the delete and remove rule: post only on 200, toast the message
                    // always.
                    if (bean.getCode() == 200) {
                        commonBeanMutableLiveData.postValue(bean);
                    }
                    ToastUtil.getInstance().showShortToastBottom(bean.getMsg());
                }, e -> ToastUtil.getInstance().showShortToastBottom("网络错误，请稍后再试"));

    }

    private void getArticleFromNet(String id, String type) {
        RxHttp.postForm(Url.getArticle)
                .add("uid", SpUtils.decodeString("uid"))
                .add("id", id)
                .add("type", type)
                .asClass(ArticleBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {
                })
                .subscribe(bean -> {
                    // Unlike the action calls, the server message is toasted only on failure; a
                    // successful load shows no toast.
                    if (bean.getCode() == 200) {
                        articleBeanMutableLiveData.postValue(bean);
                    } else {
                        ToastUtil.getInstance().showShortToastBottom(bean.getMsg());
                    }
                }, e -> ToastUtil.getInstance().showShortToastBottom("网络错误，请稍后再试"));
    }
}

/*
 * Holds process-wide state the screens share: onCreate stores the Application object for
 * getInstance, and static lists keep filter labels, cached food types, picked regions and four
 * article lists. The food-type list is filled by BasePublishActivity.initFoodType on first use and
 * read from then on, instead of asking the server again. The four article lists are private and go
 * through setters that turn null into an empty list, so their getters never return null.
 */
package com.hq.liangduoduo.base;

import android.app.Application;

import com.hq.liangduoduo.models.BuyBean;
import com.hq.liangduoduo.models.ChoiceCityBean;
import com.hq.liangduoduo.models.FoodTypeBean;
import com.hq.liangduoduo.models.GetBean;
import com.hq.liangduoduo.models.PullBean;
import com.hq.liangduoduo.models.SellBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The application and the lists the screens share. Filter labels: the index is what the server is sent.
 */
public class App extends Application {
    /**
     * Null until onCreate runs, so getInstance must not be called before the Application is
     * created.
     */
    private static App instance;

    public static List<String> popTime = new ArrayList<>(Arrays.asList("全部", "今天", "三天内", "七天内", "三十天内"));
    public static List<String> sortSell = new ArrayList<>(Arrays.asList("最新发布", "价格从低到高", "价格从高到低"));
    public static List<String> sortPull = new ArrayList<>(Arrays.asList("最新发布", "吨数最多"));
    /**
     * Public and reassignable: BasePublishActivity replaces it with the server's list, so code
     * holding the old reference keeps the old contents.
     */
    public static List<FoodTypeBean.DataBean> foodTypeBeanList = new ArrayList<>();
    public static List<ChoiceCityBean.DataBean> sellLocation = new ArrayList<>();
    public static List<ChoiceCityBean.DataBean> carLocation = new ArrayList<>();
    public static List<ChoiceCityBean.DataBean> car_go_start_Location = new ArrayList<>();
    public static List<ChoiceCityBean.DataBean> car_go_end_Location = new ArrayList<>();

    /** The near lists ArticleActivity recommends from. */
    private static List<SellBean.DataBean> sellBeans = new ArrayList<>();
    private static List<BuyBean.DataBean> buyBeans = new ArrayList<>();
    private static List<PullBean.DataBean> pushBeans = new ArrayList<>();
    private static List<GetBean.DataBean> getBeans = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static List<SellBean.DataBean> getSellBeans() {
        return sellBeans;
    }

    public static void setSellBeans(List<SellBean.DataBean> list) {
        // Stores the caller's list itself, not a copy, and the getter hands back that same object.
        sellBeans = list != null ? list : new ArrayList<>();
    }

    public static List<BuyBean.DataBean> getBuyBeans() {
        return buyBeans;
    }

    public static void setBuyBeans(List<BuyBean.DataBean> list) {
        buyBeans = list != null ? list : new ArrayList<>();
    }

    public static List<PullBean.DataBean> getPushBeans() {
        return pushBeans;
    }

    public static void setPushBeans(List<PullBean.DataBean> list) {
        pushBeans = list != null ? list : new ArrayList<>();
    }

    public static List<GetBean.DataBean> getGetBeans() {
        return getBeans;
    }

    public static void setGetBeans(List<GetBean.DataBean> list) {
        getBeans = list != null ? list : new ArrayList<>();
    }
}

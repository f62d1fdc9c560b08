/*
 * Builds every endpoint URL as a string constant when the class is first loaded. All endpoints
 * share one prefix taken from api.base, so changing that property after loading has no effect.
 */
package com.hq.liangduoduo.api;

/**
 * The backend's endpoints (shared/API.md), each a POST on BASE + "api/" + name; BASE is the system property api.base.
 */
public final class Url {
    public static final String BASE = System.getProperty("api.base", "https://app.example/").replaceFirst("/*$", "/");
    /**
     * Private prefix that every public constant below extends; each name is appended as it stands.
     */
    private static final String API = BASE + "api/";

    /**
     * Listing endpoints.
     */
    public static final String sellList = API + "sellList";
    public static final String buyList = API + "buyList";
    public static final String getList = API + "getList";
    public static final String pullList = API + "pullList";
    /**
     * Nearby variants of the four listings above.
     */
    public static final String sellNearInto = API + "sellNearInto";
    public static final String buyNearInto = API + "buyNearInto";
    public static final String getNearInto = API + "getNearInto";
    public static final String pullNearInto = API + "pullNearInto";
    public static final String getCity = API + "getCity";
    public static final String foodType = API + "foodType";
    public static final String homePage = API + "homePage";
    public static final String getAdList = API + "getAdList";
    public static final String getAdDetail = API + "getAdDetail";
    public static final String serviceList = API + "serviceList";
    public static final String getArticle = API + "getArticle";
    public static final String collectArticle = API + "collectArticle";
    public static final String articleReport = API + "articleReport";
    /**
     * Publishing endpoints.
     */
    public static final String addSell = API + "addSell";
    public static final String addBuy = API + "addBuy";
    public static final String addCar = API + "addCar";
    public static final String addCargo = API + "addCargo";
    /**
     * Endpoints for the user's own articles and their state changes.
     */
    public static final String mySellArticle = API + "mySellArticle";
    public static final String myBuyArticle = API + "myBuyArticle";
    public static final String myCarArticle = API + "myCarArticle";
    public static final String myCargoArticle = API + "myCargoArticle";
    public static final String article_gongkai = API + "article_gongkai";
    public static final String article_xj = API + "article_xj";
    public static final String article_del = API + "article_del";
    /**
     * Collection and history lists, each with a matching delete endpoint.
     */
    public static final String myCollection = API + "myCollection";
    public static final String myHistory = API + "myHistory";
    public static final String myCollectionDel = API + "myCollectionDel";
    public static final String myHistoryDel = API + "myHistoryDel";
    /**
     * Verification-code, login and phone-binding endpoints.
     */
    public static final String sendVerify = API + "sendVerify";
    public static final String checkVerify = API + "checkVerify";
    public static final String yzmLogin = API + "yzmLogin";
    public static final String wxLogin = API + "wxLogin";
    public static final String appbindphone = API + "appbindphone";
    public static final String messageList = API + "messageList";
    public static final String updateImages = API + "updateImages";
    public static final String userConfirm = API + "userConfirm";
    public static final String rechargeOrder = API + "rechargeOrder";
}

/*
 * Holds the recharge screen's network state: the list of service packages and the payment order
 * created for one of them. Both requests are form POSTs through RxHttp, observed on the main
 * thread. A reply with code 200 is posted to its LiveData, and any other code shows the server
 * message as a toast. getServiceList() starts a list fetch each time it is called, while the order
 * LiveData changes only after rechargeOrder().
 */
package com.hq.liangduoduo.ui.my_assets;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.annotations.SerializedName;
import com.hq.liangduoduo.api.Url;
import com.hq.liangduoduo.models.ServiceBean;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.RxHttp;

public class RechargeViewModel extends ViewModel {

    private MutableLiveData<ServiceBean> serviceBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<OrderBean> orderBeanMutableLiveData = new MutableLiveData<>();

    /**
     * Each call issues a new request but returns the same LiveData instance.
     */
    public LiveData<ServiceBean> getServiceList() {
        getServiceListNet();
        return serviceBeanMutableLiveData;
    }

    public LiveData<OrderBean> getOrder() {
        return orderBeanMutableLiveData;
    }

    public void rechargeOrder(String serviceId) {
        rechargeOrderNet(serviceId);
    }

    /**
     * The Disposable from subscribe() is not kept, which is why the lint warning is suppressed. A
     * failed request is swallowed, leaving the LiveData unchanged and showing no message.
     */
    @SuppressLint("CheckResult")
    private void getServiceListNet() {
        RxHttp.postForm(Url.serviceList)
                .asClass(ServiceBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        serviceBeanMutableLiveData.postValue(bean);
                    } else {
                        ToastUtil.getInstance().showShortToastBottom(bean.getMsg());
                    }
                }, e -> {
                });
    }

    @SuppressLint("CheckResult")
    private void rechargeOrderNet(String serviceId) {
        // The order is tied to the uid stored in preferences, read when the request is made.
        // RechargeActivity1 checks that this uid is non-empty before calling.
        RxHttp.postForm(Url.rechargeOrder)
                .add("uid", SpUtils.decodeString("uid"))
                .add("service_id", serviceId)
                .asClass(OrderBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        orderBeanMutableLiveData.postValue(bean);
                    } else {
                        ToastUtil.getInstance().showShortToastBottom(bean.getMsg());
                    }
                }, e -> ToastUtil.getInstance().showShortToastBottom("下单失败，请检查网络"));
    }

    /**
     * Response model read through Gson. Its data part carries the fields RechargeActivity1 passes
     * to WXProxy.pay(), plus status and service_id, which are not passed.
     */
    public static class OrderBean {
        private int code;
        private String msg;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String status;
            private String service_id;
            private String appid;
            private String partnerid;
            private String prepayid;
            @SerializedName("package")
            private String packageValue;
            private String noncestr;
            /**
             * Kept as a String and passed on unchanged, in whatever format the server sends it.
             */
            private String timestamp;
            private String sign;

            public String getStatus() {
                return status;
            }

            public String getService_id() {
                return service_id;
            }

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getPackageValue() {
                return packageValue;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}

/*
 * Sends a user's confirmation form as a form POST and hands a successful reply to LiveData. The
 * form holds the uid, company, region names, address and three image fields. upDate starts the
 * request and returns the LiveData at once. The reply is handled on the main thread: a code of 200
 * is posted to the LiveData, any other code shows the server's message as a toast, and a request
 * error shows a fixed network-failure toast.
 */
package com.hq.liangduoduo.ui.my_confirm;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hq.liangduoduo.api.Url;
import com.hq.liangduoduo.models.CommonBean;
import com.hq.liangduoduo.models.UpdateBean;
import com.hq.liangduoduo.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.RxHttp;

public class MyConfirmViewModel extends ViewModel {

    /**
     * Created once per ViewModel, so every call to upDate returns this same instance and its
     * observers see replies from every submission.
     */
    private MutableLiveData<CommonBean> confirmLiveData = new MutableLiveData<>();

    /**
     * Returns before the request finishes, so callers must observe the result instead of reading
     * its value.
     */
    public LiveData<CommonBean> upDate(UpdateBean bean) {
        upDateNet(bean);
        return confirmLiveData;
    }

    @SuppressLint("CheckResult")
    private void upDateNet(UpdateBean updateBean) {
        RxHttp.postForm(Url.userConfirm)
                .add("uid", updateBean.getUid())
                .add("company_name", updateBean.getCompany_name())
                .add("province_name", updateBean.getProvince_name())
                .add("city_name", updateBean.getCity_name())
                .add("area_name", updateBean.getArea_name())
                .add("address_info", updateBean.getAddress_info())
                .add("business_license_img", updateBean.getBusiness_license_img())
                .add("id_card_img", updateBean.getId_card_img())
                .add("remark_img", updateBean.getRemark_img())
                .asClass(CommonBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Only a 200 reply reaches observers, so they never need to check the code
                    // again.
                    if (bean.getCode() == 200) {
                        confirmLiveData.postValue(bean);
                    } else {
                        ToastUtil.getInstance().showShortToast(bean.getMsg());
                    }
                }, e -> ToastUtil.getInstance().showShortToast("提交失败，请检查网络"));
    }
}

/*
 * All Rx subscriptions go into one CompositeDisposable that onCleared clears, so no callback sets
 * a LiveData after the ViewModel is gone. getFoodType reuses one LiveData across calls. publish
 * makes a fresh LiveData per call and sets one fabuBean on it, turning any upload or network error
 * into a failure bean with code 0. uploadImages emits a single url string, or "" when there are no
 * images, and publish sends that string as imgs.
 */
package com.hq.liangduoduo.ui.sell_page.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hq.liangduoduo.api.Url;
import com.hq.liangduoduo.models.FoodTypeBean;
import com.hq.liangduoduo.models.UpdateImageBean;
import com.hq.liangduoduo.models.fabuBean;
import com.hq.liangduoduo.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.Param;

/**
 * 发布：先传图片（updateImages），再把表单和图片地址（imgs）发给 addSell / addBuy / addCar / addCargo
 */
public class PublishViewModel extends ViewModel {

    private final MutableLiveData<FoodTypeBean> foodTypeBeanMutableLiveData = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LiveData<FoodTypeBean> getFoodType() {
        // The response is cached for 1000 * 60 * 2 = 120000 ms, two minutes; only code 200 reaches
        // the LiveData.
        disposables.add(RxHttp.postForm(Url.foodType)
                .setCacheValidTime(1000 * 60 * 2)
                .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                .asClass(FoodTypeBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        foodTypeBeanMutableLiveData.setValue(bean);
                    }
                }, e -> ToastUtil.getInstance().showShortToast("网络错误，请稍后再试")));
        return foodTypeBeanMutableLiveData;
    }

    //图片上传失败或网络错误时也给出一个带 msg 的 fabuBean
    public LiveData<fabuBean> publish(String url, Map<String, Object> form, List<String> imagePaths) {
        MutableLiveData<fabuBean> result = new MutableLiveData<>();
        // onErrorReturn keeps the server's msg for upload failures and gives any other error a
        // generic text, so the observer always gets a bean to show.
        disposables.add(uploadImages(imagePaths)
                .flatMap(imgs -> {
                    // Runs only after the upload succeeds; the form entries are added in the map's
                    // order, then imgs.
                    RxHttp rxHttp = RxHttp.postForm(url);
                    for (Map.Entry<String, Object> entry : form.entrySet()) {
                        rxHttp.add(entry.getKey(), entry.getValue());
                    }
                    return rxHttp.add("imgs", imgs).asClass(fabuBean.class);
                })
                .onErrorReturn(e -> failure(e instanceof UploadException ? e.getMessage() : "网络错误，请稍后再试"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result::setValue));
        return result;
    }

    private Observable<String> uploadImages(List<String> imagePaths) {
        // With no images, no upload request is made and imgs is sent empty.
        if (imagePaths.isEmpty()) {
            return Observable.just("");
        }
        FormParam param = Param.postForm(Url.updateImages);
        param.setMultiForm();
        for (int i = 0; i < imagePaths.size(); i++) {
            // Files are named file[0], file[1], ... in path order, so three paths give file[0] to
            // file[2].
            param.addFile("file[" + i + "]", imagePaths.get(i));
        }
        return RxHttp.with(param).asClass(UpdateImageBean.class)
                .map(bean -> {
                    // A non-200 code or missing data fails the whole publish with this message.
                    if (bean.getCode() != 200 || bean.getData() == null) {
                        throw new UploadException(bean.getMsg() == null ? "图片上传失败" : bean.getMsg());
                    }
                    return bean.getData().getUrl();
                });
    }

    /**
     * Code 0 makes the caller's code == 200 check fail, so the caller only shows msg.
     */
    private static fabuBean failure(String msg) {
        fabuBean bean = new fabuBean();
        bean.setCode(0);
        bean.setMsg(msg);
        return bean;
    }

    @Override
    protected void onCleared() {
        // Disposes running requests, so their callbacks never reach the LiveData afterwards.
        disposables.clear();
        super.onCleared();
    }

    /**
     * Marks upload errors, so publish can tell them apart from network errors.
     */
    private static class UploadException extends RuntimeException {
        UploadException(String msg) {
            super(msg);
        }
    }
}

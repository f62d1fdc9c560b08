/*
 * Vehicle-seeking publish form built on BasePublishActivity. It adds a vehicle description and one
 * chosen place to the shared fields and posts them to Url.addCar. fillForm requires the vehicle
 * text first and then the place, and stops at the first one that is missing.
 */
package com.hq.liangduoduo.ui.sell_page;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.api.Url;

import java.util.Map;

/**
 * 我要找车（车源拉货）：标题、车辆信息、所在地、联系电话、备注、图片
 */
public class GetActivity extends BasePublishActivity {

    @BindView(R.id.et_car_attr)
    EditText etCarAttr;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Null until onPlaceChosen runs; fillForm hands it to putPlace along with the prompt to show
     * if it is still unset.
     */
    private Place address;

    @Override
    public int setView() {
        return R.layout.activity_get;
    }

    @Override
    protected String pageTitle() {
        return "我要找车";
    }

    @Override
    protected String publishUrl() {
        return Url.addCar;
    }

    @Override
    protected void initForm() {
    }

    @Override
    protected boolean fillForm(Map<String, Object> form) {
        String carAttr = need(etCarAttr, "请输入车辆信息");
        if (carAttr == null) {
            return false;
        }
        form.put("car_attr", carAttr);
        // The empty prefix puts the place fields in under their plain names, unlike PushActivity's
        // "start_" and "end_" prefixes.
        return putPlace(form, "", address, "请选择地址");
    }

    @Override
    protected void onPlaceChosen(int requestCode, Place place) {
        address = place;
        tvAddress.setText(place.name);
    }

    @OnClick(R.id.tv_address)
    public void onPlaceClicked() {
        choosePlace(REQUEST_PLACE);
    }
}

/*
 * Selling publish form built on BasePublishActivity. It adds a food type, a variety, a price, a
 * supply amount and one place to the shared fields, and posts them to Url.addSell. fillForm checks
 * type, variety, price, supply and place in that order and stops at the first one missing.
 */
package com.hq.liangduoduo.ui.sell_page;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.api.Url;

import java.util.Map;

/**
 * 我要卖：标题、产品类型、品种、价格（元/斤）、供应量（吨）、地址、联系电话、备注、图片
 */
public class SellActivity extends BasePublishActivity {

    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.et_attribute)
    EditText etAttribute;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_supply)
    EditText etSupply;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Null until onPlaceChosen runs; putPlace gets it together with its prompt.
     */
    private Place address;

    @Override
    public int setView() {
        return R.layout.activity_sell;
    }

    @Override
    protected String pageTitle() {
        return "我要卖";
    }

    @Override
    protected String publishUrl() {
        return Url.addSell;
    }

    @Override
    protected void initForm() {
        // Fills the type list that putFoodType later reads the selection from.
        initFoodType(rvType);
    }

    @Override
    protected boolean fillForm(Map<String, Object> form) {
        if (!putFoodType(form)) {
            return false;
        }
        String attribute = need(etAttribute, "请输入品种");
        if (attribute == null) {
            return false;
        }
        String price = need(etPrice, "请输入价格");
        if (price == null) {
            return false;
        }
        String supply = need(etSupply, "请输入数量");
        if (supply == null) {
            return false;
        }
        // Written only after all three inputs are present, so a stopped check leaves none of them
        // in the form.
        form.put("attribute", attribute);
        form.put("price", price);
        form.put("supply", supply);
        // The empty prefix puts the place fields in under their plain names, as in GetActivity.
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

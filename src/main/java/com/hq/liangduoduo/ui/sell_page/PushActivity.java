/*
 * Cargo-shipping publish form built on BasePublishActivity. It adds a food type, a total weight
 * and start and end places to the shared fields, and posts them to Url.addCargo. fillForm checks
 * type, weight, start and end in that order and stops at the first one missing. Both place pickers
 * report through onPlaceChosen, which tells them apart by request code.
 */
package com.hq.liangduoduo.ui.sell_page;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.api.Url;

import java.util.Map;

/**
 * 我要发货：标题、货物类型、货物总量（吨）、起点、终点、联系电话、备注、图片
 */
public class PushActivity extends BasePublishActivity {

    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.et_supply)
    EditText etSupply;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;

    /**
     * Both null until picked; each is filled only by onPlaceChosen.
     */
    private Place start;
    private Place end;

    @Override
    public int setView() {
        return R.layout.activity_push;
    }

    @Override
    protected String pageTitle() {
        return "我要发货";
    }

    @Override
    protected String publishUrl() {
        return Url.addCargo;
    }

    @Override
    protected void initForm() {
        initFoodType(rvType);
    }

    @Override
    protected boolean fillForm(Map<String, Object> form) {
        // putFoodType both checks and writes the type; a false result stops the whole form, like
        // the other checks.
        if (!putFoodType(form)) {
            return false;
        }
        String supply = need(etSupply, "请输入货物总量");
        if (supply == null) {
            return false;
        }
        form.put("supply", supply);
        // && short-circuits, so a missing start stops before the end is checked and only one
        // prompt appears; the prefixes keep the two places' fields apart.
        return putPlace(form, "start_", start, "请选择起点")
                && putPlace(form, "end_", end, "请选择终点");
    }

    @Override
    protected void onPlaceChosen(int requestCode, Place place) {
        // Only REQUEST_END_PLACE fills the end; any other code, including REQUEST_PLACE, fills the
        // start.
        if (requestCode == REQUEST_END_PLACE) {
            end = place;
            tvEnd.setText(place.name);
        } else {
            start = place;
            tvStart.setText(place.name);
        }
    }

    @OnClick({R.id.tv_start, R.id.tv_end})
    public void onPlaceClicked(View view) {
        // The clicked view's id picks the request code, so onPlaceChosen later knows which field
        // to fill.
        choosePlace(view.getId() == R.id.tv_end ? REQUEST_END_PLACE : REQUEST_PLACE);
    }
}

/*
 * Screen where the user picks a region and types a detailed company address. Tapping the address
 * field opens CityActivity, and an Area_name event received on the main thread fills that field.
 * Confirm posts only the trimmed detailed text as a DetailedDddress event and then closes the
 * screen.
 */
package com.hq.liangduoduo.ui.my_confirm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.BaseActivity;
import com.hq.liangduoduo.models.EventBusMsg;
import com.hq.liangduoduo.ui.city_page.CityActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_detailed)
    EditText etDetailed;
    @BindView(R.id.tv_yes)
    TextView tvYes;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int setView() {
        return R.layout.activity_address;
    }

    @Override
    public void initBasic(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so this check guards against a
        // repeated initBasic call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTitle.setText("选择公司地址");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLocationAuto(EventBusMsg.Area_name msg) {
        // The parts are joined without separators: province A, city B and area C show as ABC.
        etAddress.setText(msg.getProvince() + msg.getCity() + msg.getArea());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.et_address, R.id.tv_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yes:
                // Both fields must hold non-blank text; otherwise the tap does nothing and shows
                // no toast.
                if (etAddress.getText() == null || etAddress.getText().toString().trim().length() <= 0) {
                    return;
                }
                if (etDetailed.getText() == null || etDetailed.getText().toString().trim().length() <= 0) {
                    return;
                }
                // The region itself is not sent here; MyConfirmActivity takes it from its own
                // Area_name subscription.
                EventBus.getDefault().post(new EventBusMsg.DetailedDddress(etDetailed.getText().toString().trim()));
                finish();
                break;
            case R.id.et_address:
                startActivity(new Intent(this, CityActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

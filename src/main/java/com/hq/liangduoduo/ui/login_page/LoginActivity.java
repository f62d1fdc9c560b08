/*
 * Offers phone-code login through YanActivity or a login through WXProxy. It closes itself when a
 * finish_login event is posted over EventBus, so any login path that posts that event returns to
 * the previous screen.
 */
package com.hq.liangduoduo.ui.login_page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.BaseActivity;
import com.hq.liangduoduo.models.EventBusMsg;
import com.hq.liangduoduo.utils.ToastUtil;
import com.hq.liangduoduo.wxapi.WXProxy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    @Override
    public int setView() {
        return R.layout.activity_login;
    }

    @Override
    public void initBasic(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy(), so the finish_login subscription lasts
        // exactly as long as the activity.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(EventBusMsg.finish_login msg) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.btn_phone_login, R.id.btn_wx_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_phone_login:
                startActivity(new Intent(this, YanActivity.class));
                break;
            case R.id.btn_wx_login:
                // A false return from login() is treated as the client app being missing, and a
                // toast asks the user to install it.
                if (!new WXProxy().login()) {
                    ToastUtil.getInstance().showShortToast("请先安装微信");
                }
                break;
        }
    }
}

/*
 * Shows the user's login state on the profile tab and routes its menu rows to the collection,
 * history, posting and confirmation screens. Login state is read from stored preferences, where a
 * non-empty uid counts as logged in. refreshLogin() redraws the two labels. It runs again on
 * creation, on resume, when the tab is unhidden and when a finish_login event arrives over
 * EventBus. The subscription starts in initBasic() and ends in onDestroyView().
 */
package com.hq.liangduoduo.ui.home_page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.BaseFragment;
import com.hq.liangduoduo.models.EventBusMsg;
import com.hq.liangduoduo.ui.login_page.LoginActivity;
import com.hq.liangduoduo.ui.my_collect.MyCollectActivity;
import com.hq.liangduoduo.ui.my_confirm.MyConfirmActivity;
import com.hq.liangduoduo.ui.my_history.MyHistoryActivity;
import com.hq.liangduoduo.ui.my_supply.push.MyPushActivity;
import com.hq.liangduoduo.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_login_hint)
    TextView tvLoginHint;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int setView() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initBasic(Bundle savedInstanceState) {
        // The isRegistered check stops a repeated initBasic() on the same instance from
        // registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLogin();
    }

    private boolean isLogin() {
        return !SpUtils.decodeString("uid").equals("");
    }

    private void refreshLogin() {
        // A refresh requested while the views are not bound (tvLogin is null) does nothing instead
        // of failing on a null label.
        if (tvLogin == null) {
            return;
        }
        String phone = SpUtils.decodeString("phone");
        // A logged-out user sees the login label. A logged-in user with no stored phone sees the
        // generic logged-in label, and one with a stored phone sees that number.
        tvLogin.setText(!isLogin() ? "登录" : phone.equals("") ? "已登录" : phone);
        tvLoginHint.setText(isLogin() ? "欢迎使用粮多多" : "登录后可发布、收藏和管理信息");
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLogin();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshLogin();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventBusMsg.finish_login event) {
        refreshLogin();
    }

    @OnClick({R.id.ll_login, R.id.ll_collect, R.id.ll_history, R.id.ll_push, R.id.ll_confirm})
    public void onViewClicked(View view) {
        // Every row, ll_login included, sends a logged-out user to LoginActivity. Once the user is
        // logged in, ll_login has no case below and a tap on it does nothing.
        if (!isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.ll_collect:
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;
            case R.id.ll_history:
                startActivity(new Intent(getActivity(), MyHistoryActivity.class));
                break;
            case R.id.ll_push:
                startActivity(new Intent(getActivity(), MyPushActivity.class));
                break;
            case R.id.ll_confirm:
                startActivity(new Intent(getActivity(), MyConfirmActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}

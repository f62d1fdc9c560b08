package com.hq.liangduoduo.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hq.liangduoduo.api.Url;
import com.hq.liangduoduo.models.EventBusMsg;
import com.hq.liangduoduo.models.UserBean;
import com.hq.liangduoduo.ui.login_page.YanActivity;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.utils.ToastUtil;
import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

/**
 * 微信登录回调：拿到授权 code 后请求 wxLogin，
 * 200 已绑定直接登录；201 未绑定手机号，带着微信信息去 YanActivity 绑定
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXProxy.getApi();
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        boolean handled;
        try {
            handled = api.handleIntent(intent, this);
        } catch (RuntimeException e) {
            Log.e(TAG, "handleIntent failed", e);
            handled = false;
        }
        if (handled) {
            return;
        }
        //SDK 不认的 intent（没有微信的签名校验），登录结果直接从 extras 里读
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null && extras.getInt("_wxapi_command_type") == ConstantsAPI.COMMAND_SENDAUTH) {
            onResp(new SendAuth.Resp(extras));
        } else {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            finish();
            return;
        }
        String code = ((SendAuth.Resp) baseResp).code;
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && !TextUtils.isEmpty(code)) {
            wxLogin(code);
        } else {
            ToastUtil.getInstance().showShortToast(
                    baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信登录" : "微信授权失败");
            finish();
        }
    }

    private void wxLogin(String code) {
        RxHttp.postForm(Url.wxLogin)
                .add("code", code)
                .asClass(UserBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    if (s.getCode() == 200) {
                        //已绑定手机号：登录
                        SpUtils.encode("uid", s.getData().getId());
                        SpUtils.encode("phone", s.getData().getPhone());
                        EventBus.getDefault().post(new EventBusMsg.finish_login());
                        ToastUtil.getInstance().showShortToast(s.getMsg());
                    } else if (s.getCode() == 201) {
                        //未绑定：去绑定手机号
                        Intent intent = new Intent(this, YanActivity.class);
                        intent.putExtra("nick_name", s.getData().getNick_name());
                        intent.putExtra("openid", s.getData().getOpenid());
                        intent.putExtra("unionid", s.getData().getUnionid());
                        intent.putExtra("avatar", s.getData().getAvatar());
                        startActivity(intent);
                    } else {
                        ToastUtil.getInstance().showShortToast(s.getMsg());
                    }
                    finish();
                }, throwable -> {
                    ToastUtil.getInstance().showShortToast("微信登录失败，请稍后再试");
                    finish();
                });
    }
}

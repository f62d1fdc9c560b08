/*
 * Receives WeChat SDK callbacks delivered by intent and turns a successful sign-in answer into a
 * wxLogin form POST of its code. A 201 reply opens YanActivity with the WeChat profile fields. A
 * 200 reply stores uid and phone and posts a finish_login event. Any other reply only shows the
 * server message. The activity finishes once the answer is handled.
 */
package com.hq.liangduoduo.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.hq.liangduoduo.api.Url;
import com.hq.liangduoduo.models.EventBusMsg;
import com.hq.liangduoduo.models.UserBean;
import com.hq.liangduoduo.ui.login_page.YanActivity;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.utils.ToastUtil;
import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

/**
 * WeChat's sign-in answer: wxLogin with its code; 200 bound → logged in, 201 → YanActivity binds a phone.
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later callback that reaches this running instance is handled the same way.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // When the SDK does not take the intent, nothing else here would finish the activity, so
        // it closes at once.
        if (!WXProxy.getApi().handleIntent(intent, this)) finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (!(baseResp instanceof SendAuth.Resp)) {
            finish();
        } else if (baseResp.errCode != BaseResp.ErrCode.ERR_OK || TextUtils.isEmpty(((SendAuth.Resp) baseResp).code)) {
            ToastUtil.getInstance().showShortToast(baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信登录" : "微信授权失败");
            finish();
        } else {
            wxLogin(((SendAuth.Resp) baseResp).code);
        }
    }

    private void wxLogin(String code) {
        RxHttp.postForm(Url.wxLogin)
                .add("code", code)
                .asClass(UserBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    if (s.getCode() == 201) {
                        // Nothing is saved for 201; the profile travels only as extras.
                        startActivity(new Intent(this, YanActivity.class)
                                .putExtra("nick_name", s.getData().getNick_name())
                                .putExtra("openid", s.getData().getOpenid())
                                .putExtra("unionid", s.getData().getUnionid())
                                .putExtra("avatar", s.getData().getAvatar()));
                    } else {
                        if (s.getCode() == 200) {
                            // uid and phone are saved before the event is posted, so subscribers
                            // can read them when it arrives.
                            SpUtils.encode("uid", s.getData().getId());
                            SpUtils.encode("phone", s.getData().getPhone());
                            EventBus.getDefault().post(new EventBusMsg.finish_login());
                        }
                        ToastUtil.getInstance().showShortToast(s.getMsg());
                    }
                    finish();
                }, e -> {
                    ToastUtil.getInstance().showShortToast("微信登录失败，请稍后再试");
                    finish();
                });
    }
}

/*
 * Verification-code screen for phone sign-in. On start it reads the phone number, and sometimes a
 * set of account profile extras, from the launching intent. It shows the number masked and asks
 * the server to send a code. When the code widget reports a complete entry, checkVerify confirms
 * the code with the server. It then calls WxLogin when nick_name was supplied, or Login otherwise.
 * Either path stores the returned user id, posts a finish_login event and closes the screen. The
 * shared timer field drives a 60-second countdown that disables the resend button between
 * requests.
 */
package com.hq.liangduoduo.ui.login_page;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.api.Url;
import com.hq.liangduoduo.base.BaseActivity;
import com.hq.liangduoduo.models.CommonBean;
import com.hq.liangduoduo.models.EventBusMsg;
import com.hq.liangduoduo.models.UserBean;
import com.hq.liangduoduo.utils.PhoneCode;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.utils.ToastUtil;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class Yan2Activity extends BaseActivity {

    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.phoneCode)
    PhoneCode phoneCode;
    @BindView(R.id.reSent)
    TextView reSent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private String phoneNum;
    /**
     * Stays null until the first send returns code 200; checkVerify, WxLogin, Login and onDestroy
     * all null-check it before cancelling.
     */
    private CountDownTimer timer;
    private String openid;
    /**
     * A null value selects the plain code login in checkVerify; a non-null value selects the
     * phone-binding request instead.
     */
    private String nick_name = null;
    private String unionid;
    private String avatar;

    @Override
    public void initBasic(Bundle savedInstanceState) {
        // Without a phone number nothing can be sent or verified, so the screen closes at once,
        // and the return skips the rest of setup.
        phoneNum = getIntent().getStringExtra("phone");
        if (phoneNum == null) {
            finish();
            return;
        }
        // The other three extras are read only when nick_name is present, so on the plain login
        // path openid, unionid and avatar stay null.
        if (getIntent().getStringExtra("nick_name") != null) {
            nick_name = getIntent().getStringExtra("nick_name");
            openid = getIntent().getStringExtra("openid");
            unionid = getIntent().getStringExtra("unionid");
            avatar = getIntent().getStringExtra("avatar");
        }
        tvEdit.setVisibility(View.GONE);
        // Requires at least 11 characters, or substring throws; for example "13812345678" is shown
        // as "138****5678".
        String maskedPhone = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, 11);
        phone.setText(maskedPhone);
        // A code is requested as soon as the screen opens, without waiting for the resend button.
        sendCode();

        phoneCode.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSucess(String code) {
                // PhoneCode calls onSucess with the entered code, and that code goes straight to
                // server verification.
                checkVerify(code);
            }

            @Override
            public void onInput() {

            }
        });
    }

    private void sendCode() {
        if (!TextUtils.isEmpty(phoneNum)) {

            // Results are observed on the main thread so the views can be touched. The loading
            // dialog is shown on subscribe and hidden in doFinally after both success and error.
            // RxLife disposes the request along with this activity.
            RxHttp.postForm(Url.sendVerify)
                    .add("phone", phoneNum)
                    .asClass(CommonBean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> showLoadingProgress())
                    .doFinally(() -> dismissLoadingProgress())
                    .as(RxLife.asOnMain(this))
                    .subscribe(s -> {
                        // Only a 200 response starts the countdown, but the server message is
                        // toasted whatever the code.
                        if (s.getCode() == 200) {
                            CountDown();
                        }
                        ToastUtil.getInstance().showShortToast(s.getMsg());

                    }, throwable -> ToastUtil.getInstance().showShortToast("网络错误，请稍后再试"));


        }
    }

    private void checkVerify(String code) {
        if (!TextUtils.isEmpty(code)) {
            // A code that passes this check is sent again with the follow-up login or binding
            // request.
            RxHttp.postForm(Url.checkVerify)
                    .add("phone", phoneNum)
                    .add("verify", code)
                    .asClass(CommonBean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> showLoadingProgress())
                    .doFinally(() -> dismissLoadingProgress())
                    .as(RxLife.asOnMain(this))
                    .subscribe(s -> {
                        if (s.getCode() == 200) {
                            //验证码正确
                            if (timer != null) timer.cancel();
                            // Chooses between the two follow-up requests according to whether
                            // profile extras came with the intent.
                            if (nick_name != null) {
                                //绑定手机号
                                WxLogin(code);
                            } else {
                                //登录
                                Login(code);

                            }

                        }
                        ToastUtil.getInstance().showShortToast(s.getMsg());

                    }, throwable -> ToastUtil.getInstance().showShortToast("网络错误，请稍后再试"));
        }
    }

    private void WxLogin(String code) {
        if (!TextUtils.isEmpty(code)) {
            // Sends the profile fields, the phone and the same verified code in one form; on the
            // plain login path these fields would be null.
            RxHttp.postForm(Url.appbindphone)
                    .add("nick_name", nick_name)
                    .add("openid", openid)
                    .add("unionid", unionid)
                    .add("avatar", avatar)
                    .add("phone", phoneNum)
                    .add("verify", code)
                    .asClass(UserBean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> showLoadingProgress())
                    .doFinally(() -> dismissLoadingProgress())
                    .as(RxLife.asOnMain(this))
                    .subscribe(s -> {
                        if (s.getCode() == 200) {
                            //验证码正确
                            if (timer != null) timer.cancel();
                            Log.e("11111", "1111");
                            // Saves the user id under "uid" before posting the event, so
                            // subscribers that react to finish_login can already read it.
                            SpUtils.encode("uid", s.getData().getId());
                            // Lets other screens that subscribe to finish_login react to the
                            // completed sign-in before this one closes.
                            EventBus.getDefault().post(new EventBusMsg.finish_login());
                            finish();
                        }
                        ToastUtil.getInstance().showShortToast(s.getMsg());

                    }, throwable -> ToastUtil.getInstance().showShortToast("网络错误，请稍后再试"));
        }
    }

    private void Login(String code) {
        if (!TextUtils.isEmpty(code)) {
            RxHttp.postForm(Url.yzmLogin)
                    .add("phone", phoneNum)
                    .add("verify", code)
                    .asClass(UserBean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> showLoadingProgress())
                    .doFinally(() -> dismissLoadingProgress())
                    .as(RxLife.asOnMain(this))
                    .subscribe(s -> {
                        if (s.getCode() == 200) {
                            //验证码正确
                            if (timer != null) timer.cancel();
                            // Same ordering as in WxLogin: the uid is stored first, then the event
                            // is posted, then the screen finishes.
                            SpUtils.encode("uid", s.getData().getId());
                            Log.e("11111", "1111");
                            EventBus.getDefault().post(new EventBusMsg.finish_login());
                            finish();
                        }
                        ToastUtil.getInstance().showShortToast(s.getMsg());

                    }, throwable -> ToastUtil.getInstance().showShortToast("网络错误，请稍后再试"));
        }
    }

    //倒计时
    private void CountDown() {
        // Runs for 60000 ms and ticks every 1000 ms. Integer division turns 59000 ms remaining
        // into "59秒后重新获取", and the button stays disabled until onFinish.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                reSent.setTextColor(getResources().getColor(R.color.yanzhengma_sent));
                reSent.setText(millisUntilFinished / 1000 + "秒后重新获取");
                reSent.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Restores the resend button's colour, label and clickability once the minute has
                // passed.
                reSent.setTextColor(getResources().getColor(R.color.black, null));
                reSent.setText("获取验证码");
                reSent.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating views after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public int setView() {
        return R.layout.activity_yan2;
    }


    @OnClick(R.id.reSent)
    public void onClick() {
        // While the countdown runs the button is disabled, so a resend is only possible after
        // onFinish.
        sendCode();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

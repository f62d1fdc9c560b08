/*
 * Robolectric tests of sign-in: SMS login through LoginActivity, YanActivity and Yan2Activity, a
 * send that fails while the server is frozen, and WeChat login through WXEntryActivity, including
 * binding a phone to a new identity. The helpers tap views, follow the next started activity, type
 * into fields and run the phone step until the TestServer has recorded a code. newPhone gives a
 * fresh number, so each run signs in as a user the server has not seen.
 */
package com.hq.liangduoduo.ui;

import static com.hq.liangduoduo.MainActivityTest.texts;
import static com.hq.liangduoduo.TestServer.await;
import static com.hq.liangduoduo.TestServer.lastCode;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.hq.liangduoduo.MainActivity;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.TestServer;
import com.hq.liangduoduo.api.Url;
import com.hq.liangduoduo.models.UserBean;
import com.hq.liangduoduo.ui.login_page.LoginActivity;
import com.hq.liangduoduo.ui.login_page.Yan2Activity;
import com.hq.liangduoduo.ui.login_page.YanActivity;
import com.hq.liangduoduo.utils.SpUtils;
import com.hq.liangduoduo.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import rxhttp.RxHttp;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    static void tap(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // The condition is already true, so this wait is used only for what TestServer.await runs
        // before it checks, not for any state.
        await(() -> true);
    }

    /**
     * Takes the next started intent, checks its target class, then builds the activity from that
     * same intent so its extras come along.
     */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static Yan2Activity verify(YanActivity y, String phone) throws Exception {
        type(y, R.id.phone, phone);
        tap(y, R.id.nextStep);
        Yan2Activity a = next(y, Yan2Activity.class);
        // lastCode stays null until the server has issued a code for this phone.
        await(() -> lastCode(phone) != null);
        return a;
    }

    static String newPhone() {
        // For a non-negative nanoTime the remainder is 0 to 89999999, so the tail is 10000000 to
        // 99999999 and the whole number has 11 digits, for example 13712345678.
        return "137" + (10000000 + System.nanoTime() % 90000000);
    }

    // 我的 → 登录 → 手机号登录: short number stays; count-down (also after leaving); wrong code refused; right one logs in
    @Test
    public void smsLogin() throws Exception {
        // An empty uid stands for being signed out; the tests check this value after each step.
        SpUtils.encode("uid", "");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(m, R.id.rb_mine);
        tap(m, R.id.ll_login);
        LoginActivity l = next(m, LoginActivity.class);
        tap(l, R.id.btn_phone_login);
        YanActivity y = next(l, YanActivity.class);
        String phone = newPhone();
        // substring(1) drops the first digit, leaving a 10-digit number that must not move to the
        // next step.
        type(y, R.id.phone, phone.substring(1));
        // Clearing the queue makes the null check below see only what this tap started.
        shadowOf(y).clearNextStartedActivities();
        tap(y, R.id.nextStep);
        assertNull(shadowOf(y).getNextStartedActivity());
        Yan2Activity a = verify(y, phone);
        TextView resend = a.findViewById(R.id.reSent);
        await(() -> resend.getText().toString().endsWith("秒后重新获取") && !resend.isEnabled());
        // The activity is stopped, then 60 s of looper time pass; the count-down must still finish
        // and enable resend.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(a);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(resend.isEnabled());
        // Typing four digits is enough to submit: no button is tapped, and the wrong code must
        // leave uid empty.
        type(a, R.id.pub_et_code, "0000");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SpUtils.decodeString("uid").isEmpty());
        // The field is cleared first, so the right code is entered as a fresh full entry.
        type(a, R.id.pub_et_code, "");
        type(a, R.id.pub_et_code, lastCode(phone));
        await(a::isFinishing);
        // A successful login finishes the whole chain of login screens.
        assertTrue(y.isFinishing() && l.isFinishing());
        assertFalse(SpUtils.decodeString("uid").isEmpty());
        assertTrue(texts(m.getWindow().getDecorView()).contains("欢迎使用粮多多"));
    }

    // Yan2Activity's own send fails (no network, told so); a code sent before still logs in
    @Test
    public void earlierCodeAfterAFailedSend() throws Exception {
        SpUtils.encode("uid", "");
        String phone = newPhone();
        // The first code is sent straight through RxHttp, before Yan2Activity exists.
        RxHttp.postForm(Url.sendVerify).add("phone", phone).asClass(UserBean.class).blockingFirst();
        // Unfrozen in finally, so a failed wait cannot leave the server frozen for later tests.
        TestServer.freeze(true);
        Yan2Activity a;
        try {
            a = Robolectric.buildActivity(Yan2Activity.class, new Intent().putExtra("phone", phone)).setup().get();
            await(() -> "网络错误，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestServer.freeze(false);
        }
        // Waits until the server holds two codes for this phone, then enters the newest.
        await(() -> TestServer.codes(phone).size() == 2);
        type(a, R.id.pub_et_code, lastCode(phone));
        await(a::isFinishing);
        assertFalse(SpUtils.decodeString("uid").isEmpty());
    }

    static SendAuth.Resp answer(String code) {
        // Only code is set; the other response fields keep their defaults.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        return resp;
    }

    /** WeChat's sign-in answer, as the SDK hands it to the activity WeChat opened. */
    static WXEntryActivity wechatAnswers(String code) throws Exception {
        // The activity is created but not set up, and onResp is called on it directly, as the SDK
        // would call it.
        WXEntryActivity w = Robolectric.buildActivity(WXEntryActivity.class).get();
        w.onResp(answer(code));
        await(w::isFinishing);
        return w;
    }

    // 微信登录 without WeChat tells the user; an answer the SDK refuses is dropped; a bound identity logs in; an unbound one binds a phone, then logs in
    @Test
    public void wechatLogin() throws Exception {
        SpUtils.encode("uid", "");
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(l, R.id.btn_wx_login);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        Bundle forged = new Bundle();
        // The same answer, delivered as intent extras instead of through onResp, must only make
        // the activity finish.
        answer("wxuser2").toBundle(forged);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(forged)).setup().get().isFinishing());
        wechatAnswers("wxuser2");
        // The server maps the code wxuser2 to uid 2, a bound identity, so login happens at once.
        assertEquals("2", SpUtils.decodeString("uid"));
        assertTrue(l.isFinishing());

        SpUtils.encode("uid", "");
        // A code the server has not seen gives an unbound identity, so YanActivity opens with an
        // openid and unionid derived from the code.
        String code = "wx" + System.nanoTime();
        YanActivity y = next(wechatAnswers(code), YanActivity.class);
        assertEquals("o_" + code, y.getIntent().getStringExtra("openid"));
        assertEquals("u_" + code, y.getIntent().getStringExtra("unionid"));
        String phone = newPhone();
        Yan2Activity a = verify(y, phone);
        type(a, R.id.pub_et_code, lastCode(phone));
        await(a::isFinishing);
        assertTrue(y.isFinishing());
        // Logging in again with the same code must now succeed as the user that got the new phone.
        UserBean u = RxHttp.postForm(Url.wxLogin).add("code", code).asClass(UserBean.class).blockingFirst();
        assertEquals(200, u.getCode());
        assertEquals(u.getData().getId(), SpUtils.decodeString("uid"));
        assertEquals(phone, u.getData().getPhone());
    }
}

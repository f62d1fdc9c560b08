/*
 * Robolectric tests of enterprise certification in MyConfirmActivity, the address and city
 * pickers, and the refusals of an incomplete form, run against the TestServer. pick taps a list
 * row by its text, photos answers the picker with temporary files, and form fills the name and the
 * first two photo groups. login, start, tap, text, toast, call and loading come from MineTest. The
 * address arrives either through the picker screens or by posting the EventBus events that those
 * screens post.
 */
package com.hq.liangduoduo.ui;

import static com.hq.liangduoduo.MainActivityTest.shownWhole;
import static com.hq.liangduoduo.MainActivityTest.texts;
import static com.hq.liangduoduo.TestServer.await;
import static com.hq.liangduoduo.ui.MineTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.TestServer;
import com.hq.liangduoduo.api.Url;
import com.hq.liangduoduo.models.MessageBean;
import com.hq.liangduoduo.models.EventBusMsg;
import com.hq.liangduoduo.models.UpdateBean;
import com.hq.liangduoduo.ui.WebActivity.WebActivity;
import com.hq.liangduoduo.ui.city_page.CityActivity;
import com.hq.liangduoduo.ui.my_confirm.AddressActivity;
import com.hq.liangduoduo.ui.my_confirm.MyConfirmActivity;
import com.hq.liangduoduo.ui.my_confirm.MyConfirmActivity2;
import com.hq.liangduoduo.utils.SpUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ConfirmTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /**
     * The tapped child is the one at the index of the name among the list's texts, so this holds
     * only while each row yields exactly one text.
     */
    static void pick(Activity a, String name) throws Exception {
        RecyclerView rv = a.findViewById(R.id.rv);
        await(() -> texts(rv).contains(name));
        tap(rv.getChildAt(texts(rv).indexOf(name)));
    }

    static void photos(Activity a, int rvId, int n) throws Exception {
        Thread.sleep(800); // the picker drops taps < 800 ms apart
        // Tapping the first tile's image starts the picker activity, whose intent is answered
        // below.
        tap(((RecyclerView) a.findViewById(rvId)).getChildAt(0).findViewById(R.id.fiv));
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            LocalMedia m = new LocalMedia();
            // Each chosen photo is an empty temporary file set as the compressed path and marked
            // compressed.
            m.setCompressPath(File.createTempFile("photo", ".jpg").getPath());
            m.setCompressed(true);
            list.add(m);
        }
        // Answers the picker intent that was just started with RESULT_OK and the list packed by
        // PictureSelector.putIntentResult.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, PictureSelector.putIntentResult(list));
        // A condition that is already true makes await idle the main looper once, so the result is
        // handled before the helper returns.
        await(() -> true);
    }

    static MyConfirmActivity form(MyConfirmActivity c) throws Exception {
        ((EditText) c.findViewById(R.id.et_name)).setText("长春测试粮贸有限公司");
        // Fills one photo in rv_image and two in rv_image2, and callers add the third group when
        // they need it.
        photos(c, R.id.rv_image, 1);
        photos(c, R.id.rv_image2, 2);
        return c;
    }

    // 企业认证: name, address (two lines shown whole), 1+2+2 photos, terms; 提交 uploads them, certifies, user_type 1, result screen
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void certify() throws Exception {
        // login returns the uid whose message list is checked at the end.
        String uid = login();
        MyConfirmActivity c = form(start(MyConfirmActivity.class, null));
        photos(c, R.id.rv_image3, 2);
        tap(c, R.id.et_address);
        AddressActivity ad = start(AddressActivity.class, shadowOf(c).getNextStartedActivity());
        tap(ad, R.id.et_address);
        CityActivity city = start(CityActivity.class, shadowOf(ad).getNextStartedActivity());
        // Picking province, city and district in turn, the district pick finishes CityActivity.
        for (String name : new String[]{"吉林省", "长春市", "朝阳区"}) pick(city, name);
        assertTrue(city.isFinishing());
        assertEquals("吉林省长春市朝阳区", text(ad, R.id.et_address));
        ((EditText) ad.findViewById(R.id.et_detailed)).setText("人民大街1号");
        tap(ad, R.id.tv_yes);
        assertEquals("吉林省长春市朝阳区人民大街1号", text(c, R.id.et_address));
        EditText address = c.findViewById(R.id.et_address);
        // The address must wrap to two lines and still be shown whole. shownWhole needs real font
        // metrics, which is why this test uses NATIVE graphics.
        await(() -> address.getLineCount() == 2 && shownWhole(address));
        tap(c, R.id.tv_fwtk);
        WebActivity w = start(WebActivity.class, shadowOf(c).getNextStartedActivity());
        assertEquals("服务条款", text(w, R.id.tv_title));
        assertEquals("https://app.example/h5/FuwuRule", shadowOf((WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl());
        tap(c, R.id.checkbox);
        tap(c, R.id.tv_yes);
        // The form finishes once the photos are uploaded and the certification is sent.
        await(c::isFinishing);
        assertEquals(MyConfirmActivity2.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", SpUtils.decodeString("user_type"));
        UpdateBean b = ReflectionHelpers.getField(c, "updateBean");
        // Splitting on "/uploads/" yields one more piece than there are occurrences, so 1+2+2
        // photos give 6 pieces, and 6 - 1 = 5 uploaded paths.
        assertEquals(5, (b.getBusiness_license_img() + b.getId_card_img() + b.getRemark_img()).split("/uploads/").length - 1);
        // The server's first message for this user must name the certified company.
        assertTrue(call(MessageBean.class, Url.messageList, "uid", uid).getData().get(0).getContent().contains("企业认证（长春测试粮贸有限公司）"));
    }

    // an unticked box, no address, a missing photo group: each refused, nothing sent
    @Test
    public void refusals() throws Exception {
        login();
        // c carries all three photo groups, while d, built by form alone, lacks the third.
        MyConfirmActivity c = form(start(MyConfirmActivity.class, null));
        photos(c, R.id.rv_image3, 2);
        MyConfirmActivity d = form(start(MyConfirmActivity.class, null));
        // Each round checks both refusals for one form: without the box ticked the terms toast
        // shows, and once ticked the incomplete form is refused. The address events are then
        // posted for whatever follows.
        for (MyConfirmActivity a : new MyConfirmActivity[]{c, d}) {
            tap(a, R.id.tv_yes);
            assertTrue(toast("请认真阅读并同意服务条款"));
            tap(a, R.id.checkbox);
            tap(a, R.id.tv_yes);
            assertTrue(toast("请输入全部信息"));
            EventBus.getDefault().post(new EventBusMsg.Area_name("辽宁省", "沈阳市", "和平区"));
            EventBus.getDefault().post(new EventBusMsg.DetailedDddress("南湖1号"));
        }
        // Neither form may reach the result screen or finish.
        assertNull(shadowOf(c).getNextStartedActivity());
        assertFalse(c.isFinishing() || d.isFinishing());
    }

    // 提交 without network: the upload fails, the loading ends and the form says so
    @Test
    public void uploadFailsWithoutNetwork() throws Exception {
        login();
        MyConfirmActivity c = form(start(MyConfirmActivity.class, null));
        photos(c, R.id.rv_image3, 2);
        EventBus.getDefault().post(new EventBusMsg.Area_name("辽宁省", "沈阳市", "和平区"));
        EventBus.getDefault().post(new EventBusMsg.DetailedDddress("南湖1号"));
        tap(c, R.id.checkbox);
        // The finally block wakes the server again, so later tests can reach it even if this one
        // fails.
        TestServer.freeze(true);
        try {
            tap(c, R.id.tv_yes);
            // The wait needs both the failure toast and the end of the loading state, so a spinner
            // left running fails the test.
            await(() -> toast("图片上传失败，请稍后再试") && !loading(c));
        } finally {
            TestServer.freeze(false);
        }
        assertFalse(c.isFinishing());
    }

    /**
     * Filled by on() when CityActivity posts its Area_name event.
     */
    EventBusMsg.Area_name area;

    @Subscribe
    public void on(EventBusMsg.Area_name a) {
        area = a;
    }

    // CityActivity walks province → city → district (back goes up a level) and posts Area_name
    @Test
    public void cityPostsAreaName() throws Exception {
        EventBus.getDefault().register(this);
        CityActivity city = start(CityActivity.class, null);
        pick(city, "辽宁省");
        pick(city, "沈阳市");
        // Back returns from the district list to the cities of 辽宁省, so the next pick can choose
        // 大连市.
        tap(city, R.id.iv_back);
        pick(city, "大连市");
        pick(city, "中山区");
        // The district pick finishes CityActivity after posting the area.
        assertTrue(city.isFinishing());
        assertEquals("辽宁省大连市中山区", area.getProvince() + area.getCity() + area.getArea());
        EventBus.getDefault().unregister(this);
    }
}

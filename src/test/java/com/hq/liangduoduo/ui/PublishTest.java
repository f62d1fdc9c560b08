/*
 * Robolectric tests of the four publishing forms (sell, buy, truck and cargo), run against
 * TestServer. form opens a form as uid 1 with title and phone filled, place answers the map picker
 * with a named point, product picks the first type row, and publish taps and expects the form to
 * close with the success toast. listed then polls a ViewModel's list until its Gson form contains
 * the title. Each title ends in System.nanoTime(), so every run finds its own new offer rather
 * than one left from an earlier run.
 */
package com.hq.liangduoduo.ui;

import static com.hq.liangduoduo.TestServer.await;
import static com.hq.liangduoduo.ui.LoginTest.tap;
import static com.hq.liangduoduo.ui.LoginTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.TestServer;
import com.hq.liangduoduo.models.SellBean;
import com.hq.liangduoduo.ui.home_detail_page.viewmodels.BuyFragmentModel;
import com.hq.liangduoduo.ui.home_detail_page.viewmodels.GetFragmentModel;
import com.hq.liangduoduo.ui.home_detail_page.viewmodels.PushFragmentModel;
import com.hq.liangduoduo.ui.home_detail_page.viewmodels.SellFragmentModel;
import com.hq.liangduoduo.ui.map_page.MapChoiceLocationActivity;
import com.hq.liangduoduo.ui.my_supply.viewmodels.MySupplyViewModels;
import com.hq.liangduoduo.ui.sell_page.BuyActivity;
import com.hq.liangduoduo.ui.sell_page.GetActivity;
import com.hq.liangduoduo.ui.sell_page.PushActivity;
import com.hq.liangduoduo.ui.sell_page.SellActivity;
import com.hq.liangduoduo.utils.SpUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    static <A extends Activity> A form(Class<A> type, String title) {
        // uid 1 is stored before setup so the form opens as a logged-in user. An empty title, as
        // in sell(), leaves the field blank for the validation checks.
        SpUtils.encode("uid", "1");
        A a = Robolectric.buildActivity(type).setup().get();
        type(a, R.id.et_title, title);
        type(a, R.id.et_phone, "13800000001");
        return a;
    }

    static void place(Activity a, int id, String name) throws Exception {
        tap(a, id);
        // Tapping the field must start MapChoiceLocationActivity for a result. The reply carries
        // the name with lat 41.8 and lng 123.4, and afterwards the field must show that name.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MapChoiceLocationActivity.class.getName(), r.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("name", name).putExtra("lat", 41.8).putExtra("lng", 123.4));
        assertEquals(name, ((TextView) a.findViewById(id)).getText().toString());
    }

    static void product(Activity a) throws Exception {
        RecyclerView rv = a.findViewById(R.id.rv_type);
        // The type rows appear only after loading, so the click waits until there is at least one.
        await(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
    }

    static void publish(Activity a) throws Exception {
        tap(a, R.id.tv_publish);
        // Success means the form finishes and the latest toast reads 发布成功.
        await(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    static void listed(LiveData<?> list, String title) throws Exception {
        // The value is turned into JSON, so the title is found anywhere in the bean without naming
        // its fields. It is read by polling getValue, with no observer attached.
        await(() -> list.getValue() != null && new Gson().toJson(list.getValue()).contains(title));
    }

    // 我要卖 refuses missing input before sending; filled with place and photo it is published and listed
    @Test
    public void sell() throws Exception {
        String title = "卖玉米" + System.nanoTime();
        // The form opens with an empty title so the validation order can be checked.
        SellActivity a = form(SellActivity.class, "");
        tap(a, R.id.tv_publish);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_title, title);
        tap(a, R.id.tv_publish);
        // Validation reports the title first, then the product type, and neither error may close
        // the form.
        assertEquals("请选择产品类型", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        product(a);
        type(a, R.id.et_attribute, "二等");
        type(a, R.id.et_price, "1.2");
        type(a, R.id.et_supply, "30");
        place(a, R.id.tv_address, "沈阳站");
        File img = File.createTempFile("pub", ".png");
        // The temporary file starts with the PNG signature bytes and is picked below as the
        // offer's photo.
        Files.write(img.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia m = new LocalMedia();
        m.setPath(img.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        RecyclerView images = a.findViewById(R.id.rv_image);
        images.getChildAt(0).findViewById(R.id.fiv).performClick();
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // The picker is answered with a one-item list under PictureConfig.EXTRA_RESULT_SELECTION.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // One picked photo makes the grid's adapter count 2, so the grid keeps one cell more than
        // it has photos.
        assertEquals(2, images.getAdapter().getItemCount());
        publish(a);
        // The fresh title is passed as the last argument, and listed waits for it in the result.
        LiveData<SellBean> list = new SellFragmentModel().getSellList("0", "1", "0", "0", null, null, false, title);
        listed(list, title);
        // The cover of the first row must point under /uploads/, so the photo was sent to the
        // server rather than kept as a local path.
        assertTrue(list.getValue().getData().get(0).getCover().contains("/uploads/"));
    }

    // 我要买 is published and listed
    @Test
    public void buy() throws Exception {
        String title = "买大豆" + System.nanoTime();
        BuyActivity a = form(BuyActivity.class, title);
        product(a);
        type(a, R.id.et_attribute, "一等");
        type(a, R.id.et_price, "2");
        type(a, R.id.et_supply, "80");
        place(a, R.id.tv_address, "铁西");
        publish(a);
        listed(new BuyFragmentModel().getBuyList("0", "1", "0", "0", null, null, false, title), title);
    }

    // 我要找车 is published and listed
    @Test
    public void truck() throws Exception {
        String title = "车源" + System.nanoTime();
        // No product type is picked for the truck form; car attribute and place are enough for it
        // to publish.
        GetActivity a = form(GetActivity.class, title);
        type(a, R.id.et_car_attr, "13米高栏");
        place(a, R.id.tv_address, "铁西");
        publish(a);
        listed(new GetFragmentModel().getGetList("1", "0", "0", null, null, false, title), title);
    }

    // 我要发货 needs start and destination; it is listed and in 发货信息管理
    @Test
    public void cargo() throws Exception {
        String title = "发货" + System.nanoTime();
        PushActivity a = form(PushActivity.class, title);
        product(a);
        type(a, R.id.et_supply, "50");
        place(a, R.id.tv_start, "沈阳");
        tap(a, R.id.tv_publish);
        // With only the start chosen, publishing is refused with 请选择终点, so the destination is
        // required.
        assertEquals("请选择终点", ShadowToast.getTextOfLatestToast());
        place(a, R.id.tv_end, "大连");
        publish(a);
        listed(new PushFragmentModel().getPushList("0", "1", "0", null, null, null, null, false, title), title);
        // The offer must also show in the user's own cargo list, not only in the public one.
        listed(new MySupplyViewModels().getMyCargoArticleData("0", "1"), title);
    }
}

/*
 * Robolectric tests of ArticleActivity and ReportActivity against the TestServer, covering the
 * card shown for each kind, recommendations, collecting, dialling, navigation, sharing and
 * reporting. Each test begins logged out with a fixed home location, opens an article by id and
 * type, and reads results from started intents and the latest toast. start builds the activity
 * without waiting, open also waits for the title to fill, and click idles the main looper so work
 * posted by the click runs before the assertions.
 */
package com.hq.liangduoduo.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.TestServer;
import com.hq.liangduoduo.api.Url;
import com.hq.liangduoduo.models.fabuBean;
import com.hq.liangduoduo.ui.article.ArticleActivity;
import com.hq.liangduoduo.ui.article.ReportActivity;
import com.hq.liangduoduo.utils.SpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rxhttp.RxHttp;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /**
     * An empty uid means logged out. The home coordinates are the navigation origin the route
     * assertions expect.
     */
    @Before
    public void home() {
        SpUtils.encode("uid", "");
        SpUtils.encode("home_lat", "41.8057");
        SpUtils.encode("home_lng", "123.4315");
    }

    static ArticleActivity start(String id, String type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("id", id).putExtra("type", type);
        return Robolectric.buildActivity(ArticleActivity.class, i).setup().get();
    }

    static ArticleActivity open(String id, String type) throws Exception {
        ArticleActivity a = start(id, type);
        // A non-empty title shows the article's server data has arrived.
        TestServer.await(() -> ((TextView) a.findViewById(R.id.tv_article_title)).length() > 0);
        return a;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the caller checks toasts
        // or intents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void toast(String text) throws Exception {
        // The toast may come from a network reply that arrives later, so the helper waits for it
        // instead of reading once.
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachKindShowsItsCardAndRecommendsItsOwnKind() throws Exception {
        // Each row holds the type, an article id of that type and the card that must be visible.
        // Types 1 and 2 both use sell_card.
        int[][] kinds = {{1, 1, R.id.sell_card}, {2, 15, R.id.sell_card}, {3, 43, R.id.pull_card}, {4, 29, R.id.get_cardView}};
        for (int[] k : kinds) {
            String type = "" + k[0];
            ArticleActivity a = open("" + k[1], type);
            assertEquals(View.VISIBLE, a.findViewById(k[2]).getVisibility());
            RecyclerView rv = a.findViewById(R.id.rv_recommend);
            // Recommendations load separately from the article, so the test waits for their first
            // holder before tapping it.
            TestServer.await(() -> rv.findViewHolderForAdapterPosition(0) != null);
            rv.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            // A recommendation must open an article of the same type, and the following open
            // checks that its id loads.
            assertEquals(type, next.getStringExtra("type"));
            open(next.getStringExtra("id"), type);
        }
    }

    @Test
    public void collectNeedsLoginThenToggles() throws Exception {
        ArticleActivity a = open("2", "1");
        ImageView love = a.findViewById(R.id.iv_love);
        click(a, R.id.iv_love);
        // While logged out the click only produces the login toast.
        toast("请先登录");
        SpUtils.encode("uid", "3");
        // Two taps must toggle. Whatever the starting state, each reply's toast must match the
        // icon: ic_love after "收藏成功", ic_unlove after "取消收藏".
        for (int i = 0; i < 2; i++) {
            String before = ShadowToast.getTextOfLatestToast();
            click(a, R.id.iv_love);
            // The await compares against the previous toast, so it waits for the new reply. This
            // works because a toggle always changes the text.
            TestServer.await(() -> !before.equals(ShadowToast.getTextOfLatestToast()));
            boolean on = "收藏成功".equals(ShadowToast.getTextOfLatestToast());
            assertTrue(on || "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(on ? R.drawable.ic_love : R.drawable.ic_unlove, shadowOf(love.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void callDialsAMobileNumberElseSaysSo() throws Exception {
        ArticleActivity a = open("1", "1");
        click(a, R.id.tv_call_phone);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
        // Creates a throwaway article through the API whose phone, 12345, is not an 11-digit
        // mobile number, and keeps its id.
        String id = RxHttp.postForm(Url.addSell).add("uid", "1").add("title", "坏号码").add("type", "1").add("price", "1")
                .add("supply", "1").add("address_info", "沈阳").add("lng", "123.4").add("lat", "41.8").add("phone", "12345")
                .asClass(fabuBean.class).blockingFirst().getData().getId();
        a = open(id, "1");
        click(a, R.id.tv_call_phone);
        assertEquals("暂时无法获取对方电话号码", ShadowToast.getTextOfLatestToast());
        // No dial intent is started when the number is refused.
        assertNull(shadowOf(a).getNextStartedActivity());
        // Deletes the throwaway article so later runs do not list it.
        RxHttp.postForm(Url.article_del).add("uid", "1").add("idstr", id).add("type", "1").asClass(fabuBean.class).blockingFirst();
    }

    @Test
    public void navigateOpensBaiduMapsRouteElseSaysSo() throws Exception {
        // An empty home_lat stands for no known location, which the first tap must report.
        SpUtils.encode("home_lat", "");
        ArticleActivity a = open("1", "1");
        click(a, R.id.ll_navigation);
        assertEquals("无法获取定位，请手动定位", ShadowToast.getTextOfLatestToast());
        SpUtils.encode("home_lat", "41.8057");
        click(a, R.id.ll_navigation);
        // No installed activity handles the baidumap scheme yet, so the route is refused.
        assertEquals("请先安装百度地图", ShadowToast.getTextOfLatestToast());
        // Registers an activity with a VIEW and DEFAULT filter for the baidumap scheme, so the
        // next tap resolves and starts the route intent.
        ComponentName baidu = new ComponentName("com.baidu.BaiduMap", "Map");
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme("baidumap");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(baidu);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(baidu, f);
        click(a, R.id.ll_navigation);
        String route = shadowOf(a).getNextStartedActivity().getDataString();
        // The origin is the home coordinates labelled with the encoded "我的位置", and the destination
        // is article 1's coordinates.
        assertTrue(route, route.startsWith("baidumap://map/direction?origin=latlng:41.8057,123.4315|name:" + Uri.encode("我的位置") + "&destination=latlng:41.805,123.47"));
        // For the type 3 article the origin is the article's own start point and district name
        // instead of the home location.
        a = open("43", "3");
        click(a, R.id.ll_navigation);
        route = shadowOf(a).getNextStartedActivity().getDataString();
        assertTrue(route, route.contains("origin=latlng:41.768,123.406|name:" + Uri.encode("沈阳市和平区南湖街道") + "&destination=latlng:41.46,122.87"));
    }

    @Test
    public void shareIsRefusedWithoutWeChat() throws Exception {
        ArticleActivity a = open("1", "1");
        // The tap sits inside the await, so it repeats each round until the refusal toast appears.
        TestServer.await(() -> {
            click(a, R.id.iv_share);
            return "请先安装微信".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void reportNeedsLoginAndAReasonThenSendsAndCloses() throws Exception {
        ArticleActivity a = open("1", "1");
        click(a, R.id.iv_report);
        ReportActivity r = Robolectric.buildActivity(ReportActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        click(r, R.id.btn_submit);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // A logged-out submit toasts and opens LoginActivity.
        assertTrue(shadowOf(r).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
        SpUtils.encode("uid", "2");
        click(r, R.id.btn_submit);
        // Once logged in, a submit with no reason chosen is refused.
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        ((RadioGroup) r.findViewById(R.id.rg_reason)).getChildAt(1).performClick();
        ((EditText) r.findViewById(R.id.et_remark)).setText("价格不实");
        click(r, R.id.btn_submit);
        // A successful report finishes ReportActivity, and the success toast is then the latest
        // one.
        TestServer.await(r::isFinishing);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownIdIsToldAndItsReportRefused() throws Exception {
        SpUtils.encode("uid", "2");
        // start is used instead of open because the title never fills for an unknown id.
        ArticleActivity a = start("99999", "1");
        toast("文章不存在");
        // There is no assertion on navigation here. The tap only has to complete without an
        // exception on a missing article.
        click(a, R.id.ll_navigation);
        click(a, R.id.tv_call_phone);
        assertEquals("暂时无法获取对方电话号码", ShadowToast.getTextOfLatestToast());
        click(a, R.id.iv_report);
        ReportActivity r = Robolectric.buildActivity(ReportActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((RadioGroup) r.findViewById(R.id.rg_reason)).getChildAt(0).performClick();
        // The reset clears the earlier "文章不存在" toast, so the following wait only succeeds on a new
        // one from the submit.
        ShadowToast.reset();
        click(r, R.id.btn_submit);
        toast("文章不存在");
        // A refused report keeps ReportActivity open.
        assertFalse(r.isFinishing());
    }
}

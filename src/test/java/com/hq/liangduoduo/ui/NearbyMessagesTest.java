/*
 * Robolectric tests of MainActivity's nearby (附近) and message (消息) tabs, run against the
 * TestServer started once for the class. tab clicks a bottom-bar button and fetches the fragment
 * it shows by tag, and nearestFirst decides whether a column of distance strings is sorted. The
 * nearby test stores a home point, checks every list's distances, then drives SellFragment's
 * load-more and refresh by hand. The message test checks that a logged-out request is refused and
 * that a finish_login event reloads the list for user 1.
 */
package com.hq.liangduoduo.ui;

import static com.hq.liangduoduo.MainActivityTest.texts;
import static com.hq.liangduoduo.TestServer.await;
import static com.hq.liangduoduo.ui.HomeListsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hq.liangduoduo.MainActivity;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.TestServer;
import com.hq.liangduoduo.api.Url;
import com.hq.liangduoduo.models.CommonBean;
import com.hq.liangduoduo.models.EventBusMsg;
import com.hq.liangduoduo.models.SellBean;
import com.hq.liangduoduo.ui.home_detail_page.SellFragment;
import com.hq.liangduoduo.ui.home_detail_page.adapter.SellAdapter;
import com.hq.liangduoduo.utils.SpUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rxhttp.RxHttp;

@RunWith(RobolectricTestRunner.class)
public class NearbyMessagesTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /**
     * The index must match the button (1 for rb_near, 2 for rb_message), because the fragment is
     * looked up by the tag main_tab_ plus that index, and a wrong pair gives null.
     */
    static Fragment tab(MainActivity a, int button, int i) throws Exception {
        a.findViewById(button).performClick();
        // The condition already holds, so only what await itself does before returning matters
        // here.
        await(() -> true);
        return a.getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
    }

    /**
     * Since && binds tighter than ||, any row not ending in km fails at once, and otherwise it is
     * compared with the row before it. For example, ["0.5km", "1.2km"] passes, ["1.2km", "0.5km"]
     * fails at i = 1, and ["", "1km"] fails at i = 0.
     */
    static boolean nearestFirst(List<String> d) {
        for (int i = 0; i < d.size(); i++)
            if (!d.get(i).endsWith("km") || i > 0 && Double.parseDouble(d.get(i - 1).replace("km", "")) > Double.parseDouble(d.get(i).replace("km", ""))) return false;
        // An empty list gives false, so a list that has no rows yet never counts as sorted.
        return !d.isEmpty();
    }

    // 附近: the four near lists of the home point, nearest first with distance; load more past the end steps back, refresh reloads
    @Test
    public void nearbyListsNearestFirst() throws Exception {
        // These are stored before the activity is built, so the point is already saved when the
        // tabs first load.
        SpUtils.encode("home_lng", "123.4315");
        SpUtils.encode("home_lat", "41.8057");
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
        Fragment near = tab(c.get(), R.id.rb_near, 1);
        for (Class<?> k : LISTS) await(() -> nearestFirst(rows(list(near, k), R.id.tv_distance)));
        SellFragment sell = (SellFragment) list(near, SellFragment.class);
        RefreshLayout refresh = sell.getView().findViewById(R.id.refresh);
        // n is the row count after the first load, used as the reference for the next two checks.
        int n = count(sell);
        // This loads past the end: the page must step back to 1 and the row count must stay n, so
        // an empty page may neither add rows nor advance the page.
        sell.onLoadMore(refresh);
        await(() -> page(sell) == 1);
        assertEquals(n, count(sell));
        ((SellAdapter) rv(sell).getAdapter()).setList(null);
        // The adapter was emptied just before, so reaching n rows again proves the refresh
        // reloaded them rather than keeping the old rows.
        sell.onRefresh(refresh);
        await(() -> count(sell) == n && nearestFirst(rows(sell, R.id.tv_distance)));
        // rows that showed a distance, bound to offers that have none
        ((SellAdapter) rv(sell).getAdapter()).setList(RxHttp.postForm(Url.sellList).add("page", "1").asClass(SellBean.class).blockingFirst().getData());
        // This passes only if rebinding clears the old distance text instead of leaving a recycled
        // row's value.
        await(() -> rows(sell, R.id.tv_distance).stream().allMatch(String::isEmpty));
        }
    }

    // 消息: logged out the request is refused and the tab stays empty; after finish_login it refreshes to the user's messages
    @Test
    public void messagesRefusedThenTheUsersAfterLogin() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
        MainActivity a = c.get();
        RecyclerView rv = tab(a, R.id.rb_message, 2).getView().findViewById(R.id.rv_message);
        // This sends the same request directly with an empty uid, to show the server refuses it
        // with code 400.
        CommonBean refused = RxHttp.postForm(Url.messageList).add("uid", "").asClass(CommonBean.class).blockingFirst();
        assertEquals(400, refused.getCode());
        Thread.sleep(500);
        await(() -> true);
        // After the tab's own request has had time to return, the refused answer must leave the
        // list empty and must not finish MainActivity.
        assertEquals(0, rv.getAdapter().getItemCount());
        assertFalse(a.isFinishing());
        SpUtils.encode("uid", "1");
        EventBus.getDefault().post(new EventBusMsg.finish_login());
        // The main looper is idled for two seconds of clock time, so work posted with a delay
        // after the login event also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> texts(rv).contains("收藏通知"));
        assertTrue(texts(rv).contains("系统通知"));
        // User 1's list must hold 收藏通知 and 系统通知 but not 认证通知.
        assertFalse(texts(rv).contains("认证通知"));
        }
    }
}

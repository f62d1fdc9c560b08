/*
 * Robolectric tests of the home tab against the local TestServer backend. Each test starts
 * MainActivity, finds the home fragment by its tag and waits until all four child list fragments
 * hold a first page of ten rows. The static helpers find a child list by class, read the text of
 * laid-out rows, read a list's private page counter and drive the filter popups. The tests then
 * check the home content, paging, article launching, and the product, region, time and sort
 * filters.
 */
package com.hq.liangduoduo.ui;

import static com.hq.liangduoduo.TestServer.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hq.liangduoduo.MainActivity;
import com.hq.liangduoduo.MainActivityTest;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.TestServer;
import com.hq.liangduoduo.ui.article.ArticleActivity;
import com.hq.liangduoduo.ui.home_detail_page.*;
import com.hq.liangduoduo.ui.home_page.HomeFragment;
import com.hq.liangduoduo.utils.SpUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {
    /**
     * The order matters: rowsOpenTheirArticle pairs index i here with types[i] and titles[i], so
     * Sell goes with "1", Buy with "2", Get with "4" and Push with "3".
     */
    static final Class<?>[] LISTS = {SellFragment.class, BuyFragment.class, GetFragment.class, PushFragment.class};
    ActivityController<MainActivity> c;
    Fragment home;

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Before
    public void start() throws Exception {
        // Stored before the activity is built, so the home page shows this address on its first
        // layout; homePageFillsAndReloads expects exactly this text.
        SpUtils.encode("address", "沈阳市沈河区");
        c = Robolectric.buildActivity(MainActivity.class).setup();
        home = c.get().getSupportFragmentManager().findFragmentByTag("main_tab_0");
        // Each test starts from a fully loaded first page in every list; the lambda captures the
        // class of the current loop pass.
        for (Class<?> k : LISTS) await(() -> count(list(home, k)) == 10);
    }

    @After
    public void stop() {
        c.close();
    }

    static Fragment list(Fragment parent, Class<?> k) {
        // Returns the first child fragment that is an instance of k, or null; a null then fails
        // later inside rv or count.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (k.isInstance(f)) return f;
        return null;
    }

    static RecyclerView rv(Fragment f) {
        return f.getView().findViewById(R.id.rv);
    }

    static int count(Fragment f) {
        // Counts every item in the adapter, including rows that are not laid out, unlike rows,
        // which sees only attached child views.
        return rv(f).getAdapter().getItemCount();
    }

    static List<String> rows(Fragment f, int id) {
        List<String> out = new ArrayList<>();
        // Only on-screen child views are read, so this is the visible part of the list; every row
        // view must hold a TextView with the given id.
        for (int i = 0; i < rv(f).getChildCount(); i++) out.add(((TextView) rv(f).getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    static int page(Fragment f) throws Exception {
        // getDeclaredField looks only at the fragment's own class, so each list class must declare
        // its own int field named page.
        java.lang.reflect.Field p = f.getClass().getDeclaredField("page");
        p.setAccessible(true);
        return p.getInt(f);
    }

    /**
     * Clicks a filter header, then waits one second of main-looper time for the popup. Each entry
     * is a step down a menu: it takes the newest popup, clicks the rows whose tv_name equals the
     * entry and idles 500 ms. For example "辽宁省", "大连市", "全部" picks a province, then a city, then
     * the whole city.
     */
    static void pick(Fragment f, int filter, String... entries) throws Exception {
        f.getView().findViewById(filter).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (String e : entries) {
            View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // The two popup layouts name their list differently, so whichever id is present is
            // used.
            RecyclerView r = pop.findViewById(R.id.rv_pop) != null ? pop.findViewById(R.id.rv_pop) : pop.findViewById(R.id.rv_pop1);
            for (int i = 0; i < r.getChildCount(); i++)
                if (((TextView) r.getChildAt(i).findViewById(R.id.tv_name)).getText().toString().equals(e)) r.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    static boolean all(List<String> l, String part) {
        // An empty list gives false, so a filter that empties the list cannot pass as "all rows
        // match".
        return !l.isEmpty() && l.stream().allMatch(s -> s.contains(part));
    }

    // 首页: menu, banner, notice, ad and address from the server; load more adds page 2 to all four lists, refresh reloads page 1
    @Test
    public void homePageFillsAndReloads() throws Exception {
        View root = home.getView();
        // The ad image is used as the sign that the home data has arrived before the texts are
        // read.
        await(() -> ((ImageView) root.findViewById(R.id.iv_ad)).getDrawable() != null);
        List<String> shown = MainActivityTest.texts(root);
        assertTrue(shown.containsAll(List.of("沈阳市沈河区", "我要卖", "我要买", "我要找车", "我要发货", "粮多多平台正式上线")));
        assertEquals(3, ((Banner<?, ?>) root.findViewById(R.id.banner)).getRealCount());
        ((HomeFragment) home).onLoadMore(null);
        for (Class<?> k : LISTS) await(() -> count(list(home, k)) > 10);
        ((HomeFragment) home).onRefresh(null);
        // Refresh brings each list back to exactly 10, which shows that page 1 replaces the rows
        // rather than being appended.
        for (Class<?> k : LISTS) await(() -> count(list(home, k)) == 10);
    }

    // each list shows its rows (no distance without a home point); a row opens ArticleActivity with its id and type
    @Test
    public void rowsOpenTheirArticle() throws Exception {
        // titles holds substrings that every visible title of the matching list must contain;
        // types holds the type extra that a row tap must send.
        String[] types = {"1", "2", "4", "3"}, titles = {"出售", "求购", "找货", "发"};
        for (int i = 0; i < 4; i++) {
            Fragment f = list(home, LISTS[i]);
            assertTrue(all(rows(f, R.id.tv_title), titles[i]));
            rv(f).getChildAt(0).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass of the loop
            // reads only its own launch.
            Intent open = shadowOf(c.get()).getNextStartedActivity();
            Object item = ((BaseQuickAdapter<?, ?>) rv(f).getAdapter()).getItem(0);
            assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
            // getId is called by reflection because each list uses its own item class; the test
            // expects it to give the same String that the intent carries as "id".
            assertEquals(item.getClass().getMethod("getId").invoke(item), open.getStringExtra("id"));
            assertEquals(types[i], open.getStringExtra("type"));
        }
        assertTrue(rows(list(home, SellFragment.class), R.id.tv_distance).stream().allMatch(String::isEmpty));
    }

    // product 玉米 keeps only corn; a next page that comes back empty steps the counter back; 全部 clears the filter
    @Test
    public void productFilterEmptyPageAndAll() throws Exception {
        Fragment sell = list(home, SellFragment.class);
        pick(sell, R.id.ll_product, "玉米");
        // A count below 10 shows the filter has shrunk the list, not merely reordered it.
        await(() -> all(rows(sell, R.id.tv_title), "玉米") && count(sell) < 10);
        ((SellFragment) sell).onLoadMore((RefreshLayout) sell.getView().findViewById(R.id.refresh));
        // The next page comes back empty, so the counter must return to 1 instead of staying on 2.
        await(() -> page(sell) == 1);
        assertTrue(all(rows(sell, R.id.tv_title), "玉米"));
        pick(sell, R.id.ll_product, "全部");
        // 全部 brings back the full first page, including rows without 玉米.
        await(() -> count(sell) == 10 && !all(rows(sell, R.id.tv_title), "玉米"));
    }

    // region: 辽宁省 > 大连市 > 全部 keeps Dalian's purchases; 全部 at the top clears it
    @Test
    public void regionFilterDownTheTreeAndAll() throws Exception {
        Fragment buy = list(home, BuyFragment.class);
        pick(buy, R.id.ll_location, "辽宁省", "大连市", "全部");
        await(() -> all(rows(buy, R.id.tv_title), "大连"));
        pick(buy, R.id.ll_location, "全部");
        // Once the region filter is cleared, Shenyang purchases show up again.
        await(() -> rows(buy, R.id.tv_title).stream().anyMatch(t -> t.contains("沈阳")));
    }

    // sort by price low to high, then 三天内 drops the older cheap offers
    @Test
    public void sortAndTimeFilters() throws Exception {
        Fragment sell = list(home, SellFragment.class);
        pick(sell, R.id.ll_more, "价格从低到高");
        // Waits for a known row to appear as the sign that the sort has been applied.
        await(() -> rows(sell, R.id.tv_title).contains("出售沈阳长粒香稻 50吨"));
        List<String> prices = rows(sell, R.id.tv_money);
        // Strips the "元/斤" unit and checks that each visible price is no greater than the next
        // one.
        for (int i = 1; i < prices.size(); i++) assertTrue(Double.parseDouble(prices.get(i - 1).replace("元/斤", "")) <= Double.parseDouble(prices.get(i).replace("元/斤", "")));
        pick(sell, R.id.ll_time, "三天内");
        // count above 0 keeps an empty result from passing as "the old row is gone".
        await(() -> !rows(sell, R.id.tv_title).contains("出售沈阳长粒香稻 50吨") && count(sell) > 0);
    }

    // cargo: destination 辽宁省 > 大连市 > 全部 (iniCityPop2), then most tonnage first
    @Test
    public void cargoDestinationAndTonnage() throws Exception {
        Fragment push = list(home, PushFragment.class);
        // On PushFragment the ll_time header opens the destination picker, so the region path goes
        // through that header.
        pick(push, R.id.ll_time, "辽宁省", "大连市", "全部");
        await(() -> all(rows(push, R.id.tv_title), "发大连"));
        pick(push, R.id.ll_more, "吨数最多");
        // After the sort, the first visible row must carry the largest tonnage in the filtered
        // set.
        await(() -> rows(push, R.id.tv_num).get(0).equals("货物总量：35吨"));
        assertTrue(all(rows(push, R.id.tv_title), "发大连"));
    }
}

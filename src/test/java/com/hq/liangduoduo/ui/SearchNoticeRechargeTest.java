/*
 * Robolectric tests of keyword search and its history, the notice list and detail, and the
 * recharge page, run against TestServer. start builds an activity from an optional intent, tap
 * clicks a view and then passes through await, rv waits until a RecyclerView has laid out a child,
 * and sellRows gathers the texts of the SellFragment inside the search results. These tests share
 * only the server and SpUtils storage, and each one builds its own activities.
 */
package com.hq.liangduoduo.ui;

import static com.hq.liangduoduo.MainActivityTest.shownWhole;
import static com.hq.liangduoduo.MainActivityTest.texts;
import static com.hq.liangduoduo.TestServer.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.TestServer;
import com.hq.liangduoduo.ui.ad_page.AdDetailActivity;
import com.hq.liangduoduo.ui.ad_page.AdListActivity;
import com.hq.liangduoduo.ui.home_detail_page.SellFragment;
import com.hq.liangduoduo.ui.login_page.LoginActivity;
import com.hq.liangduoduo.ui.my_assets.RechargeActivity1;
import com.hq.liangduoduo.ui.my_assets.RechargeViewModel;
import com.hq.liangduoduo.ui.search_history.SearchHistoryActivity;
import com.hq.liangduoduo.utils.SpUtils;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchNoticeRechargeTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void tap(View v) throws Exception {
        v.performClick();
        await(() -> true);
    }

    static RecyclerView rv(Activity a, int id) throws Exception {
        RecyclerView rv = a.findViewById(id);
        // The helper returns only once at least one child exists, so the getChildAt(0) calls that
        // follow have a row.
        await(() -> rv.getChildCount() > 0);
        return rv;
    }

    static List<String> sellRows(SearchHistoryActivity a) {
        // This takes the first SellFragment attached to the activity; before the results are
        // attached it gives an empty list, so contains checks fail instead of throwing.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof SellFragment) return texts(f.getView());
        return java.util.Collections.emptyList();
    }

    // a keyword (shown whole) finds only matching supply rows, lands in the history, a history tap searches again
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchByKeyword() throws Exception {
        SearchHistoryActivity a = start(SearchHistoryActivity.class, null);
        ((EditText) a.findViewById(R.id.et_search)).setText("红高粱");
        await(() -> shownWhole(a.findViewById(R.id.et_search)));
        tap(a.findViewById(R.id.tv_search));
        await(() -> sellRows(a).contains("出售沈阳红高粱 50吨"));
        // The results must hold no 玉米 row, so the keyword filters the list rather than just adding
        // matches to it.
        assertFalse(sellRows(a).toString().contains("玉米"));
        a.onBackPressed();
        // Back leaves the results for the history, where the first entry is tapped to search
        // again.
        tap(rv(a, R.id.rv_history).getChildAt(0));
        assertEquals("红高粱", ((TextView) ((RecyclerView) a.findViewById(R.id.rv_history)).getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The history's first entry must read 红高粱, and the result panel must be visible again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_result).getVisibility());
        await(() -> sellRows(a).contains("出售沈阳红高粱 50吨"));
    }

    // an empty keyword is not searched
    @Test
    public void emptyKeywordNotSearched() throws Exception {
        SearchHistoryActivity a = start(SearchHistoryActivity.class, null);
        ((EditText) a.findViewById(R.id.et_search)).setText("  ");
        tap(a.findViewById(R.id.tv_search));
        assertEquals(View.GONE, a.findViewById(R.id.ll_result).getVisibility());
        // Nothing may be written to the search_history key, the result panel stays hidden, and the
        // user gets 请输入关键字.
        assertEquals("", SpUtils.decodeString("search_history"));
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
    }

    // the list pages, a tap opens the detail; an unknown id shows nothing but the refusal
    @Test
    public void noticeListAndDetail() throws Exception {
        AdListActivity a = start(AdListActivity.class, null);
        RecyclerView rv = rv(a, R.id.rv);
        // The first page holds 20 notices; one load-more brings it to 21, so the second page adds
        // exactly one row.
        await(() -> rv.getAdapter().getItemCount() == 20);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        await(() -> rv.getAdapter().getItemCount() == 21);
        tap(rv.getChildAt(0));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(AdDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Robolectric only records the started intent, so the detail activity is built here from
        // that intent to check that it carries the right id.
        AdDetailActivity d = start(AdDetailActivity.class, detail);
        View root = d.getWindow().getDecorView();
        await(() -> texts(root).contains("粮多多平台正式上线"));
        assertTrue(texts(root).toString().contains("如有疑问请联系客服"));

        // Id 9999 matches no notice, so only the 公告不存在 toast appears and the title stays empty.
        AdDetailActivity unknown = start(AdDetailActivity.class, new Intent().putExtra("id", "9999"));
        await(() -> "公告不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) unknown.findViewById(R.id.tv_ad_title)).getText().toString());
    }

    // select a package and pay: WeChat refuses, the order stays unpaid, the user is told
    @Test
    public void rechargeStaysUnpaid() throws Exception {
        SpUtils.encode("uid", "1");
        RechargeActivity1 a = start(RechargeActivity1.class, null);
        // The row at index 1 is the second package: 50 粮豆 for ¥45.00.
        tap(rv(a, R.id.rv).getChildAt(1));
        assertEquals("标准套餐：50粮豆，支付￥45.00", ((TextView) a.findViewById(R.id.tv_money)).getText().toString());
        tap(a.findViewById(R.id.tv_pay));
        await(() -> "未安装微信，支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // ViewModelProvider with the activity as owner returns the activity's own
        // RechargeViewModel, so this reads the order it created.
        RechargeViewModel.OrderBean.DataBean order = new ViewModelProvider(a).get(RechargeViewModel.class).getOrder().getValue().getData();
        // A service_id of 2 matches the second package chosen above, and the missing WeChat app
        // keeps the order unpaid.
        assertEquals("2", order.getService_id());
        assertEquals("unpaid", order.getStatus());
    }

    // not logged in, 立即充值 opens LoginActivity
    @Test
    public void rechargeNeedsLogin() throws Exception {
        RechargeActivity1 a = start(RechargeActivity1.class, null);
        tap(a.findViewById(R.id.tv_pay));
        // With no uid stored in this test, paying must open LoginActivity instead of creating an
        // order.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}

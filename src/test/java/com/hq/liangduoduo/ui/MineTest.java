/*
 * Robolectric tests of the 我的 screens: collections, browsing history, cargo post management, and
 * loading that must end when the server refuses or is frozen. login() creates a fresh phone user
 * through the test server's SMS endpoints and stores its uid, and call() posts form pairs with
 * RxHttp and blocks for the answer. These two set up data without going through the UI. rows()
 * waits until both the adapter and the laid-out children match a count, size() counts a user's
 * records on the server, and loading() reads an activity's private loadingDialog.
 */
package com.hq.liangduoduo.ui;

import static com.hq.liangduoduo.MainActivityTest.texts;
import static com.hq.liangduoduo.TestServer.await;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hq.liangduoduo.MainActivity;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.TestServer;
import com.hq.liangduoduo.api.Url;
import com.hq.liangduoduo.models.CommonBean;
import com.hq.liangduoduo.models.MyCollectBean;
import com.hq.liangduoduo.models.UserBean;
import com.hq.liangduoduo.ui.article.ArticleActivity;
import com.hq.liangduoduo.ui.article.viewmodel.ArticleViewModel;
import com.hq.liangduoduo.ui.my_collect.MyCollectActivity;
import com.hq.liangduoduo.ui.my_history.MyHistoryActivity;
import com.hq.liangduoduo.ui.my_supply.MySupplyDetailsActivity;
import com.hq.liangduoduo.ui.my_supply.push.MyPushActivity;
import com.hq.liangduoduo.utils.SpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import rxhttp.RxHttp;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    static <T> T call(Class<T> type, String url, String... kv) {
        RxHttp r = RxHttp.postForm(url);
        // kv holds key, value pairs in turn; an odd count would index past the end of the array.
        for (int i = 0; i < kv.length; i += 2) r.add(kv[i], kv[i + 1]);
        // blockingFirst holds the test thread until the first parsed response arrives.
        return r.asClass(type).blockingFirst();
    }

    static String login() throws Exception {
        String phone = "139" + (10000000 + System.nanoTime() % 90000000);
        call(CommonBean.class, Url.sendVerify, "phone", phone);
        // Logs in with the code the server recorded for this phone and returns the new user's id.
        String uid = call(UserBean.class, Url.yzmLogin, "phone", phone, "verify", TestServer.lastCode(phone)).getData().getId();
        SpUtils.encode("uid", uid);
        return uid;
    }

    static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void tap(Activity a, int id) throws Exception {
        tap(a.findViewById(id));
    }

    static void tap(View v) throws Exception {
        v.performClick();
        await(() -> true);
    }

    static RecyclerView rows(Activity a, int n) throws Exception {
        RecyclerView rv = a.findViewById(R.id.rv);
        // Both counts must equal n, so layout has caught up with the data; n of 0 waits for an
        // empty list.
        await(() -> rv.getAdapter().getItemCount() == n && rv.getChildCount() == n);
        return rv;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean toast(String s) {
        return s.equals(ShadowToast.getTextOfLatestToast());
    }

    static int size(String url, String uid) {
        return call(MyCollectBean.class, url, "uid", uid).getData().size();
    }

    static boolean loading(Activity a) {
        Dialog d = ReflectionHelpers.getField(a, "loadingDialog");
        // The field is null until the activity first creates the dialog, which counts as not
        // loading.
        return d != null && d.isShowing();
    }

    // 我的 → 我的收藏 (more: none); 编辑: 删除 with nothing ticked keeps all, 全选 + 删除 clears here and on the server; 完成
    @Test
    public void collection() throws Exception {
        String uid = login();
        // Collects article 1 as type 1 and article 15 as type 2; these give the two titles checked
        // below.
        call(CommonBean.class, Url.collectArticle, "uid", uid, "article_id", "1", "type", "1");
        call(CommonBean.class, Url.collectArticle, "uid", uid, "article_id", "15", "type", "2");
        MainActivity m = start(MainActivity.class, null);
        tap(m, R.id.rb_mine);
        tap(m, R.id.ll_collect);
        MyCollectActivity a = start(MyCollectActivity.class, shadowOf(m).getNextStartedActivity());
        RecyclerView rv = rows(a, 2);
        assertTrue(texts(rv).containsAll(asList("求购沈阳黄玉米 80吨", "出售沈阳黄玉米 30吨")));
        ((SmartRefreshLayout) a.findViewById(R.id.refresh)).autoLoadMore();
        await(() -> toast("没有更多了"));
        rows(a, 2);
        tap(a, R.id.tv_edit);
        assertEquals("完成", text(a, R.id.tv_edit));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.checkbox).getVisibility());
        // Removing with nothing ticked must keep both rows.
        tap(a, R.id.tv_remove);
        rows(a, 2);
        tap(a, R.id.cb_all);
        tap(a, R.id.tv_remove);
        rows(a, 0);
        await(() -> toast("删除成功"));
        // The server's collection for this user must also be empty.
        assertEquals(0, size(Url.myCollection, uid));
        tap(a, R.id.tv_edit);
        assertEquals("编辑", text(a, R.id.tv_edit));
        assertEquals(View.GONE, a.findViewById(R.id.ll_bottom).getVisibility());
    }

    // 浏览历史 shows the viewed articles, newest first; one ticked row is deleted here and on the server
    @Test
    public void history() throws Exception {
        String uid = login();
        ArticleViewModel vm = new ArticleViewModel();
        // Fetching article 1 through the view model, then opening article 15, records two views on
        // the server.
        vm.getArticle("1", "1");
        await(() -> vm.getArticleBeanMutableLiveData().getValue() != null);
        start(ArticleActivity.class, new Intent().putExtra("id", "15").putExtra("type", "2"));
        await(() -> size(Url.myHistory, uid) == 2);
        MyHistoryActivity a = start(MyHistoryActivity.class, null);
        RecyclerView rv = rows(a, 2);
        // Article 15 was viewed last, so its title comes first.
        assertEquals("求购沈阳黄玉米 80吨", texts(rv.getChildAt(0)).get(0));
        tap(a, R.id.tv_edit);
        // In edit mode a tap on a row ticks it.
        tap(rv.getChildAt(0));
        tap(a, R.id.tv_remove);
        rows(a, 1);
        assertEquals("出售沈阳黄玉米 30吨", texts(rv.getChildAt(0)).get(0));
        await(() -> size(Url.myHistory, uid) == 1);
        // the last record deleted elsewhere; a refresh shows none
        call(CommonBean.class, Url.myHistoryDel, "idstr", call(MyCollectBean.class, Url.myHistory, "uid", uid).getData().get(0).getId());
        // Edit mode is left before refreshing.
        tap(a, R.id.tv_edit);
        ((SmartRefreshLayout) a.findViewById(R.id.refresh)).autoRefresh();
        rows(a, 0);
    }

    // 删除 without network keeps the rows and says so; once the records are gone elsewhere a refresh shows none
    @Test
    public void collectionDeleteWithoutNetwork() throws Exception {
        String uid = login();
        call(CommonBean.class, Url.collectArticle, "uid", uid, "article_id", "1", "type", "1");
        call(CommonBean.class, Url.collectArticle, "uid", uid, "article_id", "15", "type", "2");
        MyCollectBean mine = call(MyCollectBean.class, Url.myCollection, "uid", uid);
        MyCollectActivity a = start(MyCollectActivity.class, null);
        rows(a, 2);
        tap(a, R.id.tv_edit);
        tap(a, R.id.cb_all);
        // Unfrozen in finally, so a failed wait cannot leave the server frozen.
        TestServer.freeze(true);
        try {
            tap(a, R.id.tv_remove);
            await(() -> toast("网络错误，请稍后再试"));
        } finally {
            TestServer.freeze(false);
        }
        // The failed delete must leave both rows in place.
        rows(a, 2);
        // idstr takes the ids joined by commas.
        call(CommonBean.class, Url.myCollectionDel, "idstr", mine.getData().get(0).getId() + "," + mine.getData().get(1).getId());
        tap(a, R.id.tv_edit);
        ((SmartRefreshLayout) a.findViewById(R.id.refresh)).autoRefresh();
        rows(a, 0);
    }

    // a stale login: the server refuses the lists, and their loading still ends
    @Test
    public void refusedListsEndTheirLoading() throws Exception {
        // A uid that login() never issued, so the server refuses the lists.
        SpUtils.encode("uid", "999999");
        MyCollectActivity c = start(MyCollectActivity.class, null);
        await(() -> !loading(c));
        MyPushActivity p = start(MyPushActivity.class, null);
        SmartRefreshLayout r = p.findViewById(R.id.refreshLayout);
        r.autoRefresh();
        // Waits first for the dialog to exist, so the check below cannot pass before loading has
        // even started.
        await(() -> ReflectionHelpers.getField(p, "loadingDialog") != null);
        // The refresh must return to its idle state and the dialog must close even though the
        // server refused.
        await(() -> r.getState() == RefreshState.None && !loading(p));
    }

    // 发货信息管理 tabs, a tap opens the post as type 3; 下架/开放/删除 show the server's msg and reload the list
    @Test
    public void cargoPosts() throws Exception {
        String uid = login();
        // Adds two cargo posts with the same route and fixed coordinates.
        for (String t : new String[]{"玉米9吨", "大豆8吨"})
            call(CommonBean.class, Url.addCargo, "uid", uid, "title", t, "type", "1", "supply", "9", "start_address_info", "沈阳",
                    "start_lng", "123.4", "start_lat", "41.8", "end_address_info", "大连", "end_lng", "121.6", "end_lat", "38.9");
        MyPushActivity p = start(MyPushActivity.class, null);
        assertEquals(asList("全部", "开放中", "待开放"), texts(p.findViewById(R.id.tab_layout)));
        tap(rows(p, 2).getChildAt(0));
        Intent i = shadowOf(p).getNextStartedActivity();
        // A cargo post opens its details with type "3".
        assertEquals("3", i.getStringExtra("type"));
        // a row tapped while a refresh is on its way
        SmartRefreshLayout r = p.findViewById(R.id.refreshLayout);
        View row = rows(p, 2).getChildAt(0);
        ((OnRefreshListener) ReflectionHelpers.getField(r, "mRefreshListener")).onRefresh(r);
        row.performClick();
        // After that tap the list still shows both posts.
        assertTrue(texts(rows(p, 2)).contains("大豆8吨"));
        // The details open from the intent captured by the first tap.
        MySupplyDetailsActivity d = start(MySupplyDetailsActivity.class, i);
        await(() -> "开放中".equals(text(d, R.id.tv_state)));
        assertEquals("大豆8吨", text(d, R.id.tv_article_title));
        ((TabLayout) p.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Both posts are open, so the 待开放 tab is empty.
        rows(p, 0);
        tap(d, R.id.tv_close);
        await(() -> toast("下架成功") && "待开放".equals(text(d, R.id.tv_state)));
        // Closing a post in the details reloads the list, which now shows it under 待开放.
        assertTrue(texts(rows(p, 1)).contains("大豆8吨"));
        tap(d, R.id.tv_open);
        await(() -> toast("开放成功") && "开放中".equals(text(d, R.id.tv_state)));
        // Reopening the post empties 待开放 again.
        rows(p, 0);
        ((TabLayout) p.findViewById(R.id.tab_layout)).getTabAt(0).select();
        rows(p, 2);
        tap(d, R.id.tv_delete);
        await(() -> toast("删除成功") && d.isFinishing());
        // After the delete only the other post remains.
        assertEquals("玉米9吨", texts(rows(p, 1).getChildAt(0)).get(0));
    }
}

/*
 * Robolectric test that starts MainActivity against the server launched by TestServer, collects
 * the visible texts of the view tree and saves a PNG screenshot. The texts and shownWhole helpers
 * are also imported by other tests. The test grants location permission, waits until server data
 * appears on the home page, checks the tab and list titles, then taps the mine tab and checks its
 * entries.
 */
package com.hq.liangduoduo;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The app's start: MainActivity against the stand-in server; prints what it shows and saves a PNG of it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /** The texts of the shown views, in layout order (tab titles included). */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is invisible or gone adds nothing, and neither does its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        // Tab titles are read from the TabLayout's tabs, and the tab views themselves are not
        // searched, so each title appears once.
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) out.add(String.valueOf(tabs.getTabAt(i).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Whether the view is tall enough for all its lines of text (laid out with real fonts: GraphicsMode NATIVE). */
    public static boolean shownWhole(TextView t) {
        // getLineCount is 0 before a layout exists, and the short-circuit then skips getLayout(),
        // which would be null. Otherwise the view's height must cover the text layout plus the top
        // and bottom padding.
        return t.getLineCount() > 0 && t.getHeight() >= t.getLayout().getHeight() + t.getTotalPaddingTop() + t.getTotalPaddingBottom();
    }

    static void screenshot(View root, String name) throws Exception {
        // The root must already be laid out, because Bitmap.createBitmap throws on a width or
        // height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // compress returns false when the PNG could not be written, and the assertion turns
            // that into a test failure.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("screen saved: " + png.getAbsolutePath());
    }

    @Test
    public void startsWithFourTabsAndTheHomeLists() throws Exception {
        //the user accepts the location permission dialog
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // try-with-resources closes the activity controller when the block ends.
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            View root = c.get().getWindow().getDecorView().getRootView();
            // Both a seller text and an address come from server data, so their presence shows the
            // home lists have loaded.
            TestServer.await(() -> texts(root).contains("我要卖") && texts(root).contains("辽宁省沈阳市沈河区市府大路260号"));
            List<String> shown = texts(root);
            System.out.println("MainActivity shows: " + shown);
            screenshot(root, "main");
            assertTrue(shown.containsAll(java.util.Arrays.asList("首页", "附近", "消息", "我的", "供应信息", "求购信息", "拉货信息", "发货信息")));

            // Clicking the rb_mine radio button switches to the "mine" page, whose entries are
            // checked once its certification entry appears.
            c.get().findViewById(R.id.rb_mine).performClick();
            TestServer.await(() -> texts(root).contains("企业认证"));
            assertTrue(texts(root).containsAll(java.util.Arrays.asList("登录", "我的收藏", "浏览历史", "发货信息管理", "企业认证")));
        }
    }
}

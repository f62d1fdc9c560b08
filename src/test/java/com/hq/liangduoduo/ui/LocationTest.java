/*
 * Robolectric tests of location choice: MainActivity locates the user and stores a home point,
 * MapActivity changes that point, and MapChoiceLocationActivity returns a chosen place as its
 * activity result. The helpers wait for place rows to be laid out, read the map centre from its
 * visible bounds, tap a place and wait until the map centres on it, open a map screen in touch
 * mode while checking the bottom sheet, and drag the map with made-up touch events. Tests that set
 * the location.fix system property clear it in finally so that later tests do not see it.
 */
package com.hq.liangduoduo.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hq.liangduoduo.MainActivity;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.TestServer;
import com.hq.liangduoduo.ui.map_page.MapActivity;
import com.hq.liangduoduo.ui.map_page.MapChoiceLocationActivity;
import com.hq.liangduoduo.ui.map_page.model.MapDetailBean;
import com.hq.liangduoduo.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    static RecyclerView rowsOf(Activity a, int id, int atLeast) throws Exception {
        RecyclerView rv = a.findViewById(id);
        // A view holder at position atLeast - 1 means at least atLeast rows are laid out; for
        // example atLeast 3 waits for position 2.
        TestServer.await(() -> rv.getVisibility() == View.VISIBLE && rv.findViewHolderForAdapterPosition(atLeast - 1) != null);
        return rv;
    }

    static LatLng centre(Activity a) {
        // This reads the centre of the visible bounds, so it changes only once the map has really
        // moved.
        return ((TextureMapView) a.findViewById(R.id.mapView)).getMap().getMapStatus().bound.getCenter();
    }

    static PoiInfo pick(Activity a, int i) throws Exception {
        // Row i needs i + 1 laid-out rows, so the wait asks for i + 1.
        RecyclerView pois = rowsOf(a, R.id.rv_map, i + 1);
        PoiInfo poi = (PoiInfo) ((BaseQuickAdapter<?, ?>) pois.getAdapter()).getData().get(i);
        pois.findViewHolderForAdapterPosition(i).itemView.performClick();
        // Compares with exact equality: the map must centre on the place's own coordinates, not
        // near them.
        TestServer.await(() -> centre(a).latitude == poi.location.latitude && centre(a).longitude == poi.location.longitude);
        return poi;
    }

    /** A map screen opened by touch (the window gives its first focus) shows 取消 / 确定 above the sheet at its peek height. */
    static <A extends Activity> A openMap(Class<A> type, Intent intent) throws Exception {
        // Touch mode is switched back off in finally, so activities built later, or after a failed
        // assertion, are not left in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        try {
            A a = Robolectric.buildActivity(type, intent).setup().get();
            a.getWindow().getDecorView().requestFocus();
            shadowOf(Looper.getMainLooper()).idle();
            View sheet = a.findViewById(R.id.ll_search);
            assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(sheet).getState());
            // The top of the sheet must lie at or below the bottom of 确定, so the buttons are not
            // covered.
            assertTrue(sheet.getTop() >= a.findViewById(R.id.btn_sure).getBottom());
            return a;
        } finally {
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        }
    }

    @Test
    public void startLocatesThenTheMapSetsTheHomePoint() throws Exception {
        // Both location permissions are granted before MainActivity starts, so it can locate at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView address = m.findViewById(R.id.tv_address);
        TestServer.await(() -> address.getText().toString().equals("辽宁省沈阳市沈河区市府大路260号"));
        // The home point is stored as strings with four decimals, matching the fix that the
        // address text is awaited for.
        assertEquals("41.8057", SpUtils.decodeString("home_lat"));
        assertEquals("123.4315", SpUtils.decodeString("home_lng"));
        assertEquals("辽宁省沈阳市沈河区市府大路260号", SpUtils.decodeString("address"));

        ArticleTest.click(m, R.id.ll_map);
        // The map is built from the intent that MainActivity started, so any extras it sends reach
        // MapActivity.
        MapActivity map = openMap(MapActivity.class, shadowOf(m).getNextStartedActivity());
        rowsOf(map, R.id.rv_map, 3);
        // Before any action the map centres on the stored home latitude.
        assertEquals(41.8057, centre(map).latitude, 1e-9);
        ArticleTest.click(map, R.id.et_search);
        // Tapping the search field expands the sheet from its peek height.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(map.findViewById(R.id.ll_search)).getState());
        ((EditText) map.findViewById(R.id.et_search)).setText("中街");
        rowsOf(map, R.id.rv_search, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the first search result for 中街 moves the centre to longitude 123.4660.
        TestServer.await(() -> Math.abs(centre(map).longitude - 123.4660) < 1e-9);
        PoiInfo poi = pick(map, 1);
        ArticleTest.click(map, R.id.btn_sure);
        assertTrue(map.isFinishing());
        TestServer.await(() -> address.getText().toString().equals(poi.name));
        // home_lat is rewritten as the String form of the picked place's latitude.
        assertEquals("" + poi.location.latitude, SpUtils.decodeString("home_lat"));
    }

    @Test
    public void aFormGetsTheChosenPlace() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MapChoiceLocationActivity.class);
        MapChoiceLocationActivity a = openMap(MapChoiceLocationActivity.class, i);
        PoiInfo poi = pick(a, 2);
        ArticleTest.click(a, R.id.btn_sure);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertEquals(poi.name, r.getStringExtra("name"));
        // Delta 0: the returned coordinates must equal the place's exactly.
        assertEquals(poi.location.latitude, r.getDoubleExtra("lat", 0), 0);
        assertEquals(poi.location.longitude, r.getDoubleExtra("lng", 0), 0);
    }

    @Test
    public void noPlaceAroundAsksToChoose() throws Exception {
        System.setProperty("location.fix", "90.0,30.0");
        try {
            MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
            // Waits until the map has centred on the fix, so that 确定 is tested with no place list.
            TestServer.await(() -> Math.abs(centre(map).latitude - 30.0) < 1e-9);
            ArticleTest.click(map, R.id.btn_sure);
            assertEquals("请选择位置", ShadowToast.getTextOfLatestToast());
            // The screen stays open, so the user can still choose a place.
            assertFalse(map.isFinishing());
        } finally {
            System.clearProperty("location.fix");
        }
    }

    /** Drags the map a little; returns the place list that the drag brings. */
    static List<?> drag(Activity a) throws Exception {
        BaseQuickAdapter<?, ?> places = (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.rv_map)).getAdapter();
        // A copy is taken, so the later comparison is not made against the same list object that
        // the adapter may change.
        List<?> before = new ArrayList<>(places.getData());
        // Three events at (100,100), (300,300), (300,300): down, move and up, with zero down time,
        // zero event time and no meta state.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}})
            a.findViewById(R.id.mapView).dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], e[1], 0));
        // Waits for a non-empty list that differs from the one held before the drag.
        TestServer.await(() -> !places.getData().equals(before) && !places.getData().isEmpty());
        return places.getData();
    }

    /**
     * Set by the EventBus subscriber below; the test reads it after tapping 确定 in MapActivity.
     */
    MapDetailBean chosen;

    @Subscribe
    public void on(MapDetailBean b) {
        chosen = b;
    }

    // a row picked, then the map dragged: 确定 gives the first place of the new list
    @Test
    public void aDragAfterAPickTakesTheNewFirstPlace() throws Exception {
        // Registered only for MapActivity's part and unregistered in finally, so this instance
        // does not stay subscribed.
        EventBus.getDefault().register(this);
        try {
            MapActivity map = openMap(MapActivity.class, null);
            pick(map, 2);
            List<?> now = drag(map);
            ArticleTest.click(map, R.id.btn_sure);
            assertEquals(((PoiInfo) now.get(0)).name, chosen.getName());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The same pick-then-drag sequence on MapChoiceLocationActivity, where the place comes
        // back in the result intent instead of as an event.
        MapChoiceLocationActivity a = openMap(MapChoiceLocationActivity.class, null);
        pick(a, 2);
        List<?> now = drag(a);
        ArticleTest.click(a, R.id.btn_sure);
        assertEquals(((PoiInfo) now.get(0)).name, shadowOf(a).getResultIntent().getStringExtra("name"));
    }

    // a failed fix (Baidu gives 4.9E-324) leaves the map where it was
    @Test
    public void aFailedFixKeepsTheMap() throws Exception {
        System.setProperty("location.fix", Double.MIN_VALUE + "," + Double.MIN_VALUE);
        try {
            MapChoiceLocationActivity a = Robolectric.buildActivity(MapChoiceLocationActivity.class).setup().get();
            // Runs the pending main-looper work, so the failed fix has been delivered before the
            // centre is read.
            shadowOf(Looper.getMainLooper()).idle();
            // Delta 0: the centre latitude must not be exactly the failed value.
            assertNotEquals(Double.MIN_VALUE, centre(a).latitude, 0);
        } finally {
            System.clearProperty("location.fix");
        }
    }
}

/*
 * Builds popup windows around a RecyclerView: a generic list popup, and two five-level region
 * pickers (province, city, district, town/street, community/village) that walk a nested
 * ChoiceCityBean tree. Both pickers share one adapter, cityAdapter, whose contents are swapped as
 * the user drills down. city_step tracks the current level, and the *_position fields record the
 * index chosen at each level so the tree can be walked again from the root. A tab row mirrors the
 * level. Choosing an entry named "全部", or any entry at the last level, posts an EventBus message
 * with that node's lnglat, then reset returns to the province list and closes the popup.
 */
package com.hq.liangduoduo.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.hq.liangduoduo.R;
import com.hq.liangduoduo.models.ChoiceCityBean;
import com.hq.liangduoduo.models.EventBusMsg;
import com.hq.liangduoduo.ui.home_page.adapter.CommonAdapter;
import com.hq.liangduoduo.utils.LogUtils;
import com.hq.liangduoduo.utils.PopupWindowUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PUW {

    /**
     * Root-level names, one per top-level DataBean. They are filled once when the adapter is first
     * built, and reset and tab 0 reuse them to show the province list again.
     */
    List<String> pList = new ArrayList<>();


    /**
     * Current depth, from 0 to 4. The click handler increments it on each drill-down and switches
     * on it to decide which list a clicked position belongs to. The tab listener compares against
     * it so the user can only return to a level already passed.
     */
    private int city_step = 0;  //级别标识 0=省市 1=市区 2=区县 3=镇逍 4社区村
   
    /**
     * Despite the name, this holds the index into the top-level list chosen at step 0.
     * area_position is set at step 1, loco_position at step 2 and xz_position at step 3. The value
     * -1 means that level has not been chosen yet. For example, picking entries 2, then 0, then 5
     * makes the district list come from list.get(2).getSon().get(0).getSon().get(5).
     */
    private int city_position = -1;
    private int area_position = -1;
    private int loco_position = -1;
    private int xz_position = -1;

    private CommonAdapter commonAdapter;
    private TabLayout tabLayout;
    /**
     * One adapter serves every level of whichever picker this instance shows; setNewInstance
     * replaces its data rather than creating a new adapter.
     */
    private CommonAdapter cityAdapter;

    /**
     * These are kept as fields because the click handler checks the clicked name against the list
     * currently shown at its step, to detect "全部".
     */
    private List<String> city_List;  //市列表
    private List<String> area_List;   //区县列表
    private List<String> loco_List;   //镇逍列表
    private List<String> xz_List;   //社区列表

    private static PUW instance;

    /**
     * A fresh PUW is returned on every call, so each popup starts at step 0 with no adapter, and
     * initCity or initCity2 builds its own province list.
     */
    public static PUW getInstance() {
        return new PUW();
    }

    /**
     * The caller supplies the adapter; this method only places it in a vertical list inside
     * pop_layout and hands the view to PopupWindowUtils, anchored on linearLayout.
     */
    public void initCommonPop(Context context, LinearLayout linearLayout, BaseQuickAdapter baseQuickAdapter) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_layout, null);
        RecyclerView recy = view.findViewById(R.id.rv_pop);
        recy.setLayoutManager(new LinearLayoutManager(context));
        recy.setHasFixedSize(true);
        recy.setNestedScrollingEnabled(false);
        recy.setAdapter(baseQuickAdapter);

        PopupWindowUtils.getInstance().createScalePopupWindow(context, view, linearLayout);
    }

 //出售的省市区  两个标有区别
    public void iniCityPop(Context context, LinearLayout linearLayout, List<ChoiceCityBean.DataBean> list, Class cls) {
        // Sell-side picker. It inflates the layout, adds the five level tabs, installs the
        // back-navigation listener, builds cityAdapter through initCity and only then attaches the
        // adapter, because on a fresh instance cityAdapter is null until initCity runs.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_city_layout, null);
        RecyclerView recy = view.findViewById(R.id.rv_pop1);
        tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("省份"));
        tabLayout.addTab(tabLayout.newTab().setText("城市"));
        tabLayout.addTab(tabLayout.newTab().setText("区县"));
        tabLayout.addTab(tabLayout.newTab().setText("街道/乡镇"));
        tabLayout.addTab(tabLayout.newTab().setText("社区/村"));

        // Lets the user step back to an earlier level. For k from 1 to 3, tab k rebuilds level k
        // from the stored indices, but only if city_step is above k-1. Otherwise the list is left
        // as it is. Tab 4 has no case, so selecting it changes nothing. Example: with the town
        // list showing (step 3), tapping tab 1 sets step 1, clears the deeper indices and lists
        // the cities under list.get(city_position).
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        city_step = 0;
                        city_position = -1;
                        area_position = -1;
                        loco_position = -1;
                        xz_position = -1;
                        // Tab 0 puts the adapter back on the root names and clears every stored
                        // index, so the next click is read as a province choice.
                        cityAdapter.setNewInstance(pList);
                        tabLayout.getTabAt(0).select();
                        break;
                    case 1:
                        // The guard skips this branch when the click handler itself selects tab 1.
                        // At that moment city_step is still 0, because the handler increments it
                        // only after select().
                        if (city_step > 0) {
                            city_step = 1;
                            area_position = -1;
                            loco_position = -1;
                            xz_position = -1;
                            List<String> cityss = new ArrayList<>();
                            // The city names are read again from the tree using the stored
                            // province index instead of reusing city_List, so the list matches the
                            // current choice.
                            for (int i = 0; i < list.get(city_position).getSon().size(); i++) {
                                cityss.add(list.get(city_position).getSon().get(i).getRegion_name());
                            }
                            cityAdapter.setNewInstance(cityss);
                            tabLayout.getTabAt(1).select();
                        }
                        break;
                    case 2:
                        if (city_step > 1) {
                            city_step = 2;
                            loco_position = -1;
                            xz_position = -1;
                            List<String> areas = new ArrayList<>();
                            // Both city_position and area_position must still be valid here;
                            // city_step above 1 means steps 0 and 1 have already set them.
                            for (int i = 0; i < list.get(city_position).getSon().get(area_position).getSon().size(); i++) {
                                areas.add(list.get(city_position).getSon().get(area_position).getSon().get(i).getRegion_name());
                            }
                            cityAdapter.setNewInstance(areas);
                            tabLayout.getTabAt(2).select();
                        }
                        break;
                    case 3:
                        if (city_step > 2) {
                            city_step = 3;
                            xz_position = -1;
                            List<String> xzs = new ArrayList<>();
                            // This needs three stored indices; city_step above 2 means steps 0 to
                            // 2 have set all of them.
                            for (int i = 0; i < list.get(city_position).getSon().get(area_position).getSon().get(loco_position).getSon().size(); i++) {
                                xzs.add(list.get(city_position).getSon().get(area_position).getSon().get(loco_position).getSon().get(i).getRegion_name());
                            }
                            cityAdapter.setNewInstance(xzs);
                            tabLayout.getTabAt(3).select();
                        }
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The adapter and its click listener must exist before recy.setAdapter below.
        initCity(list, cls);

        recy.setLayoutManager(new LinearLayoutManager(context));
        recy.setHasFixedSize(true);
        recy.setNestedScrollingEnabled(false);
        recy.setAdapter(cityAdapter);


        // The popup is shown last, after the list and the tabs are fully wired.
        PopupWindowUtils.getInstance().createScalePopupWindow(context, view, linearLayout);
    }

    /**
     * The root names and adapter are built only when no adapter exists and list is non-null.
     * Otherwise the method returns before registering a click listener, so any listener already on
     * the adapter stays, together with the list and cls it captured.
     */
    private void initCity(List<ChoiceCityBean.DataBean> list, Class cls) {
        if (cityAdapter == null && list != null) {
            for (int i = 0; i < list.size(); i++) {
                pList.add(list.get(i).getRegion_name());
            }
            cityAdapter = new CommonAdapter(R.layout.item_pop, pList);
        }else {
            return;
        }

        // The meaning of position depends on city_step. At step 0 it indexes list directly; at
        // step n it indexes the children of the node reached through the first n stored indices.
        // Each drill-down stores the index, loads the child names, selects the next tab and then
        // increments city_step.
        cityAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (city_step) {
                case 0:
                    LogUtils.e(pList.get(position));
                    // Choosing "全部" at the root posts an empty location string together with cls,
                    // and ends the selection.
                    if (pList.get(position).equals("全部")) {
                        EventBus.getDefault().post(new EventBusMsg.Choice_Sell_Location("", cls));
                        reset();
                    } else {
                        //省
                        city_position = position;
                        // The province index is stored before the list is replaced, because later
                        // steps and the tab listener rebuild paths from it.
                        city_List = new ArrayList<>();
                        for (int i = 0; i < list.get(position).getSon().size(); i++) {
                            city_List.add(list.get(position).getSon().get(i).getRegion_name());
                        }
                        cityAdapter.setNewInstance(city_List);

                        tabLayout.getTabAt(1).select();
                        // The increment comes after select(), so the tab listener's guard still
                        // fails and it does not rebuild the list that was just set.
                        city_step++;
                    }
                    break;
                case 1:
                    if (city_List.get(position).equals("全部")) {
                        // Picking "全部" at the city level posts the lnglat of the clicked entry
                        // itself, found under the chosen province, instead of drilling further.
                        EventBus.getDefault().post( new EventBusMsg.Choice_Sell_Location(list.get(city_position).getSon().get(position).getLnglat(), cls));
                        reset();
                    } else {
                        //城市
                        area_position = position;
                        area_List = new ArrayList<>();
                        for (int i = 0; i < list.get(city_position).getSon().get(position).getSon().size(); i++) {
                            area_List.add(list.get(city_position).getSon().get(position).getSon().get(i).getRegion_name());
                        }
                        cityAdapter.setNewInstance(area_List);

                        tabLayout.getTabAt(2).select();
                        city_step++;
                    }
                    break;
                case 2:
                    if (area_List.get(position).equals("全部")) {
                        EventBus.getDefault().post(
                                new EventBusMsg.Choice_Sell_Location(list.get(city_position).getSon().get(area_position).getSon().get(position).getLnglat(), cls));
                        reset();
                    } else {
                        loco_position = position;
                        loco_List = new ArrayList<>();
                        for (int i = 0; i < list.get(city_position).getSon().get(area_position).getSon().get(position).getSon().size(); i++) {
                            loco_List.add(list.get(city_position).getSon().get(area_position).getSon().get(position).getSon().get(i).getRegion_name());
                        }
                        cityAdapter.setNewInstance(loco_List);

                        // Tab 3 has a listener case, but its guard needs city_step above 2, and
                        // city_step is still 2 here.
                        tabLayout.getTabAt(3).select();
                        city_step++;
                    }
                    break;
                case 3:
                    if (loco_List.get(position).equals("全部")) {
                        EventBus.getDefault().post(
                                new EventBusMsg.Choice_Sell_Location(list.get(city_position).getSon().get(area_position).getSon().get(loco_position).getSon().get(position).getLnglat(), cls));
                        reset();
                    } else {
                        xz_List = new ArrayList<>();
                        for (int i = 0; i < list.get(city_position).getSon().get(area_position).getSon().get(loco_position).getSon().get(position).getSon().size(); i++) {
                            xz_List.add(list.get(city_position).getSon().get(area_position).getSon().get(loco_position).getSon().get(position).getSon().get(i).getRegion_name());
                        }
                        cityAdapter.setNewInstance(xz_List);
                        // xz_position is stored here because step 4 needs all four earlier indices
                        // to reach the clicked community node.
                        xz_position = position;
                        // Selecting tab 4 triggers no listener case, so the community list set
                        // just above stays visible.
                        tabLayout.getTabAt(4).select();
                        city_step++;
                    }

                    break;

                // Step 4 is the last level. Both branches post the clicked community's lnglat and
                // reset, so city_step never goes past 4.
                case 4:
                    if (xz_List.get(position).equals("全部")) {
                        EventBus.getDefault().post(
                                new EventBusMsg.Choice_Sell_Location(list.get(city_position).getSon().get(area_position).getSon().get(loco_position).getSon().get(xz_position).getSon().get(position).getLnglat(), cls));
                        reset();
                    } else {
                        EventBus.getDefault().post(
                                new EventBusMsg.Choice_Sell_Location(list.get(city_position).getSon().get(area_position).getSon().get(loco_position).getSon().get(xz_position).getSon().get(position).getLnglat(), cls));
                        reset();
                    }
                    break;
            }

        });

    }

    /**
     * Returns the shared state to the root level and closes the popup. Both pickers use it, since
     * they share the step, the indices, pList, cityAdapter and tabLayout.
     */
    private void reset() {
        city_step = 0;
        city_position = -1;
        area_position = -1;
        loco_position = -1;
        xz_position = -1;
        cityAdapter.setNewInstance(pList);
        // Selecting tab 0 also runs case 0 of the tab listener, which repeats the same clearing
        // and list swap, so the two stay consistent.
        tabLayout.getTabAt(0).select();

        // The popup is closed through the PopupWindowUtils instance that showed it.
        PopupWindowUtils.getInstance().closePop();
    }

    
    
    /**
     * These lists play the same roles as city_List through xz_List, but for the purchase picker.
     * The step counter, the indices and the adapter are still shared with the sell picker.
     */
    private List<String> city_List2;
    private List<String> area_List2;
    private List<String> loco_List2;
    private List<String> xz_List2;

 //求购的省市区  两个标有区别
    public void iniCityPop2(Context context, LinearLayout linearLayout, List<ChoiceCityBean.DataBean> list) {
        // Purchase-side picker. It is wired like iniCityPop, but without a Class argument, and its
        // selections post Choice_End_Location.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_city_layout, null);
        RecyclerView recy = view.findViewById(R.id.rv_pop1);
        tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("省份"));
        tabLayout.addTab(tabLayout.newTab().setText("城市"));
        tabLayout.addTab(tabLayout.newTab().setText("区县"));
        tabLayout.addTab(tabLayout.newTab().setText("街道/乡镇"));
        tabLayout.addTab(tabLayout.newTab().setText("社区/村"));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Cases 0 and 1 here leave xz_position as it was. This does not matter, because
                // step 3 always sets xz_position before step 4 reads it.
                switch (tab.getPosition()) {
                    case 0:
                        city_step = 0;
                        city_position = -1;
                        area_position = -1;
                        loco_position = -1;
                        cityAdapter.setNewInstance(pList);
                        tabLayout.getTabAt(0).select();
                        break;
                    case 1:
                        if (city_step > 0) {
                            city_step = 1;
                            area_position = -1;
                            loco_position = -1;
                            List<String> cityss = new ArrayList<>();
                            for (int i = 0; i < list.get(city_position).getSon().size(); i++) {
                                cityss.add(list.get(city_position).getSon().get(i).getRegion_name());
                            }
                            cityAdapter.setNewInstance(cityss);

                            tabLayout.getTabAt(1).select();
                        }
                        break;
                    case 2:
                        if (city_step > 1) {
                            city_step = 2;
                            loco_position = -1;
                            xz_position = -1;
                            List<String> areas = new ArrayList<>();
                            for (int i = 0; i < list.get(city_position).getSon().get(area_position).getSon().size(); i++) {
                                areas.add(list.get(city_position).getSon().get(area_position).getSon().get(i).getRegion_name());
                            }
                            cityAdapter.setNewInstance(areas);

                            tabLayout.getTabAt(2).select();
                        }
                        break;
                    case 3:
                        if (city_step > 2) {
                            city_step = 3;
                            xz_position = -1;
                            List<String> xzs = new ArrayList<>();
                            for (int i = 0; i < list.get(city_position).getSon().get(area_position).getSon().get(loco_position).getSon().size(); i++) {
                                xzs.add(list.get(city_position).getSon().get(area_position).getSon().get(loco_position).getSon().get(i).getRegion_name());
                            }
                            cityAdapter.setNewInstance(xzs);

                            tabLayout.getTabAt(3).select();
                        }
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // initCity2 may replace the click listener on an adapter that already exists, unlike
        // initCity, which returns early in that case.
        initCity2(list);

        recy.setLayoutManager(new LinearLayoutManager(context));
        recy.setHasFixedSize(true);
        recy.setNestedScrollingEnabled(false);
        recy.setAdapter(cityAdapter);


        PopupWindowUtils.getInstance().createScalePopupWindow(context, view, linearLayout);
    }

    /**
     * When cityAdapter is null, list must be non-null because list.size() is called on it. The
     * click listener is registered on every call, replacing any earlier one so that it captures
     * the current list.
     */
    private void initCity2(List<ChoiceCityBean.DataBean> list) {
        if (cityAdapter == null) {
            for (int i = 0; i < list.size(); i++) {
                pList.add(list.get(i).getRegion_name());
            }
            cityAdapter = new CommonAdapter(R.layout.item_pop, pList);
        }

        // The same drill-down logic as initCity's handler, using the *_List2 fields to detect
        // "全部".
        cityAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (city_step) {
                case 0:
                    if (pList.get(position).equals("全部")){
                        // At the root level, "全部" posts an empty location, just as on the sell
                        // side.
                        EventBus.getDefault().post(new EventBusMsg.Choice_End_Location(""));
                        reset();
                    }else {
                        city_position = position;
                        city_List2 = new ArrayList<>();
                        for (int i = 0; i < list.get(position).getSon().size(); i++) {
                            city_List2.add(list.get(position).getSon().get(i).getRegion_name());
                        }
                        cityAdapter.setNewInstance(city_List2);

                        tabLayout.getTabAt(1).select();
                        city_step++;
                    }

                    break;
                case 1:
                    if (city_List2.get(position).equals("全部")){
                        // Choosing "全部" at the city level posts the lnglat of the clicked entry
                        // under the chosen province.
                        EventBus.getDefault().post(new EventBusMsg.Choice_End_Location(list.get(city_position).getSon().get(position).getLnglat()));
                        reset();
                    } else {
                        area_position = position;
                        area_List2 = new ArrayList<>();
                        for (int i = 0; i < list.get(city_position).getSon().get(position).getSon().size(); i++) {
                            area_List2.add(list.get(city_position).getSon().get(position).getSon().get(i).getRegion_name());
                        }
                        cityAdapter.setNewInstance(area_List2);

                        tabLayout.getTabAt(2).select();
                        city_step++;
                    }

                    break;
                case 2:
                    if (area_List2.get(position).equals("全部")){
                        EventBus.getDefault().post(new EventBusMsg.Choice_End_Location(list.get(city_position).getSon().get(area_position).getSon().get(position).getLnglat()));
                        reset();
                    } else {
                        // The district index is stored before the town list is built, so the tab
                        // listener and the later steps can walk back through it.
                        loco_position = position;
                        loco_List2 = new ArrayList<>();
                        for (int i = 0; i < list.get(city_position).getSon().get(area_position).getSon().get(position).getSon().size(); i++) {
                            loco_List2.add(list.get(city_position).getSon().get(area_position).getSon().get(position).getSon().get(i).getRegion_name());
                        }
                        cityAdapter.setNewInstance(loco_List2);

                        tabLayout.getTabAt(3).select();
                        city_step++;
                    }

                    break;
                case 3:
                    if (loco_List2.get(position).equals("全部")){
                        EventBus.getDefault().post(new EventBusMsg.Choice_End_Location(list.get(city_position).getSon().get(area_position).getSon().get(loco_position).getSon().get(position).getLnglat()));
                        reset();
                    } else {
                        xz_List2 = new ArrayList<>();
                        for (int i = 0; i < list.get(city_position).getSon().get(area_position).getSon().get(loco_position).getSon().get(position).getSon().size(); i++) {
                            xz_List2.add(list.get(city_position).getSon().get(area_position).getSon().get(loco_position).getSon().get(position).getSon().get(i).getRegion_name());
                        }
                        cityAdapter.setNewInstance(xz_List2);
                        // xz_position is needed at step 4 to reach the community node.
                        xz_position = position;
                        tabLayout.getTabAt(4).select();
                        city_step++;
                    }

                    break;
                // Both branches post the clicked community's lnglat and reset, so a choice at the
                // last level always ends the selection.
                case 4:
                    if (xz_List2.get(position).equals("全部")){
                        EventBus.getDefault().post(new EventBusMsg.Choice_End_Location(list.get(city_position).getSon().get(area_position).getSon().get(loco_position).getSon().get(xz_position).getSon().get(position).getLnglat()));
                        reset();
                    } else {
                        EventBus.getDefault().post(new EventBusMsg.Choice_End_Location(list.get(city_position).getSon().get(area_position).getSon().get(loco_position).getSon().get(xz_position).getSon().get(position).getLnglat()));
                        reset();
                    }
                    break;

            }

        });

    }

}

/*
 * Binds the home screen's views into the fields of a HomeFragment and routes clicks on three of
 * its containers to the fragment's onViewClicked. The constructor looks up each view by id in the
 * given root, casts it to the field's type and stores it, keeping the three clickable views in
 * their own fields. unbind reverses this: it clears every bound field, detaches the three click
 * listeners and can run only once per binding.
 */
package com.hq.liangduoduo.ui.home_page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ibooker.ztextviewlib.AutoVerticalScrollTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hq.liangduoduo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can detach its click listener; the same holds for the two fields below.
   */
  private View view7f08015a;

  private View view7f080161;

  private View view7f080152;

  /**
   * Each Utils lookup fails with an exception when the id is absent from source or the view has a
   * different type, and the quoted text names the field in that message, so the layout must
   * contain every id used here.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tvNeedToKnow = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvNeedToKnow'", AutoVerticalScrollTextView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    // One lookup feeds both the field and the listener, and all three listeners call the same
    // onViewClicked, which has to tell the clicks apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.ll_map, "field 'llMap' and method 'onViewClicked'");
    target.llMap = Utils.castView(view, R.id.ll_map, "field 'llMap'", LinearLayout.class);
    view7f08015a = view;
    // The debouncing listener ignores a click that arrives in quick succession after another, so
    // rapid taps reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.horizontalRv = Utils.findRequiredViewAsType(source, R.id.horizontalRv, "field 'horizontalRv'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view7f080161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ad, "field 'llAd' and method 'onViewClicked'");
    target.llAd = Utils.castView(view, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
    view7f080152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The target reference doubles as the "still bound" flag, so a second unbind throws instead of
    // clearing an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNeedToKnow = null;
    target.ivAd = null;
    target.llMap = null;
    target.tabLayout = null;
    target.tvAddress = null;
    target.viewPager = null;
    target.appBar = null;
    target.horizontalRv = null;
    target.banner = null;
    target.rvMenu = null;
    target.llSearch = null;
    target.llAd = null;
    target.refresh = null;

    // Removing the listeners matters because each anonymous listener captures the fragment and
    // would otherwise keep it reachable through these views.
    view7f08015a.setOnClickListener(null);
    view7f08015a = null;
    view7f080161.setOnClickListener(null);
    view7f080161 = null;
    view7f080152.setOnClickListener(null);
    view7f080152 = null;
  }
}

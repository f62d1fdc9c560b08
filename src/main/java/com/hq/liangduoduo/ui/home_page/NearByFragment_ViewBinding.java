/*
 * Connects NearByFragment's tabLayout and viewPager fields to views in an inflated layout and
 * later releases them. The constructor finds each view by id and type and throws if either is
 * missing or of the wrong type. unbind sets both fields to null and may be called only once.
 */
package com.hq.liangduoduo.ui.home_page;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hq.liangduoduo.R;

public class NearByFragment_ViewBinding implements Unbinder {
  private NearByFragment target;

  public NearByFragment_ViewBinding(NearByFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NearByFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

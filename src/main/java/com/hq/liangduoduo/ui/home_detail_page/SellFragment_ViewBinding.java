/*
 * Binds the views of SellFragment's layout to its fields and sends clicks on the product,
 * location, time and more rows to onViewClicked. unbind undoes all of this and may be called only
 * once.
 */
package com.hq.liangduoduo.ui.home_detail_page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq.liangduoduo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SellFragment_ViewBinding implements Unbinder {
  private SellFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View productView;
  private View locationView;
  private View timeView;
  private View moreView;

  /**
   * Each required lookup throws, naming the field, if the id is missing from source or has the
   * wrong type.
   */
  public SellFragment_ViewBinding(final SellFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_product, "field 'llProduct' and method 'onViewClicked'");
    target.llProduct = Utils.castView(view, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    productView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llTypeAll gets no click listener; SellFragment uses it only as the anchor for its popups.
    target.llTypeAll = Utils.findRequiredViewAsType(source, R.id.ll_type_all, "field 'llTypeAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SellFragment target = this.target;
    // A second call throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refresh = null;
    target.llProduct = null;
    target.llLocation = null;
    target.llTime = null;
    target.llMore = null;
    target.llTypeAll = null;

    // Removing the listeners stops the views from holding on to the fragment through the click
    // callbacks.
    productView.setOnClickListener(null);
    productView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}

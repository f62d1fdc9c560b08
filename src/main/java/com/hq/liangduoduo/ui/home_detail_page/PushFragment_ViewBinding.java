/*
 * Binds views from a PushFragment layout onto the fragment's fields. The constructor looks up a
 * recycler, a refresh layout and five linear layouts. Four of those layouts get debounced click
 * listeners that all forward to the fragment's onViewClicked. Those four views are also kept in
 * fields so unbind can detach their listeners later. unbind clears the fragment's fields and
 * listeners once, and throws if called again.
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

public class PushFragment_ViewBinding implements Unbinder {
  private PushFragment target;

  /**
   * These views are kept so unbind can remove their listeners after the fragment's fields are
   * cleared.
   */
  private View productClickView;
  private View locationClickView;
  private View timeClickView;
  private View moreClickView;

  public PushFragment_ViewBinding(final PushFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error ButterKnife raises when the
    // id is missing from source.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_product, "field 'llProduct' and method 'onViewClicked'");
    target.llProduct = Utils.castView(view, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    productClickView = view;
    // All four listeners call the same onViewClicked, so that method must tell the views apart by
    // the clicked view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    timeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // llTypeAll is bound with no listener, so unbind only nulls the field.
    target.llTypeAll = Utils.findRequiredViewAsType(source, R.id.ll_type_all, "field 'llTypeAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PushFragment target = this.target;
    // The target is nulled on the first call, so a second call fails here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refresh = null;
    target.llProduct = null;
    target.llLocation = null;
    target.llTime = null;
    target.llMore = null;
    target.llTypeAll = null;

    // Each anonymous listener captures the fragment, so removing it drops the view's reference to
    // the fragment.
    productClickView.setOnClickListener(null);
    productClickView = null;
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    timeClickView.setOnClickListener(null);
    timeClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
  }
}

/*
 * Binds AdListActivity's title, list and refresh-layout fields to views found under a root view,
 * and routes back-icon clicks to onViewClicked. unbind nulls those fields, removes the click
 * listener and may run only once.
 */
package com.hq.liangduoduo.ui.ad_page;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq.liangduoduo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AdListActivity_ViewBinding implements Unbinder {
  private AdListActivity target;

  private View ivBackClickView;

  public AdListActivity_ViewBinding(AdListActivity target) {
    // The decor view is the search root here, so this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public AdListActivity_ViewBinding(final AdListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AdListActivity target = this.target;
    // Throwing on a repeated unbind marks the binding as single-use and avoids touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rv = null;
    target.refreshLayout = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}

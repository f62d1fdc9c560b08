/*
 * Binds RechargeActivity1's title, package list and money label, and routes taps on the back arrow
 * and the pay button to onViewClicked(). unbind() clears the bound fields and removes both
 * listeners, and it throws if run twice.
 */
package com.hq.liangduoduo.ui.my_assets;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq.liangduoduo.R;

public class RechargeActivity1_ViewBinding implements Unbinder {
  private RechargeActivity1 target;

  private View ivBackClickView;

  private View tvPayClickView;

  public RechargeActivity1_ViewBinding(RechargeActivity1 target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity1_ViewBinding(final RechargeActivity1 target, View source) {
    this.target = target;

    View view;
    // The back and pay views are kept only so unbind() can detach their debounced listeners.
    // findRequiredView fails if either id is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    tvPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity1 target = this.target;
    // Nulling target first makes it the cleared flag for any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rv = null;
    target.tvMoney = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvPayClickView.setOnClickListener(null);
    tvPayClickView = null;
  }
}

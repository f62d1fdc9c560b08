/*
 * Wires MineFragment to its layout. The two login labels go into its fields, and each of five menu
 * rows gets a click listener that forwards to onViewClicked(), which tells the rows apart by view
 * id. unbind() clears the fields, detaches every listener and can be called only once.
 */
package com.hq.liangduoduo.ui.home_page;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq.liangduoduo.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * The row views are kept here so unbind() can remove their listeners, because the fragment
   * itself holds no reference to them.
   */
  private View loginView;

  private View collectView;

  private View historyView;

  private View pushView;

  private View confirmView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvLoginHint = Utils.findRequiredViewAsType(source, R.id.tv_login_hint, "field 'tvLoginHint'", TextView.class);
    // findRequiredView fails with the description string when the bound layout lacks the id, so
    // all five row ids must exist there.
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'onViewClicked'");
    loginView = view;
    // DebouncingOnClickListener drops a second tap that comes in quick succession, so a double tap
    // opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "method 'onViewClicked'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_push, "method 'onViewClicked'");
    pushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // target doubles as the bound flag. It is nulled first, so a repeated unbind() throws before
    // it touches any cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;
    target.tvLoginHint = null;

    loginView.setOnClickListener(null);
    loginView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    pushView.setOnClickListener(null);
    pushView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

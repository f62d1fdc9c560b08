/*
 * Looks up a MyPushActivity's views by resource id inside a root view, stores them in the
 * activity's fields, and gives the back icon a debounced click handler that calls onViewClicked.
 * unbind later clears those fields and the listener; it may run only once per binding.
 */
package com.hq.liangduoduo.ui.my_supply.push;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hq.liangduoduo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyPushActivity_ViewBinding implements Unbinder {
  private MyPushActivity target;

  /**
   * Kept so unbind can still reach the back icon after the activity's fields are nulled.
   */
  private View ivBackView;

  public MyPushActivity_ViewBinding(MyPushActivity target) {
    // The decor view is the search root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MyPushActivity_ViewBinding(final MyPushActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A missing id throws, and the message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyPushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call fail the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tabLayout = null;
    target.rv = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous handler's hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

/*
 * Binds the collect screen's views from a root view into fields of MyCollectActivity and routes
 * clicks on the back, edit, select-all and remove views to the activity's single onViewClicked
 * method. The constructor must run before the activity touches those fields, and unbind reverses
 * it by nulling every bound field and detaching each click listener. Calling unbind a second time
 * throws.
 */
package com.hq.liangduoduo.ui.my_collect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq.liangduoduo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  /**
   * These four fields keep the clickable views so that unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  private View ivBackClick;

  private View tvEditClick;

  private View cbAllClick;

  private View tvRemoveClick;

  public MyCollectActivity_ViewBinding(MyCollectActivity unbinder) {
    // Uses the window's decor view as the search root, so the lookups cover the whole window and
    // only work once the activity's content is in place.
    this(unbinder, unbinder.getWindow().getDecorView());
  }

  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A required lookup throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // The debouncing listener filters rapid repeated taps before doClick runs, so a double tap
    // does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same handler, which has to tell them apart by the view
        // it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onViewClicked'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    cbAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tvRemove' and method 'onViewClicked'");
    target.tvRemove = Utils.castView(view, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    tvRemoveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectActivity target = this.target;
    // target is set to null below, so this check is what makes a repeated unbind fail instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvEdit = null;
    target.rv = null;
    target.refresh = null;
    target.cbAll = null;
    target.tvRemove = null;
    target.llBottom = null;

    // Each anonymous listener captures the activity, so detaching it drops that reference along
    // with the view reference.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvEditClick.setOnClickListener(null);
    tvEditClick = null;
    cbAllClick.setOnClickListener(null);
    cbAllClick = null;
    tvRemoveClick.setOnClickListener(null);
    tvRemoveClick = null;
  }
}

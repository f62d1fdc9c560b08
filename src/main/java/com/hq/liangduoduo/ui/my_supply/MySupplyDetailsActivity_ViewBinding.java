/*
 * Wires MySupplyDetailsActivity to its layout. The constructor looks up each required view by id
 * and stores seven display views in the activity's fields. It attaches click listeners to back,
 * delete, close and open, and each of them calls the activity's onViewClicked with the clicked
 * view. tvClose and tvOpen serve both as fields and as click targets. unbind undoes all of this:
 * it clears the fields, removes the listeners and drops the view references.
 */
package com.hq.liangduoduo.ui.my_supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq.liangduoduo.R;

public class MySupplyDetailsActivity_ViewBinding implements Unbinder {
  private MySupplyDetailsActivity target;

  private View ivBackClickView;

  private View tvDeleteClickView;

  private View tvCloseClickView;

  private View tvOpenClickView;

  public MySupplyDetailsActivity_ViewBinding(MySupplyDetailsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MySupplyDetailsActivity_ViewBinding(final MySupplyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the back view is kept here
    // only so its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClickView = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    tvOpenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySupplyDetailsActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivImg = null;
    target.tvArticleTitle = null;
    target.tvState = null;
    target.tvPrice = null;
    target.tvLocation = null;
    target.tvTime = null;
    target.tvClose = null;
    target.tvOpen = null;

    // Clearing the listeners and references lets the activity and its views be released.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvDeleteClickView.setOnClickListener(null);
    tvDeleteClickView = null;
    tvCloseClickView.setOnClickListener(null);
    tvCloseClickView = null;
    tvOpenClickView.setOnClickListener(null);
    tvOpenClickView = null;
  }
}

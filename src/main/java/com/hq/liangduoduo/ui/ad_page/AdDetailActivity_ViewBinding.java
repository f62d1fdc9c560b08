/*
 * Connects AdDetailActivity's annotated fields and its back-icon handler to views found under a
 * root view, and undoes that on unbind. The constructor looks up each id through Utils, which
 * fails if a required view is missing, and routes back-icon clicks to onViewClicked. unbind nulls
 * the fields and the listener and works only once.
 */
package com.hq.liangduoduo.ui.ad_page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq.liangduoduo.R;

public class AdDetailActivity_ViewBinding implements Unbinder {
  private AdDetailActivity target;

  private View ivBackClickView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or every
   * lookup fails.
   */
  public AdDetailActivity_ViewBinding(AdDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdDetailActivity_ViewBinding(final AdDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClickView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    AdDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAdTitle = null;
    target.tvTime = null;
    target.ivImg = null;
    target.tvContent = null;

    // Clearing the listener drops the anonymous class's captured reference to the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}

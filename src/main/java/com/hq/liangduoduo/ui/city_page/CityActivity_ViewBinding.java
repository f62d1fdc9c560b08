/*
 * Binds CityActivity's title, hint and list fields to views found under a root view and routes
 * back-icon clicks to onViewClicked, which steps back one region level. unbind clears the fields
 * and the listener and works only once.
 */
package com.hq.liangduoduo.ui.city_page;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq.liangduoduo.R;

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  private View ivBackClickView;

  public CityActivity_ViewBinding(CityActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClickView = view;
    // Clicks go through the debouncing listener, so a fast double tap on back pops at most one
    // region level.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tvChoice'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityActivity target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvChoice = null;
    target.rv = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}

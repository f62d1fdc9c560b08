/*
 * Adds PushActivity's type list, weight input and start and end views to the base publish
 * bindings. Both place views send clicks to onPlaceClicked, passing the view so the activity can
 * read its id. unbind clears these views and both listeners, then calls the base unbind.
 */
package com.hq.liangduoduo.ui.sell_page;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq.liangduoduo.R;

public class PushActivity_ViewBinding extends BasePublishActivity_ViewBinding {
  /**
   * A separate typed reference to the activity; it is nulled here before the base clears its own.
   */
  private PushActivity target;

  private View startView;

  private View endView;

  public PushActivity_ViewBinding(PushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushActivity_ViewBinding(final PushActivity target, View source) {
    // Shared views are bound first, so a missing shared view fails before these lookups.
    super(target, source);

    this.target = target;

    View view;
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.etSupply = Utils.findRequiredViewAsType(source, R.id.et_supply, "field 'etSupply'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onPlaceClicked'");
    // Found once and cast, because the same view is both the tvStart field and a click source.
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the view, unlike the single-place forms, because one handler serves both start
        // and end.
        target.onPlaceClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onPlaceClicked'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlaceClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PushActivity target = this.target;
    // A second unbind throws here, before the base unbind runs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.etSupply = null;
    target.tvStart = null;
    target.tvEnd = null;

    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;

    // Called after this class's cleanup, so the shared fields are cleared last.
    super.unbind();
  }
}

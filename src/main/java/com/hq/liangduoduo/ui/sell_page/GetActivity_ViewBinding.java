/*
 * Adds GetActivity's vehicle input and address view to the base publish bindings, and sends clicks
 * on the address view to onPlaceClicked. unbind clears these before calling the base unbind, which
 * clears the shared views.
 */
package com.hq.liangduoduo.ui.sell_page;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq.liangduoduo.R;

public class GetActivity_ViewBinding extends BasePublishActivity_ViewBinding {
  /**
   * A separately typed reference to the same activity as the base binding's target; each class
   * nulls and checks its own.
   */
  private GetActivity target;

  private View addressView;

  public GetActivity_ViewBinding(GetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetActivity_ViewBinding(final GetActivity target, View source) {
    // The base binds first, so the shared fields are set before these and a missing shared view
    // fails first.
    super(target, source);

    this.target = target;

    View view;
    target.etCarAttr = Utils.findRequiredViewAsType(source, R.id.et_car_attr, "field 'etCarAttr'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onPlaceClicked'");
    // The same view is both a field and a click target, so it is found once and then cast, which
    // checks that it is a TextView.
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlaceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GetActivity target = this.target;
    // A second unbind throws here, before the base unbind runs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCarAttr = null;
    target.tvAddress = null;

    addressView.setOnClickListener(null);
    addressView = null;

    // Runs after this class's cleanup, so the shared views are cleared last.
    super.unbind();
  }
}

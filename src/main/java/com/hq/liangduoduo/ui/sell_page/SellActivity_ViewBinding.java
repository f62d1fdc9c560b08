/*
 * Adds SellActivity's type list, its variety, price and supply inputs and its address view to the
 * base publish bindings. Clicks on the address view go to onPlaceClicked. unbind clears these and
 * the address listener, then calls the base unbind.
 */
package com.hq.liangduoduo.ui.sell_page;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq.liangduoduo.R;

public class SellActivity_ViewBinding extends BasePublishActivity_ViewBinding {
  /**
   * A separate typed reference to the activity; unbind nulls it so a repeat call throws.
   */
  private SellActivity target;

  private View addressView;

  public SellActivity_ViewBinding(SellActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SellActivity_ViewBinding(final SellActivity target, View source) {
    // Shared views are bound first, so a layout missing one fails before these lookups.
    super(target, source);

    this.target = target;

    View view;
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.etAttribute = Utils.findRequiredViewAsType(source, R.id.et_attribute, "field 'etAttribute'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etSupply = Utils.findRequiredViewAsType(source, R.id.et_supply, "field 'etSupply'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onPlaceClicked'");
    // Found once and cast, because the same view is both the tvAddress field and the click source.
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler; one picker, so the view is not needed.
        target.onPlaceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SellActivity target = this.target;
    // A second unbind throws here, before the base unbind runs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.etAttribute = null;
    target.etPrice = null;
    target.etSupply = null;
    target.tvAddress = null;

    addressView.setOnClickListener(null);
    addressView = null;

    // Called after this class's cleanup, so the shared fields are cleared last.
    super.unbind();
  }
}

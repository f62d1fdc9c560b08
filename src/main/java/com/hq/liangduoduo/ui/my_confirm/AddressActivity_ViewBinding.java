/*
 * Binds the address screen's views into the target activity's fields and routes clicks on ivBack,
 * etAddress and tvYes to its single onViewClicked method. The constructor looks up every view by
 * id and throws if one is missing. unbind then clears those fields and detaches the listeners, and
 * may run only once.
 */
package com.hq.liangduoduo.ui.my_confirm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq.liangduoduo.R;

public class AddressActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private AddressActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  private View ivBackClickView;

  private View etAddressClickView;

  private View tvYesClickView;

  public AddressActivity_ViewBinding(AddressActivity target) {
    // Searches the window's decor view, so every id is looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener filters out rapid repeated clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onViewClicked'");
    target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", EditText.class);
    etAddressClickView = view;
    // All three listeners call the same onViewClicked, which has to tell the views apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etDetailed = Utils.findRequiredViewAsType(source, R.id.et_detailed, "field 'etDetailed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'onViewClicked'");
    target.tvYes = Utils.castView(view, R.id.tv_yes, "field 'tvYes'", TextView.class);
    tvYesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind throws here instead of failing later on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.etAddress = null;
    target.etDetailed = null;
    target.tvYes = null;

    // Clearing the listeners stops the views from keeping the activity reachable through these
    // click handlers after unbind.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    etAddressClickView.setOnClickListener(null);
    etAddressClickView = null;
    tvYesClickView.setOnClickListener(null);
    tvYesClickView = null;
  }
}

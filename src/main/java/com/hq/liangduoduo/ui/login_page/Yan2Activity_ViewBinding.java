/*
 * Binds Yan2Activity's views from a source view and connects their clicks. The constructor looks
 * up phone, tvEdit, phoneCode, reSent and ivBack by id and stores them in the activity's fields.
 * It also wires reSent to target.onClick() and ivBack to target.onViewClicked() through debouncing
 * listeners. The one-argument constructor uses the activity window's decor view as the source.
 * unbind() clears the fields and detaches both listeners, and a second call throws.
 */
package com.hq.liangduoduo.ui.login_page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.utils.PhoneCode;

public class Yan2Activity_ViewBinding implements Unbinder {
  private Yan2Activity target;

  /**
   * Keeps the reSent view so unbind() can still remove its listener after target.reSent has been
   * set to null.
   */
  private View view7f0801cb;

  private View view7f080116;

  public Yan2Activity_ViewBinding(Yan2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Yan2Activity_ViewBinding(final Yan2Activity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phoneCode, "field 'phoneCode'", PhoneCode.class);
    // The lookup fails if R.id.reSent is absent from source, and the description names both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.reSent, "field 'reSent' and method 'onClick'");
    target.reSent = Utils.castView(view, R.id.reSent, "field 'reSent'", TextView.class);
    view7f0801cb = view;
    // The debouncing listener drops extra taps that arrive in quick succession, so one rapid
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Yan2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views are released makes any later unbind() call hit the
    // exception above instead of running twice.
    this.target = null;

    target.phone = null;
    target.tvEdit = null;
    target.phoneCode = null;
    target.reSent = null;
    target.ivBack = null;

    // Removing the listener lets go of the anonymous class, which holds a reference to the
    // activity.
    view7f0801cb.setOnClickListener(null);
    view7f0801cb = null;
    view7f080116.setOnClickListener(null);
    view7f080116 = null;
  }
}

/*
 * Binds YanActivity's views from a source view. ivBack and nextStep are looked up and stored, and
 * both are wired to the single target.onViewClicked(View) method. phone is bound as an EditText
 * and tvEdit as a TextView. unbind() nulls these fields and removes both listeners, and a second
 * call throws.
 */
package com.hq.liangduoduo.ui.login_page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq.liangduoduo.R;

public class YanActivity_ViewBinding implements Unbinder {
  private YanActivity target;

  private View view7f080116;

  private View view7f080197;

  public YanActivity_ViewBinding(YanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YanActivity_ViewBinding(final YanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that onViewClicked can tell back from next-step by its id.
        target.onViewClicked(p0);
      }
    });
    // The lookup fails if the view with this id is missing or cannot be used as an EditText.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextStep, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.nextStep, "field 'nextStep'", Button.class);
    view7f080197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind() fail at the check above.
    this.target = null;

    target.ivBack = null;
    target.phone = null;
    target.tvEdit = null;
    target.nextStep = null;

    // Detaching the listeners releases the anonymous classes that reference the activity.
    view7f080116.setOnClickListener(null);
    view7f080116 = null;
    view7f080197.setOnClickListener(null);
    view7f080197 = null;
  }
}

/*
 * Attaches one shared debounced click listener to the back, phone-login and wx-login buttons, and
 * each forwards to LoginActivity.onViewClicked(). No fields of the activity are bound.
 */
package com.hq.liangduoduo.ui.login_page;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq.liangduoduo.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private View backView;

  private View phoneLoginView;

  private View wxLoginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView.setOnClickListener(click);
    phoneLoginView = Utils.findRequiredView(source, R.id.btn_phone_login, "method 'onViewClicked'");
    phoneLoginView.setOnClickListener(click);
    wxLoginView = Utils.findRequiredView(source, R.id.btn_wx_login, "method 'onViewClicked'");
    wxLoginView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    // No target field is kept, so a null backView marks a cleared binding. backView is nulled
    // below, so a second unbind() throws.
    if (backView == null) throw new IllegalStateException("Bindings already cleared.");
    backView.setOnClickListener(null);
    backView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
  }
}

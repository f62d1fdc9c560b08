/*
 * Binds the views shared by every publish form: the title text, the title, phone and remark
 * inputs, the image grid, and the back and publish buttons. Subclass bindings call this
 * constructor first and call this unbind last, after clearing their own fields. Clicks on both
 * buttons go to the activity's onViewClicked.
 */
package com.hq.liangduoduo.ui.sell_page;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq.liangduoduo.R;

public class BasePublishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here makes a repeat unbind throw.
   */
  private BasePublishActivity target;

  private View backView;

  private View publishView;

  /**
   * There is no activity-only constructor here, so this is built through a subclass binding or
   * with an explicit root view.
   */
  public BasePublishActivity_ViewBinding(final BasePublishActivity target, View source) {
    this.target = target;

    // One debouncing listener is shared by both buttons; it passes the clicked view on so
    // onViewClicked can tell them apart.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Throws if the layout has no view with this id; every publish layout must include all of
    // these shared ids.
    backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView.setOnClickListener(click);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    publishView = Utils.findRequiredView(source, R.id.tv_publish, "method 'onViewClicked'");
    publishView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    BasePublishActivity target = this.target;
    // The subclass checks its own target first, so repeat calls normally stop there before
    // reaching this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etTitle = null;
    target.etPhone = null;
    target.etRemark = null;
    target.rvImage = null;

    // Detaches the shared listener from both buttons, dropping its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}

/*
 * Binds MyConfirmActivity's ten view fields, from the etName and etAddress inputs and the checkbox
 * to three image RecyclerViews. Taps on iv_back, et_address, tv_yes and tv_fwtk are sent to its
 * onViewClicked(). Those four views are both fields and click targets, so each one is looked up
 * once and then cast. unbind() nulls every field, removes the four listeners and throws if it has
 * already run.
 */
package com.hq.liangduoduo.ui.my_confirm;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq.liangduoduo.R;

public class MyConfirmActivity_ViewBinding implements Unbinder {
  private MyConfirmActivity target;

  /**
   * Click views are held apart from the target's fields so their listeners can still be removed
   * after those fields are nulled.
   */
  private View ivBackClickView;

  private View etAddressClickView;

  private View tvYesClickView;

  private View tvFwtkClickView;

  public MyConfirmActivity_ViewBinding(MyConfirmActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyConfirmActivity_ViewBinding(final MyConfirmActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the ivBack field and the click listener. castView fails with the
    // given description if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // et_address is an EditText that also takes clicks, so a tap on it reaches onViewClicked() the
    // same way the buttons do.
    view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onViewClicked'");
    target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", EditText.class);
    etAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'onViewClicked'");
    target.tvYes = Utils.castView(view, R.id.tv_yes, "field 'tvYes'", TextView.class);
    tvYesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fwtk, "field 'tvFwtk' and method 'onViewClicked'");
    target.tvFwtk = Utils.castView(view, R.id.tv_fwtk, "field 'tvFwtk'", TextView.class);
    tvFwtkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three image lists are required, so the layout must contain rv_image, rv_image2 and
    // rv_image3.
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.rvImage2 = Utils.findRequiredViewAsType(source, R.id.rv_image2, "field 'rvImage2'", RecyclerView.class);
    target.rvImage3 = Utils.findRequiredViewAsType(source, R.id.rv_image3, "field 'rvImage3'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyConfirmActivity target = this.target;
    // target serves as the bound flag. It is cleared before the fields, so a second call throws at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etName = null;
    target.etAddress = null;
    target.checkbox = null;
    target.tvYes = null;
    target.tvTitle = null;
    target.tvFwtk = null;
    target.rvImage = null;
    target.rvImage2 = null;
    target.rvImage3 = null;

    // Only the four click views carry listeners; none of the other six bound views had one set
    // here.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    etAddressClickView.setOnClickListener(null);
    etAddressClickView = null;
    tvYesClickView.setOnClickListener(null);
    tvYesClickView = null;
    tvFwtkClickView.setOnClickListener(null);
    tvFwtkClickView = null;
  }
}

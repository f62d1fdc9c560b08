/*
 * Connects views from the activity's layout to fields of MapChoiceLocationActivity and sends
 * clicks on three of them to its onViewClicked, then undoes this in unbind. The constructor looks
 * up each view by id under a root view, stores it in a field of the target, and adds a debounced
 * click listener where needed. The three clicked views are also kept here so unbind can remove
 * their listeners. unbind may run only once.
 */
package com.hq.liangduoduo.ui.map_page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.hq.liangduoduo.R;

public class MapChoiceLocationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private MapChoiceLocationActivity target;

  private View view7f080157;

  private View view7f080075;

  /**
   * Holds the btn_sure view, which has no field on the target, so this is the only reference
   * unbind can use to remove its listener.
   */
  private View view7f080077;

  public MapChoiceLocationActivity_ViewBinding(MapChoiceLocationActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole window; the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MapChoiceLocationActivity_ViewBinding(final MapChoiceLocationActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming 'mapView' if the id is missing or the view is not a
    // TextureMapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // Found once and cast separately so the same view serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_locate, "field 'llLocate' and method 'onViewClicked'");
    target.llLocate = Utils.castView(view, R.id.ll_locate, "field 'llLocate'", LinearLayout.class);
    view7f080157 = view;
    // Every clicked view calls the same onViewClicked, which has to tell them apart by the id of
    // v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    view7f080075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvMap = Utils.findRequiredViewAsType(source, R.id.rv_map, "field 'rvMap'", RecyclerView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layoutMap'", RelativeLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    view7f080077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MapChoiceLocationActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.etSearch = null;
    target.llSearch = null;
    target.llLocate = null;
    target.btnFinish = null;
    target.rvMap = null;
    target.rvSearch = null;
    target.layoutMap = null;
    target.coordinator = null;

    // Removing listeners drops the anonymous classes' hold on the target, so views that outlive it
    // do not keep it alive.
    view7f080157.setOnClickListener(null);
    view7f080157 = null;
    view7f080075.setOnClickListener(null);
    view7f080075 = null;
    view7f080077.setOnClickListener(null);
    view7f080077 = null;
  }
}

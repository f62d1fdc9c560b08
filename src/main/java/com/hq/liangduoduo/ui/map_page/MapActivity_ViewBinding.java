/*
 * Binds MapActivity's layout views to its fields and sends clicks on three views to its one
 * onViewClicked handler, then undoes both in unbind. The constructor looks up each view by id
 * inside a source view, and the lookup fails, naming the given description, when a required view
 * is absent or of the wrong type. The clicked views are also kept in private fields so unbind can
 * detach their listeners.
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

public class MapActivity_ViewBinding implements Unbinder {
    private MapActivity target;

    private View llLocateView;
    private View btnFinishView;
    private View btnSureView;

    public MapActivity_ViewBinding(MapActivity target) {
        // Searching the window's decor view lets ids anywhere in the activity's content be found.
        this(target, target.getWindow().getDecorView());
    }

    public MapActivity_ViewBinding(final MapActivity target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        View view;
        // The description names both the field and the method, so a missing ll_locate is reported
        // against both.
        view = Utils.findRequiredView(source, R.id.ll_locate, "field 'llLocate' and method 'onViewClicked'");
        target.llLocate = Utils.castView(view, R.id.ll_locate, "field 'llLocate'", LinearLayout.class);
        llLocateView = view;
        // All three listeners call the same onViewClicked, so the handler must tell the views
        // apart by the passed view, typically its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
        target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
        btnFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvMap = Utils.findRequiredViewAsType(source, R.id.rv_map, "field 'rvMap'", RecyclerView.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layoutMap'", RelativeLayout.class);
        target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
        // btn_sure gets no field on the activity; only the view is kept here so its listener can
        // be removed later.
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MapActivity target = this.target;
        // Because target is nulled just below, a second unbind call lands here and throws.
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

        // The anonymous listeners capture the activity, so clearing them stops the views from
        // keeping it reachable after unbind.
        llLocateView.setOnClickListener(null);
        llLocateView = null;
        btnFinishView.setOnClickListener(null);
        btnFinishView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}

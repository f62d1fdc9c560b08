/*
 * Connects a GetFragment's views to its fields after inflation and undoes that later. The
 * constructor finds each required view in the given root by id, casts it to the field's type, and
 * gives the location and time rows debounced click listeners. Both listeners call the fragment's
 * onViewClicked with the clicked view, so that method must tell the rows apart by the view it
 * receives. unbind is meant to be called once after construction, and it clears the fields and the
 * listeners.
 */
package com.hq.liangduoduo.ui.home_detail_page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq.liangduoduo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GetFragment_ViewBinding implements Unbinder {
    private GetFragment target;

    private View llLocationView;
    private View llTimeView;

    public GetFragment_ViewBinding(final GetFragment target, View source) {
        this.target = target;

        View view;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
        target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
        // The row is kept here as well, because unbind nulls target.llLocation before it removes
        // this listener.
        this.llLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
        target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        this.llTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This row gets no listener, so unbind only clears its field.
        target.llTypeAll = Utils.findRequiredViewAsType(source, R.id.ll_type_all, "field 'llTypeAll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GetFragment target = this.target;
        // The first call nulls target, so a second call fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.refresh = null;
        target.llLocation = null;
        target.llTime = null;
        target.llTypeAll = null;

        // Removing the listener stops the view from holding the anonymous listener, which captures
        // the fragment.
        this.llLocationView.setOnClickListener(null);
        this.llLocationView = null;
        this.llTimeView.setOnClickListener(null);
        this.llTimeView = null;
    }
}

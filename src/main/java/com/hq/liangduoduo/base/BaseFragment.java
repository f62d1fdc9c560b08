/*
 * Subclasses supply a layout id and an init hook. The root view is kept so views can be looked up
 * by id. Binding happens in onCreateView, before onViewCreated, so bound fields are already set
 * when initBasic runs.
 */
package com.hq.liangduoduo.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates {@link #setView()}, binds it with ButterKnife, then runs
 * {@link #initBasic(Bundle)} in onViewCreated.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set on each onCreateView and used by findViewById.
     */
    private View rootView;

    public abstract int setView();

    public abstract void initBasic(Bundle savedInstanceState);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(setView(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, with the view inflated and bound.
        initBasic(savedInstanceState);
    }

    /** Null before the view exists. */
    public View findViewById(int id) {
        // Searches only the fragment's own view tree, not the activity's.
        return rootView == null ? null : rootView.findViewById(id);
    }
}

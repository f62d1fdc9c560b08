/*
 * Sorts each AppBarLayout offset into collapsed, expanded or in between, and calls onStateChanged
 * only when that state differs from the last one reported.
 */
package com.hq.liangduoduo.view;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns AppBarLayout offsets into states and reports each change of state once.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State { EXPANDED, COLLAPSED, IDLE }

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // With a range of 300, -300 is COLLAPSED, 0 is EXPANDED and -120 is IDLE; a range of 0
        // makes any offset COLLAPSED.
        State state = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() ? State.COLLAPSED
                : verticalOffset == 0 ? State.EXPANDED : State.IDLE;
        if (state != mCurrentState) onStateChanged(appBarLayout, mCurrentState = state);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}

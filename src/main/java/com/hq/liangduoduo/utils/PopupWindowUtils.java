package com.hq.liangduoduo.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The one filter popup of the lists, shown under an anchor (the filter bar).
 */
public final class PopupWindowUtils {
    private static final PopupWindowUtils INSTANCE = new PopupWindowUtils();
    /**
     * The last popup created. closePop clears it.
     */
    private PopupWindow popupWindow;

    public static PopupWindowUtils getInstance() {
        return INSTANCE;
    }

    /** Shows content in a full-width popup under anchor, closing the one shown before; a tap outside closes it. */
    public PopupWindow createScalePopupWindow(Context context, View content, View anchor) {
        closePop();
        // A view can have only one parent, so content reused from an earlier popup must be
        // detached first, or adding it throws.
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is set so that outside touches dismiss the popup on older Android versions
        // as well.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }

    /**
     * Safe to call when nothing is showing. The reference is dropped either way.
     */
    public void closePop() {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
        popupWindow = null;
    }
}

// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.TextureMapView (not served by any registry): a plain view holding a BaiduMap; dragging it moves the map's centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private float lastX, lastY;
    private boolean dragging;

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFF5F3EE);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty here, while the SDK's view shows or hides its zoom buttons.
     */
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
    }

    /**
     * Only drags move the map here, while the SDK's view also zooms on a pinch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (map.touchListener != null) map.touchListener.onTouch(e);
        float dx = e.getX() - lastX, dy = e.getY() - lastY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) + Math.abs(dy) < 8) return true;
                if (!dragging) map.started(1);
                dragging = true;
                map.drag(dx, dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) map.finished();
                dragging = false;
                return true;
        }
        lastX = e.getX();
        lastY = e.getY();
        return true;
    }
}

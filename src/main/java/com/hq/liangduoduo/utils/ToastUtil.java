/*
 * Shows toasts built on the application context and always runs them on the main thread: directly
 * when already on it, otherwise posted to a Handler on the main looper. Durations over 2000 ms use
 * LENGTH_LONG, and shorter positive ones are cut off by a delayed cancel.
 */
package com.hq.liangduoduo.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.hq.liangduoduo.base.App;

/**
 * Toasts, callable from any thread.
 */
public final class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    /** In the middle of the screen. */
    public void showShortToast(String text) {
        show(text, Gravity.CENTER, 0);
    }

    public void showShortToastBottom(String text) {
        show(text, Gravity.NO_GRAVITY, 0);
    }

    /** Shown for about ms milliseconds. */
    public static void show(String text, int ms) {
        show(text, Gravity.NO_GRAVITY, ms);
    }

    private static void show(String text, int gravity, int ms) {
        Runnable r = () -> {
            // Worked cases: ms 0 gives LENGTH_SHORT with no cancel, ms 1000 gives LENGTH_SHORT
            // cancelled after 1000 ms, and ms 3000 gives LENGTH_LONG. A null text is shown as an
            // empty toast.
            Toast toast = Toast.makeText(App.getInstance(), text == null ? "" : text, ms > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            // NO_GRAVITY leaves the toast at the system's default position.
            if (gravity != Gravity.NO_GRAVITY) toast.setGravity(gravity, 0, 0);
            toast.show();
            if (ms > 0 && ms < 2000) MAIN.postDelayed(toast::cancel, ms);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }
}

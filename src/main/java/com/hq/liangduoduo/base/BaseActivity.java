/*
 * Base for the app's screens: onCreate inflates the subclass layout, binds its annotated views,
 * then hands over to initBasic, so subclasses only supply a layout id and their setup. It also
 * owns one lazily created loading dialog that is shown and dismissed on the UI thread, plus a
 * helper that hides the soft keyboard.
 */
package com.hq.liangduoduo.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: the layout of {@link #setView()}, ButterKnife binding, then {@link #initBasic(Bundle)}.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog loadingDialog;

    public abstract int setView();

    public abstract void initBasic(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the views must exist before binding, and initBasic runs after binding so
        // subclass fields are set when it uses them.
        setContentView(setView());
        ButterKnife.bind(this);
        initBasic(savedInstanceState);
    }

    /** A modal "加载中..." dialog (callable from any thread). */
    public void showLoadingProgress() {
        runOnUiThread(() -> {
            // A finishing or destroyed activity has no usable window, so the dialog is not shown
            // then.
            if (isFinishing() || isDestroyed()) return;
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(this);
                loadingDialog.setMessage("加载中...");
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.show();
        });
    }

    public void dismissLoadingProgress() {
        runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        });
    }

    /**
     * Hides the keyboard attached to the view's window; context only supplies the system service.
     */
    public void hideboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        // Called on the UI thread, runOnUiThread runs the action at once, so the dialog is
        // dismissed before the window goes away.
        dismissLoadingProgress();
        super.onDestroy();
    }
}

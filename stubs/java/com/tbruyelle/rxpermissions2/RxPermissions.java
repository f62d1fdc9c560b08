// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.RxPermissions (not served by any registry): request(..) asks for the permissions not granted and emits whether all are granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {
    private final Fragment fragment;
    private final FragmentActivity activity;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public RxPermissions(FragmentActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            Activity host = fragment != null ? fragment.getActivity() : activity;
            if (host == null) return false;
            if (granted(host, permissions)) return true;
            if (fragment != null) fragment.requestPermissions(permissions, 42);
            else ActivityCompat.requestPermissions(host, permissions, 42);
            // Unlike RxPermissions, which emits after the user answers, this checks again right
            // after the asynchronous request, so a first request usually emits false.
            return granted(host, permissions);
        });
    }

    private static boolean granted(Activity host, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(host, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}

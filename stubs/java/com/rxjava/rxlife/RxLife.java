// Stand-in for RxLife's com.rxjava.rxlife.RxLife (not served by any registry): a converter for Observable.as(..) that observes on the main thread and disposes at the owner's destruction.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableConverter;

public final class RxLife {
    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}

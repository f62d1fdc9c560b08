// Stand-in for RxLife's com.rxjava.rxlife.ObservableLife (not served by any registry): subscribe(..) observes on the main thread; the subscription is disposed at the owner's ON_DESTROY. Subscribe on the main thread.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError, Functions.EMPTY_ACTION);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        Lifecycle lifecycle = owner.getLifecycle();
        Disposable d = upstream.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError, onComplete);
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) d.dispose();
        else lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event != Lifecycle.Event.ON_DESTROY) return;
                lifecycle.removeObserver(this);
                d.dispose();
            }
        });
        return d;
    }
}

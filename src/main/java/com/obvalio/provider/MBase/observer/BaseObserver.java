package com.obvalio.provider.MBase.observer;

import com.obvalio.commongroup.Utils.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for requests whose answer nobody waits for: errors are only logged.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    /**
     * The Disposable is dropped, so a subscriber can't cancel the request through this observer.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Logger.logException(e);
    }

    @Override
    public void onComplete() {
    }
}

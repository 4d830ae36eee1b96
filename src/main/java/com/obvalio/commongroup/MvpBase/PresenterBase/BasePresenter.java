package com.obvalio.commongroup.MvpBase.PresenterBase;

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the view impl (and registers itself with it) and disposes the requests added through
 * addDisposable in onDestroy.
 */
public abstract class BasePresenter {

    protected BaseImpl mBaseImpl;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(BaseImpl impl) {
        mBaseImpl = impl;
        if (impl != null) {
            // Building a presenter is enough to attach it to its impl.
            impl.setPresenter(this);
        }
    }

    public BaseImpl getBaseImpl() {
        return mBaseImpl;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void onDestroy() {
        // clear disposes the requests but, unlike dispose, leaves the container able to take later
        // ones.
        disposables.clear();
    }
}

package com.obvalio.commongroup.MvpBase.UIBase;

import android.app.Activity;
import android.content.Context;

/**
 * Minimal view contract the presenters rely on.
 */
public interface IBaseImpl {

    /**
     * BaseImpl returns these exactly as passed to its constructor, so the context and the activity
     * may differ.
     */
    Context getContext();

    Activity getActivity();

    /**
     * The context network requests are bound to: the screen's activity.
     */
    Context getLifecycleProvider();
}

/*
 * Base for screen view objects in an MVP setup: it keeps the hosting activity, a context and an
 * optional presenter, and subclasses fill in the empty hooks. A screen calls init() once, which
 * runs initView, setListener and initData in that order, then forwards its lifecycle and
 * activity-result calls here. A main-thread Handler backs postDelayed and removeCallbacks, and the
 * loading helpers share one loading dialog that is built on first use. onDestroy ties these
 * together: it drops queued runnables, closes the loading dialog and passes the call on to the
 * presenter.
 */
package com.obvalio.commongroup.MvpBase.UIBase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalio.commongroup.MvpBase.PresenterBase.BasePresenter;
import com.obvalio.commongroup.R;
import com.obvalio.commongroup.Utils.Dialog.Dialog.BaseCommonDialog;
import com.obvalio.commongroup.Utils.Dialog.Dialog.CommonDialog;
import com.obvalio.commongroup.Utils.Dialog.Dialog.ToastDialog;
import com.obvalio.commongroup.Utils.toast.CustomToast;

/**
 * View half of the MVP pair: holds the activity, context and presenter, follows the activity
 * lifecycle and offers toast, dialog and loading helpers.
 */
public abstract class BaseImpl implements IBaseImpl, View.OnClickListener {

    protected Activity activity;
    protected Context context;
    protected boolean isInit;
    private BasePresenter presenter;
    private Dialog loadingDialog;
    /**
     * Bound to the main looper, so runnables posted through postDelayed run on the UI thread
     * whichever thread posts them.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public BaseImpl(Activity activity, Context context, boolean isInit) {
        this.activity = activity;
        this.context = context;
        this.isInit = isInit;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Context getLifecycleProvider() {
        // Returns the activity, not the context field, so the two can differ when the screen was
        // built with another context.
        return activity;
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(BasePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Views are bound first so that setListener can attach to them, and data loads last, once
     * views and listeners exist.
     */
    public void init() {
        initView();
        setListener();
        initData();
    }

    public void initView() {
    }

    public void initData() {
    }

    public void setListener() {
    }

    @Override
    public void onClick(View v) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        // A null token removes every pending runnable and message, so nothing queued through
        // postDelayed runs against a destroyed screen.
        uiHandler.removeCallbacksAndMessages(null);
        dismissLoading();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public void finish() {
        activity.finish();
    }

    /**
     * @param type 1001 ok, 1002 warning, 1003 fail, 1004 text only (CustomToast codes)
     */
    public void showToast(int type, String msg) {
        CustomToast.make(context, msg, Toast.LENGTH_SHORT, type).show();
    }

    public ToastDialog createToastDialog(String msg) {
        return new ToastDialog(activity, msg, ToastDialog.TYPE_SUCCESS);
    }

    public CommonDialog createDialog(String title, String msg, String ok) {
        return createDialog(title, msg, ok, CommonDialog.ICON_NONE);
    }

    public CommonDialog createDialog(String title, String msg, String ok, int icon) {
        // A null right text makes CommonDialog show one button, and 0 keeps the right button's
        // default colour.
        CommonDialog dialog = new CommonDialog(activity, title, msg, ok, null, 0);
        dialog.setIcon(icon);
        return dialog;
    }

    /**
     * Two-button dialog; rightColor is the text colour of the right button.
     */
    public CommonDialog createDialog(String title, String msg, String left, String right, int rightColor) {
        return new CommonDialog(activity, title, msg, left, right, rightColor);
    }

    public Dialog getLoadingDialog() {
        // Built once and reused; it is not cancelable, so the back key leaves it open and only a
        // dismiss call closes it. The caller shows it.
        if (loadingDialog == null) {
            loadingDialog = new BaseCommonDialog(activity);
            loadingDialog.setContentView(R.layout.cg_dialog_loading);
            loadingDialog.setCancelable(false);
        }
        return loadingDialog;
    }

    public Dialog getLoadingDialog(String msg) {
        Dialog dialog = getLoadingDialog();
        TextView text = dialog.findViewById(R.id.cg_loading_tv);
        text.setText(msg);
        // A null or empty message hides the text view and leaves only the loading layout; the
        // shared instance keeps this state until the next call.
        text.setVisibility(msg == null || msg.isEmpty() ? View.GONE : View.VISIBLE);
        return dialog;
    }

    public void dismissLoading() {
        // Does nothing when the dialog was never built or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void postDelayed(long delayMs, Runnable runnable) {
        uiHandler.postDelayed(runnable, delayMs);
    }

    public void removeCallbacks(Runnable runnable) {
        uiHandler.removeCallbacks(runnable);
    }

    public void runOnUiThread(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    public void goToActivity(Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}

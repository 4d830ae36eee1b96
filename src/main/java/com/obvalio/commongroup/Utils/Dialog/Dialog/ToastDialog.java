/*
 * Short-lived status dialog: show() displays it and queues a dismiss on the main thread after
 * SHOW_TIME_MS, 2000 ms. The dialog registers itself as its own dismiss listener, so every close,
 * automatic or manual, cancels the queued dismiss and then calls the optional
 * ToastDismissListener.
 */
package com.obvalio.commongroup.Utils.Dialog.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalio.commongroup.R;

/**
 * Toast-style dialog with a success or failure icon; it closes itself after a short time and then
 * tells the dismiss listener.
 */
public class ToastDialog extends BaseCommonDialog implements DialogInterface.OnDismissListener {

    public static final int TYPE_SUCCESS = 1001;
    public static final int TYPE_FAIL = 1003;
    private static final long SHOW_TIME_MS = 2000;

    public interface ToastDismissListener {
        void onDismiss();
    }

    private final String msg;
    private final int type;
    private ToastDismissListener dismissListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = this::dismiss;

    public ToastDialog(Context context, String msg, int type) {
        super(context);
        this.msg = msg;
        this.type = type;
        // Calling Dialog.setOnDismissListener on this instance would replace this registration and
        // stop both the cleanup and the ToastDismissListener call.
        setOnDismissListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_toast);
        ImageView icon = findViewById(R.id.toast_iv);
        // Only TYPE_FAIL gets the failure icon; TYPE_SUCCESS and any other type get the done icon.
        icon.setImageResource(type == TYPE_FAIL ? R.drawable.tips_icon_failed : R.drawable.tips_icon_done);
        ((TextView) findViewById(R.id.toast_tv)).setText(msg);
    }

    public ToastDialog setDismissListener(ToastDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        handler.postDelayed(autoDismiss, SHOW_TIME_MS);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Removes the pending auto-dismiss so a dialog closed early does not get a second dismiss
        // call later.
        handler.removeCallbacks(autoDismiss);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}

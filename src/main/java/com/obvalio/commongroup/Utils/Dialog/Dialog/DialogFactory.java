package com.obvalio.commongroup.Utils.Dialog.Dialog;

import android.content.Context;

/**
 * Builds dialogs for screens that have no impl; the caller shows them.
 */
public class DialogFactory {

    private final Context context;

    public DialogFactory(Context context) {
        this.context = context;
    }

    /**
     * Uses the fail icon. The caller must call show(), and the toast closes itself about 2 s
     * later.
     */
    public ToastDialog showFailureToast(String msg) {
        return new ToastDialog(context, msg, ToastDialog.TYPE_FAIL);
    }
}

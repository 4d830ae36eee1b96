package com.obvalio.commongroup.Utils.Dialog.Dialog;

import android.app.Dialog;
import android.content.Context;

import com.obvalio.commongroup.R;

/**
 * Untitled dialog on a transparent window; the base of the app's own dialogs.
 */
public class BaseCommonDialog extends Dialog {

    /**
     * CommonDialog and ToastDialog both pass through here, so the CgDialog style applies to every
     * dialog in this package.
     */
    public BaseCommonDialog(Context context) {
        super(context, R.style.CgDialog);
    }
}

package com.obvalio.commongroup.Utils.Snackbar;

import com.obvalio.commongroup.R;

/**
 * Background of a TSnackbar: green for success, red for errors.
 */
public enum SnackbarStyle {
    SUCCESS(R.color.cg_snackbar_success),
    ERROR(R.color.cg_snackbar_error);

    /**
     * A colour resource id, not a colour value. TSnackbar.setStyle resolves it with
     * ContextCompat.getColor.
     */
    final int colorRes;

    SnackbarStyle(int colorRes) {
        this.colorRes = colorRes;
    }
}

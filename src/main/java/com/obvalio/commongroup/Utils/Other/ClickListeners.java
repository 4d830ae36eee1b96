package com.obvalio.commongroup.Utils.Other;

import android.view.View;

/**
 * Holder of the item-click callback shared by the list adapters.
 */
public class ClickListeners {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

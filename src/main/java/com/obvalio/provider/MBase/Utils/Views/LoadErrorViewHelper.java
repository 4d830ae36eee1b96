/*
 * Static helpers for a load-error block in an activity's layout: one toggles its visibility, the
 * other wires its retry area. A null activity is ignored.
 */
package com.obvalio.provider.MBase.Utils.Views;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvalio.provider.R;

public class LoadErrorViewHelper {

    public static void setLoadErrorVisibility(Activity activity, int visibility) {
        if (activity == null) {
            return;
        }
        RelativeLayout linearLayout = activity.findViewById(R.id.load_data_err_rl);
        linearLayout.setVisibility(visibility);

    }

    /**
     * 设置重试view事件
     *
     * @param listener
     */
    public static void setRetryListener(Activity activity, View.OnClickListener listener) {
        if (activity == null) {
            return;
        }
        LinearLayout linearLayout = activity.findViewById(R.id.load_data_retry_ll);
        // The listener is set on the retry container exactly as given, so passing null clears it.
        linearLayout.setOnClickListener(listener);

    }

}

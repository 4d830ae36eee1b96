/*
 * Builds a toast from a custom layout with an icon chosen by a type code and text bounded between
 * two width dimensions. make cancels the toast it created last before building a new one, so a new
 * message replaces the old. show centers the toast. Codes 1001 to 1003 pick the done, warning or
 * failed icon, 1004 hides the icon, and any other code keeps the done icon visible.
 */
package com.obvalio.commongroup.Utils.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalio.commongroup.R;

public class CustomToast {

    private static CustomToast instance;
    private Toast toast;
    private int minWidth, maxWidth;

    /**
     * 自定义吐司.
     */
    private CustomToast(Context context, CharSequence text, int duration, int typeId) {

        // getDimension returns pixels for the screen density; the cast truncates them to whole
        // pixels.
        minWidth = (int) context.getResources().getDimension(R.dimen.dp_110);
        maxWidth = (int) context.getResources().getDimension(R.dimen.dp_190);
        final View layout = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null);
        ImageView imageTips = layout.findViewById(R.id.toast_iv);
        // Default icon, kept for type codes the switch does not match.
        int res = R.drawable.tips_icon_done;
        imageTips.setVisibility(View.VISIBLE);
        switch (typeId) {
            case 1001: // success
                res = R.drawable.tips_icon_done;
                break;
            case 1002: // warning
                res = R.drawable.taost_ico_warning;
                break;
            case 1003: // failed
                res = R.drawable.tips_icon_failed;
                break;
            case 1004: // text only, no icon
                res = R.drawable.tips_icon_done;
                imageTips.setVisibility(View.GONE);
                break;
        }
        imageTips.setImageResource(res);

        TextView mTextView = layout.findViewById(R.id.toast_tv);
        mTextView.setText(text);
        mTextView.setMinWidth(minWidth);
        mTextView.setMaxWidth(maxWidth);
        toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(layout);
    }

    /**
     * 自定义吐司显示.
     *
     * @param context  the context
     * @param text     the text
     * @param duration the duration
     * @return the custom toast
     */
    public static CustomToast make(Context context, CharSequence text, int duration, int typeId) {
        // Dismisses the previous toast before the static instance is replaced.
        if (instance != null) instance.cancel();
        instance = new CustomToast(context, text, duration, typeId);
        return instance;
    }

    /**
     * 自定义吐司消失.
     */
    public void cancel() {
        if (toast != null) toast.cancel();
    }

    /**
     * 自定义吐司弹出.
     */
    public void show() {
        if (toast != null){
            // Gravity is set here, so every toast shows centered with no offset.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}

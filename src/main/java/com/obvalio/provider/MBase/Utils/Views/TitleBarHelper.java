/*
 * Static helpers that change a shared title bar, looked up by id in an activity's layout or in a
 * given header view. They cover title text, the back button, right icons and text, notch and
 * status bar spacers, and title alignment. Most return at once for a null activity or view.
 * setBackIcon instead catches and prints any exception, and getRightTextView does no check. Where
 * a method does not test the found view for null, a layout missing that id ends in a
 * NullPointerException.
 */
package com.obvalio.provider.MBase.Utils.Views;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvalio.commongroup.Utils.Snackbar.StatusBarUtils;
import com.obvalio.provider.R;

public class TitleBarHelper {

    public static void setStatusBarVisibility(Activity activity,int visibility){
       if (activity == null) {
            return;
        }
        LinearLayout ll = activity.findViewById(R.id.title_bar_statu);
        // Shows or hides the bar's status area without changing its height, which
        // adjustStatusBarHeight sets.
        ll.setVisibility(visibility);
    }

    public static void setTitleRes(Activity activity, int resId) {
       if (activity == null) {
            return;
        }
        TextView textView = activity.findViewById(R.id.title_bar_title);
        // Takes a string resource id, whereas setTitle takes the text itself.
        textView.setText(resId);
    }

    public static void setTitle(Activity activity, String title) {
       if (activity == null) {
            return;
        }

        TextView textView = activity.findViewById(R.id.title_bar_title);
        textView.setText(title);
    }

    public static void hideTitle(Activity activity) {
       if (activity == null) {
            return;
        }
        TextView textView = activity.findViewById(R.id.title_bar_title);
        // GONE removes the title from layout rather than blanking it, and setTitle does not make
        // it visible again.
        textView.setVisibility(View.GONE);
    }

    public static void setBackListener(Activity activity, View.OnClickListener listener) {
       if (activity == null) {
            return;
        }
        ImageView iv = (ImageView) activity.findViewById(R.id.backbtn);
        // With no drawable passed, the current back icon is kept and the button is made visible.
        applyIconButton(iv, null, listener);

    }

    public static void hideBackButton(Activity activity) {
       if (activity == null) {
            return;
        }
        ImageView iv = (ImageView) activity.findViewById(R.id.backbtn);
        iv.setVisibility(View.GONE);
    }

    public static void setBackIcon(Activity activity, int id) {
      try {
            // A null activity or a missing button is caught below and printed, not thrown.
            ImageView iv = (ImageView) activity.findViewById(R.id.backbtn);
            iv.setImageResource(id);
        }catch (Exception e){
          e.printStackTrace();
      }
    }

    /**
     * 设置右侧1 按钮
     *
     * @param drawable
     * @param listener
     */
    public static void setRightIcon(Activity activity, android.graphics.drawable.Drawable drawable, View.OnClickListener listener) {
       if (activity == null) {
            return;
        }
        ImageView iv = (ImageView) activity.findViewById(R.id.title_bar_right_iv1);
        // Re-enables the icon in case it was disabled earlier; the second right icon in
        // setRightIconInView is not re-enabled.
        iv.setEnabled(true);
        applyIconButton(iv, drawable, listener);
    }

    /**
     * 设置在自定义的header布局中右边右侧的按钮
     *
     * @param view
     * @param drawable
     * @param listener
     */
    public static void setRightIconInView(View view, Drawable drawable, View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        ImageView iv = (ImageView) view.findViewById(R.id.title_bar_right_iv2);
        applyIconButton(iv, drawable, listener);
    }

    private static void applyIconButton(ImageView iv, Drawable drawable, View.OnClickListener listener) {
        // Null arguments keep what the view already has, so callers can change only the listener
        // or only the image. The view is made visible in every case.
        if (drawable != null)
            iv.setImageDrawable(drawable);

        if (listener != null)
            iv.setOnClickListener(listener);

        iv.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右侧1 text
     *
     * @param strResId
     * @param listener
     */
    public static void setRightText(Activity activity, String strResId, View.OnClickListener listener) {
       if (activity == null) {
            return;
        }
        TextView tv = (TextView) activity.findViewById(R.id.title_bar_right_tv1);
        // A null listener keeps any earlier one, and the String is set as the text exactly as
        // given.
        if (listener != null)
            tv.setOnClickListener(listener);

        tv.setText(strResId);
        tv.setVisibility(View.VISIBLE);
    }

    public static TextView getRightTextView(Activity activity) {
        // Has no null check, so a null activity throws here; setRightEnabled checks before calling
        // it.
        return (TextView) activity.findViewById(R.id.title_bar_right_tv1);
    }



    public static void setNotchVisibility(Activity activity, int visibility) {
       if (activity == null) {
            return;
        }
        View view = activity.findViewById(R.id.NotchScreen_bar);
        // The notch spacer may be absent from a layout, in which case it is skipped.
        if (view != null)
            view.setVisibility(visibility);
    }

    /**
     * 修改状态栏高度
     */
    public static void adjustStatusBarHeight(Activity activity) {
       if (activity == null) {
            return;
        }
        View statusView = activity.findViewById(R.id.status_bar);
        if (statusView != null) {
            /** 设置 statusBarView 高度 **/
            ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
            // The height comes from StatusBarUtils.getStatusBarHeight, so the spacer matches the
            // device's status bar.
            layoutParams.height = StatusBarUtils.getStatusBarHeight(activity);
            statusView.setLayoutParams(layoutParams);
        }

    }

    /**
     * 修改状态栏高度  对view
     *
     * @param view
     */
    public static void adjustStatusBarHeightInView(View view) {
        if (view != null) {

            // Resizes the passed view itself, which must already have layout params.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = StatusBarUtils.getStatusBarHeight(view.getContext());
            view.setLayoutParams(layoutParams);
        }
    }

    public static void setRightEnabled(Activity activity,boolean isEnabled){
        if(activity == null)
            return;
        TextView tvStart = getRightTextView(activity);
        tvStart.setEnabled(isEnabled);
        // Disabled text is drawn at half opacity and enabled text at full opacity.
        tvStart.setAlpha(isEnabled ? 1 : 0.5f);
    }

    /**
     * 如果设置了标题是全屏居中的，调用一下方法设置为左居中侧边距10
     * @param view
     */
    public static void alignTitleStart(View view) {
        if(view!=null){
            //将标题改为左开始
            TextView titleTV =view.findViewById(R.id.title_bar_title);
            // The cast requires the title's parent to be a RelativeLayout. CENTER_IN_PARENT is
            // dropped first so it cannot override the vertical centring and the left margin taken
            // from the dp_10 dimension.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleTV.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.leftMargin = view.getContext().getResources().getDimensionPixelSize(R.dimen.dp_10);
            titleTV.setLayoutParams(layoutParams);
        }
    }
}

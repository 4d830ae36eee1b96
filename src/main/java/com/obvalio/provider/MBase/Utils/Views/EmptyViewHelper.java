/*
 * Static helpers that fill and toggle an empty-state block found by id in an activity's layout. A
 * null activity is ignored. A layout without these ids makes findViewById return null, and the
 * calls then fail.
 */
package com.obvalio.provider.MBase.Utils.Views;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalio.provider.R;

public class EmptyViewHelper {

    public static void setEmptyVisibility(Activity activity, int visibility) {
        if (activity == null) {
            return;
        }
        LinearLayout ll = (LinearLayout) activity.findViewById(R.id.empty_ll);
        // Toggles the whole block, while showEmpty only fills in its parts, so callers use both.
        ll.setVisibility(visibility);
    }

    public static void showEmpty(Activity activity, int resId, String tipsString, String btnString, View.OnClickListener listener){
       if (activity == null) {
            return;
        }
        ImageView imageView = (ImageView)activity.findViewById(R.id.empty_img);
        TextView textView = (TextView)activity.findViewById(R.id.empty_tv);
        LinearLayout ll = (LinearLayout) activity.findViewById(R.id.empty_btn_ll);
        TextView tv =  (TextView)activity.findViewById(R.id.empty_btn_tv);

        imageView.setImageResource(resId);
        imageView.setVisibility(View.VISIBLE);
        // Null or empty text hides the tip line instead of leaving a blank gap.
        if(TextUtils.isEmpty(tipsString)){
            textView.setVisibility(View.GONE);
        }else{
            textView.setText(tipsString);
            textView.setVisibility(View.VISIBLE);
        }
        
        // Button text and listener are handled separately, so the text can be set while its
        // container stays hidden for lack of a listener.
        if(TextUtils.isEmpty(btnString)){
            tv.setVisibility(View.GONE);
        }else{
            tv.setText(btnString);
            tv.setVisibility(View.VISIBLE);
        }
        
        // A null listener hides the container but leaves any earlier listener attached to it.
        if(listener!=null){
            ll.setOnClickListener(listener);
            ll.setVisibility(View.VISIBLE);
        }else{
            ll.setVisibility(View.GONE);
        }
        
    }
}

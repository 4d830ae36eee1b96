/*
 * Starts or stops a spin on a view, using the rotating animation resource.
 */
package com.obvalio.provider.MBase.Utils.Views;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.obvalio.provider.R;

public class LoadingAnimHelper {

    public static void setRotating(Context context,View view,boolean isRoating){
        if(isRoating){
            Animation animation = view.getAnimation();
            // An animation that has already started is left alone, so repeated calls do not
            // restart the spin from zero.
            if(animation == null || !animation.hasStarted()){
                // The resource's root element must be a rotate animation, or this cast fails.
                RotateAnimation rotateAnim = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.rotating);
                LinearInterpolator lin = new LinearInterpolator();
                // Linear interpolation keeps the spin speed even, with no easing at each turn.
                rotateAnim.setInterpolator(lin);
                view.startAnimation(rotateAnim);
            }
        }else{
            Animation animation = view.getAnimation();
            // An animation that is attached but not yet started is not cancelled here.
            if(animation!=null && animation.hasStarted()){
                animation.cancel();
                view.setAnimation(null);
            }

        }
    }

}

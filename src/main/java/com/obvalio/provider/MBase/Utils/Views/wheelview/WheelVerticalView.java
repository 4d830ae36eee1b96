package com.obvalio.provider.MBase.Utils.Views.wheelview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel with its rows stacked top to bottom.
 */
public class WheelVerticalView extends AbstractWheel {

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The wheel reads drags along Y and sizes rows by height, which fits only this
        // orientation.
        setOrientation(VERTICAL);
    }
}

/*
 * Button that sets the shared app font from FontTextView.createTypeface when constructed.
 */
package com.obvalio.commongroup.Utils.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button in the app font.
 */
public class FontButton extends Button {

    public FontButton(Context context) {
        this(context, null);
    }

    public FontButton(Context context, AttributeSet attrs) {
        // Passing buttonStyle as the default keeps the theme's button look, which passing 0 would
        // drop.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(FontTextView.createTypeface(context));
    }
}

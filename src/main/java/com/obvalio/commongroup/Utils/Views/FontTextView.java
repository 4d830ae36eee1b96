/*
 * TextView that sets the app font at construction; createTypeface is the single source of that
 * font for the sibling font views.
 */
package com.obvalio.commongroup.Utils.Views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the app font, the system sans serif.
 */
public class FontTextView extends TextView {


    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(createTypeface(context));
    }

    /**
     * Package-private, so only classes in this package use it; it returns Typeface.SANS_SERIF for
     * every context.
     */
    static Typeface createTypeface(Context context) {
        return Typeface.SANS_SERIF;
    }
}

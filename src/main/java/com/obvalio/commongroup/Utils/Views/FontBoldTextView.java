/*
 * Bold variant of FontTextView: it derives a bold typeface from the shared app font and sets it at
 * construction.
 */
package com.obvalio.commongroup.Utils.Views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the bold app font.
 */
public class FontBoldTextView extends TextView {


    public FontBoldTextView(Context context) {
        this(context, null);
    }

    public FontBoldTextView(Context context, AttributeSet attrs) {
        // Chaining with textViewStyle keeps the theme's text view style, which passing 0 would
        // drop.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FontBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(createBoldTypeface(context));
    }

    /**
     * The bold app font; also used for highlighted spans.
     */
    public static Typeface createBoldTypeface(Context context) {
        // Typeface.create takes the bold style of the sans serif family that createTypeface
        // returns.
        return Typeface.create(FontTextView.createTypeface(context), Typeface.BOLD);
    }
}

/*
 * EditText that sets the shared app font from FontTextView.createTypeface when constructed.
 */
package com.obvalio.commongroup.Utils.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText in the app font.
 */
public class FontEditText extends EditText {

    public FontEditText(Context context) {
        this(context, null);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default keeps the theme's edit-text style, which passing 0
        // would drop.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(FontTextView.createTypeface(context));
    }
}

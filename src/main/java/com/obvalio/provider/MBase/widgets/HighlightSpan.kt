package com.obvalio.provider.MBase.widgets

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Draws the spanned text in the given typeface (the bold one) and colour.
 */
class HighlightSpan(private val typeface: Typeface, private val color: Int) : MetricAffectingSpan() {

    override fun updateDrawState(tp: TextPaint) {
        // Drawing sets the same typeface as measuring, so the measured width matches what is
        // drawn.
        updateMeasureState(tp)
        tp.color = color
    }

    override fun updateMeasureState(tp: TextPaint) {
        tp.typeface = typeface
    }
}

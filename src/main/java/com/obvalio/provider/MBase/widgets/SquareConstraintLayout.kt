/*
 * Sizes a ConstraintLayout's height from its width. onMeasure swaps the parent's height spec for
 * an exact one of width times factor, and setFactor changes that ratio and asks for a new layout.
 */
package com.obvalio.provider.MBase.widgets

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View

/**
 * A ConstraintLayout whose height is its width times factor (1 by default: a square).
 */
class SquareConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private var factor = 1f

    fun setFactor(factor: Float) {
        this.factor = factor
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Only the width spec's size is read. For example, a width of 400 px at factor 0.75 gives
        // an EXACTLY height of 300, and toInt drops any fraction.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((width * factor).toInt(), View.MeasureSpec.EXACTLY))
    }
}

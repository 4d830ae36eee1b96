package com.obvalio.provider.MBase.widgets

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws the spanned text as a small rounded tag: a filled background (FILL) or an outline
 * (STROKE) in bgColor, the text in textColor at textSize px, vertically centred on the line.
 */
class TagSpan(private val style: Paint.Style, private val textColor: Int, private val bgColor: Int, private val textSize: Int) : ReplacementSpan() {

    /**
     * Padding and margin scale with textSize. At 24 px that is 12 px inside each side and 8 px
     * before the tag.
     */
    private val padding = textSize / 2f
    private val margin = textSize / 3f

    /**
     * This is a copy, so the size, colour and style set here never reach the line's own paint.
     */
    private fun tagPaint(paint: Paint) = Paint(paint).apply { textSize = this@TagSpan.textSize.toFloat() }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Reserved width is the text plus both paddings plus the left margin. It must match the
        // rect drawn below, or the tag runs into the next text.
        return (tagPaint(paint).measureText(text, start, end) + 2 * padding + margin).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val p = tagPaint(paint)
        val width = p.measureText(text, start, end) + 2 * padding
        val centerY = (top + bottom) / 2f
        // The tag is 1.4 × textSize tall and centred between the line's top and bottom. Its corner
        // radius is a quarter of that height.
        val height = textSize * 1.4f
        val rect = RectF(x + margin, centerY - height / 2, x + margin + width, centerY + height / 2)
        p.color = bgColor
        p.style = style
        p.strokeWidth = 2f
        canvas.drawRoundRect(rect, height / 4, height / 4, p)
        p.color = textColor
        p.style = Paint.Style.FILL
        // A baseline that centres the glyphs on centerY. Ascent is negative, so -(descent +
        // ascent) / 2 moves the baseline down.
        canvas.drawText(text, start, end, rect.left + padding, centerY - (p.descent() + p.ascent()) / 2, p)
    }
}

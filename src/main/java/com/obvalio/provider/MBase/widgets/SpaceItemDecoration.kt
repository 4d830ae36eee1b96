package com.obvalio.provider.MBase.widgets

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * A vertical list's gap of space px below each item; with includeFirst also above the first.
 */
class SpaceItemDecoration(private val space: Int, private val includeFirst: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = space
        // Only adapter position 0 gets the top gap. Every item, the last included, gets the bottom
        // gap.
        if (includeFirst && parent.getChildAdapterPosition(view) == 0) outRect.top = space
    }
}

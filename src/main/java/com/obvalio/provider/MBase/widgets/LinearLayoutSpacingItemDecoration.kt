package com.obvalio.provider.MBase.widgets

/**
 * The grid spacing for a one-column list, as the list screens name it.
 */
class LinearLayoutSpacingItemDecoration(spanCount: Int, spacing: Int, includeEdge: Boolean) : GridSpacingItemDecoration(spanCount, spacing, includeEdge)

package ch.valneza.disco.misc.extensions

import androidx.recyclerview.widget.RecyclerView

/**
 * Share of the list's length seen so far, from 0 to 1: the far edge of the shown part over the whole
 * length, along the direction the list scrolls. An empty list gives 0.
 */
fun RecyclerView.getScrollDepth(): Float {
    val horizontal = layoutManager?.canScrollHorizontally() == true
    val range = if (horizontal) computeHorizontalScrollRange() else computeVerticalScrollRange()
    if (range <= 0) return 0f
    val seen = if (horizontal) computeHorizontalScrollOffset() + computeHorizontalScrollExtent()
    else computeVerticalScrollOffset() + computeVerticalScrollExtent()
    return seen.toFloat() / range
}

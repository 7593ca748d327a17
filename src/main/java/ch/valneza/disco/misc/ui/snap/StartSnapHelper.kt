package ch.valneza.disco.misc.ui.snap

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/** Snaps the list so that an item's start lines up with the list's start. */
class StartSnapHelper : LinearSnapHelper() {

    private fun RecyclerView.LayoutManager.helper() = OrientationHelper.createOrientationHelper(
        this, if (canScrollHorizontally()) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
    )

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val helper = layoutManager.helper()
        val distance = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        return if (layoutManager.canScrollHorizontally()) intArrayOf(distance, 0) else intArrayOf(0, distance)
    }

    // The shown item whose start is nearest the list's start; none at the list's end, so the last item stays in full.
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val lm = layoutManager as? LinearLayoutManager ?: return null
        if (lm.findLastCompletelyVisibleItemPosition() == lm.itemCount - 1) return null
        val helper = lm.helper()
        return (0 until lm.childCount).mapNotNull { lm.getChildAt(it) }
            .minByOrNull { abs(helper.getDecoratedStart(it) - helper.startAfterPadding) }
    }
}

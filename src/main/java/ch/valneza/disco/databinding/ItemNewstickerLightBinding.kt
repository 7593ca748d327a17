/*
 * Wraps an inflated light news-ticker row: a FrameLayout root holding a container FrameLayout and
 * the ticker's RecyclerView, both looked up by id once.
 */
package ch.valneza.disco.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ch.valneza.disco.R

/** View binding of layout item_newsticker_light, as the view-binding generator makes it. */
class ItemNewstickerLightBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    @JvmField val inlFakeViewContainer: FrameLayout = rootView.findViewById(R.id.inlFakeViewContainer)
    /**
     * Declared as non-null, so if the layout lacks this id, building the binding throws a
     * null-check exception.
     */
    @JvmField val inlRecyclerView: RecyclerView = rootView.findViewById(R.id.inlRecyclerView)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Adds the row to parent itself only when attachToParent is true, which then needs a
         * non-null parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = ItemNewstickerLightBinding(
            inflater.inflate(R.layout.item_newsticker_light, parent, false).also { if (attachToParent) parent!!.addView(it) } as FrameLayout
        )
    }
}

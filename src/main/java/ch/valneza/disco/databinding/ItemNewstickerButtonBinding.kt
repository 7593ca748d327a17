/*
 * Wraps an inflated news-ticker button row: a FrameLayout root holding one FrameLayout child,
 * looked up by id once.
 */
package ch.valneza.disco.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import ch.valneza.disco.R

/** View binding of layout item_newsticker_button, as the view-binding generator makes it. */
class ItemNewstickerButtonBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    @JvmField val inbButtonFrameLayout: FrameLayout = rootView.findViewById(R.id.inbButtonFrameLayout)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * When attachToParent is true, parent must be non-null. The layout's root must be a
         * FrameLayout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = ItemNewstickerButtonBinding(
            inflater.inflate(R.layout.item_newsticker_button, parent, false).also { if (attachToParent) parent!!.addView(it) } as FrameLayout
        )
    }
}

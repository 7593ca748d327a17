package ch.valneza.unitystory.ui.slideshow

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import ch.valneza.disco.ui.screens.menu.MenuClickDispatcher

/** A slideshow within an article; a tap on a slide reports that slide's position. */
class SlideshowInArticleView(context: Context, private val onSlideClicked: (Int) -> Unit) : FrameLayout(context) {
    val pager = SlideshowInArticleViewPager(context).also {
        it.setOnClickListener(MenuClickDispatcher(it, 2))
        addView(it)
    }

    companion object {
        @JvmStatic
        fun onPagerClicked(pager: SlideshowInArticleViewPager, view: View) =
            (pager.parent as SlideshowInArticleView).onSlideClicked(pager.currentItem)
    }
}

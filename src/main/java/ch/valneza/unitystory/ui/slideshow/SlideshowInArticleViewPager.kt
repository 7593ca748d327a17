package ch.valneza.unitystory.ui.slideshow

import android.content.Context
import androidx.viewpager.widget.ViewPager

/** The pager of the slides inside [SlideshowInArticleView]. */
class SlideshowInArticleViewPager(context: Context) : ViewPager(context)

/*
 * Wraps an inflated news-briefing row and holds its six child views as fields, each looked up once
 * by id when the binding is built. Callers go through inflate, which creates the root view and the
 * binding together. getRoot then returns the LinearLayout to place in a list or parent.
 */
package ch.valneza.disco.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ch.valneza.disco.R

/** View binding of layout item_news_briefing, as the view-binding generator makes it. */
class ItemNewsBriefingBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    @JvmField val iahBriefingActionTextView: TextView = rootView.findViewById(R.id.iahBriefingActionTextView)
    @JvmField val iahBriefingGradientView: View = rootView.findViewById(R.id.iahBriefingGradientView)
    @JvmField val iahBriefingImageView1: ImageView = rootView.findViewById(R.id.iahBriefingImageView1)
    @JvmField val iahBriefingImageView2: ImageView = rootView.findViewById(R.id.iahBriefingImageView2)
    @JvmField val iahBriefingLeadTextView: TextView = rootView.findViewById(R.id.iahBriefingLeadTextView)
    @JvmField val iahBriefingTitleTextView: TextView = rootView.findViewById(R.id.iahBriefingTitleTextView)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates without attaching, then adds the row to parent only when attachToParent is
         * true. That case needs a non-null parent. The layout's root must also be a LinearLayout,
         * or the cast throws.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = ItemNewsBriefingBinding(
            inflater.inflate(R.layout.item_news_briefing, parent, false).also { if (attachToParent) parent!!.addView(it) } as LinearLayout
        )
    }
}

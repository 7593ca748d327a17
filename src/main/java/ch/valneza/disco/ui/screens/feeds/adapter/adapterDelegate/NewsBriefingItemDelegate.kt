/*
 * Shows a news briefing header as one row of a delegate-based feed list. The delegate claims
 * positions that hold a DiscoNewsBriefingHeader, inflates the row binding from the activity's
 * layout inflater, and at bind time attaches a click handler before handing the item to
 * NewsBriefingViewHolder. The holder copies title and lead into the row, and applies the item's
 * optional text and background colors. Each color is applied only when it is present.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemNewsBriefingBinding
import ch.valneza.disco.misc.ui.adapterdelegates.AdapterDelegate
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.DiscoNewsBriefingHeader
import ch.valneza.unity.ui.base.BaseRecyclerViewHolder
import ch.valneza.unity.ui.base.misc.extensions.performHapticFeedback

class NewsBriefingItemDelegate(
    val activity: Activity,
    private val clickListener: ((DiscoFeedItem) -> Unit)? = null
) : AdapterDelegate<List<DiscoFeedItem>>() {

    private fun getLayoutId(): Int = R.layout.item_news_briefing

    /**
     * Picks this delegate for a position only when the element there is a DiscoNewsBriefingHeader.
     */
    override fun isForViewType(items: List<DiscoFeedItem>, position: Int): Boolean =
        items[position] is DiscoNewsBriefingHeader

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder = NewsBriefingViewHolder(
        activity,
        ItemNewsBriefingBinding.inflate(activity.layoutInflater, parent, false),
    )

    override fun onBindViewHolder(
        items: List<DiscoFeedItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on onCreateViewHolder of this delegate having built the holder, so it
        // always yields a NewsBriefingViewHolder.
        holder as NewsBriefingViewHolder

        // The click listener is set again on every bind. It looks up the item by the position
        // captured at bind time, and it runs haptic feedback after the optional callback.
        holder.itemView.setOnClickListener {
            clickListener?.invoke(items[position])
            it.performHapticFeedback(true)
        }
        holder.bind(items[position])
    }

    class NewsBriefingViewHolder(
        val context: Context,
        val binding: ItemNewsBriefingBinding,
    ) : BaseRecyclerViewHolder<DiscoFeedItem>(binding.root) {

        @SuppressLint("SimpleDateFormat")
        fun bind(item: DiscoFeedItem) {

            when (item) {
                is DiscoNewsBriefingHeader -> {
                    // Tags the row view with its model under R.id.viewType, so code holding only
                    // the view can find out which item it shows.
                    itemView.setTag(R.id.viewType, item)

                    binding.iahBriefingTitleTextView.text = item.title
                    binding.iahBriefingLeadTextView.text = item.lead

                    //color
                    item.textColor?.let {
                        binding.iahBriefingTitleTextView.setTextColor(it)
                        binding.iahBriefingLeadTextView.setTextColor(it)
                        ImageViewCompat.setImageTintList(
                            binding.iahBriefingImageView1,
                            ColorStateList.valueOf(it)
                        )
                        ImageViewCompat.setImageTintList(
                            binding.iahBriefingImageView2,
                            ColorStateList.valueOf(it)
                        )
                        binding.iahBriefingActionTextView.setTextColor(it)
                    }
                    item.backgroundColor?.let {
                        binding.root.setBackgroundColor(it)

                        // The gradient runs from the background color at zero alpha at the top to
                        // the full color at the bottom. For example, 0xFF336699 gives a top color
                        // of 0x00336699.
                        val gradient = GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                                ColorUtils.setAlphaComponent(it, 0),
                                it
                            )
                        )
                        binding.iahBriefingGradientView.setBackgroundDrawable(gradient)
                    }
                }
            }
        }

    }
}

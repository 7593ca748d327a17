/*
 * Shows a news ticker button as a feed row that is built on BaseItemDelegate. The delegate matches
 * NewstickerButtonItem positions and inflates the button binding for the holder. On bind it passes
 * the item to the holder and wires clicks on the inbButtonFrameLayout child to the optional
 * callback.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemNewstickerButtonBinding
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.NewstickerButtonItem
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder

class NewsTickerButtonItemDelegate(
    activity: Activity,
    private val clickListener: ((DiscoFeedItem) -> Unit)? = null
) : BaseItemDelegate(activity, clickListener) {

    override fun getLayoutId(): Int =
        R.layout.item_newsticker_button

    override fun getBinding(parent: ViewGroup?): ItemNewstickerButtonBinding =
        ItemNewstickerButtonBinding.inflate(inflater, parent, false)

    /**
     * Claims only positions that hold a NewstickerButtonItem.
     */
    override fun isForViewType(items: List<DiscoFeedItem>, position: Int): Boolean =
        items[position] is NewstickerButtonItem

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder =
        NewsTickerButtonViewHolder(
            activity,
            getBinding(parent)
        )

    override fun onBindViewHolder(
        items: List<DiscoFeedItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The holder always comes from this delegate's onCreateViewHolder, so the cast matches.
        holder as NewsTickerButtonViewHolder

       // Only NewstickerButtonItem elements are passed to onBind. Any other element leaves the
       // holder unbound.
       when (val item = items[position]) {
            is NewstickerButtonItem -> {
                holder.onBind(item)
            }
        }

        // Clicks are caught on the inner frame layout, not on the whole row. The item is read from
        // the list at the position captured during this bind.
        holder.itemView.findViewById<View>(R.id.inbButtonFrameLayout).setOnClickListener {
            clickListener?.invoke(items[position])
        }
    }

    class NewsTickerButtonViewHolder(
        val context: Context,
        binding: ItemNewstickerButtonBinding
    ) : BaseViewBindingRecyclerViewHolder<DiscoFeedItem, ItemNewstickerButtonBinding>(binding) {

        override fun onBind(item: DiscoFeedItem?) {
            super.onBind(item)

            when (item) {
                is NewstickerButtonItem -> {
                    // Stores the model under R.id.viewType so it can be read back later from the
                    // row view.
                    itemView.setTag(R.id.viewType, item)
                }
            }
        }
    }
}

/*
 * Shows the feed's DiscoFeedItem rows in a RecyclerView by handing each row to one of five
 * delegates. A position's view type is the index of the first delegate whose isForViewType accepts
 * it, and creating and binding look that delegate up again by the same index, so the order of the
 * list decides which delegate wins. setItems replaces the list and lets DiffUtil send only the
 * changed rows. PlainItemDelegate is last and accepts every position, so indexOfFirst never
 * returns -1, and a row the others decline becomes a single line of text.
 */
package ch.valneza.disco.ui.screens.feeds.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.misc.ui.adapterdelegates.AdapterDelegate
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.disco.model.UISectionItem
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.NativeAdsDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.NewsBriefingItemDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.NewsTickerButtonItemDelegate
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.NewsTickerLightItemDelegate

/** The feed's rows; each goes to the first delegate that takes it (view type = its index). */
class FeedsAdapter(
    activity: FragmentActivity,
    clickListener: (DiscoFeedItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Told the scroll depth a ticker reached when one of its teasers is clicked. */
    var scrollDepthListener: ((Float, DiscoFeedItem) -> Unit)? = null

    /**
     * Starts empty, so the item count is 0 before any data and the first setItems diff is all
     * insertions.
     */
    private var items: List<DiscoFeedItem> = emptyList()

    /**
     * The ticker delegate's callback reads scrollDepthListener only when a click happens, so a
     * listener set after construction still takes effect.
     */
    private val delegates = listOf(
        NewsBriefingItemDelegate(activity, clickListener),
        NewsTickerButtonItemDelegate(activity, clickListener),
        NewsTickerLightItemDelegate(activity, clickListener) { depth, item -> scrollDepthListener?.invoke(depth, item) },
        NativeAdsDelegate(),
        PlainItemDelegate(clickListener)
    )

    fun setItems(items: List<DiscoFeedItem>) {
        // The new list is stored before the diff is dispatched because RecyclerView expects the
        // adapter to hold the new data when the notify calls arrive; old keeps the previous list
        // for the comparison.
        val old = this.items
        this.items = items
        // calculateDiff runs synchronously on the calling thread, so a long list costs time there.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = items.size
            // New and old entries that count as the same row but differ in content are rebound in
            // place rather than removed and inserted again.
            override fun areItemsTheSame(o: Int, n: Int) = items[n].areItemsTheSame(old[o])
            override fun areContentsTheSame(o: Int, n: Int) = items[n].areContentTheSame(old[o])
        }).dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    /**
     * For example, a DiscoNativeAdTeaser gets type 3 unless one of the first three delegates also
     * accepts it, and a row that no other delegate takes gets 4.
     */
    override fun getItemViewType(position: Int) = delegates.indexOfFirst { it.isForViewType(items, position) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegates[viewType].onCreateViewHolder(parent)

    /**
     * holder.itemViewType is the index from getItemViewType, so the delegate that created the
     * holder also binds it; the empty payload list means every bind is a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegates[holder.itemViewType].onBindViewHolder(items, position, holder, emptyList())

    // Any other row: one line of its title, else its class name.
    private class PlainItemDelegate(val clickListener: (DiscoFeedItem) -> Unit) : AdapterDelegate<List<DiscoFeedItem>>() {

        // Accepting everything is why this delegate has to stay last in the list.
        override fun isForViewType(items: List<DiscoFeedItem>, position: Int) = true

        override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent!!.context).apply { setSingleLine() }) {}

        override fun onBindViewHolder(items: List<DiscoFeedItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
            val item = items[position]
            (holder.itemView as TextView).text = when (item) {
                is UIArticleTeaserModel -> item.title
                is UISectionItem -> item.sectionItem.title
                else -> item.javaClass.simpleName
            }
            // The listener is set again on every bind, so a recycled row reports the item it shows
            // now.
            holder.itemView.setOnClickListener { clickListener(item) }
        }
    }
}

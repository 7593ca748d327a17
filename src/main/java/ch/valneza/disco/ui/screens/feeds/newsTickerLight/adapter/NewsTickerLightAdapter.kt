/*
 * Keeps only the UIArticleTeaserModel entries of the list it is given, creates each row through
 * NewsTickerLightItemViewHolder.create, binds the teaser into it and hands the teaser to onClick
 * when the row is tapped.
 */
package ch.valneza.disco.ui.screens.feeds.newsTickerLight.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.disco.ui.screens.feeds.newsTickerLight.viewHolder.NewsTickerLightItemViewHolder

/** The ticker's teasers side by side; a click on one hands it to [onClick]. */
class NewsTickerLightAdapter(
    context: Context,
    private val onClick: (DiscoFeedItem) -> Unit
) : RecyclerView.Adapter<NewsTickerLightItemViewHolder>() {

    private var items: List<UIArticleTeaserModel> = emptyList()

    fun updateItems(items: List<DiscoFeedItem>) {
        // Other feed items are dropped, so the row count can be smaller than the list passed in;
        // for example, three teasers and one ad give three rows.
        this.items = items.filterIsInstance<UIArticleTeaserModel>()
        // A full refresh with no diff, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NewsTickerLightItemViewHolder.create(parent)

    override fun onBindViewHolder(holder: NewsTickerLightItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The teaser is captured at bind time, so a recycled row reports the teaser it shows now.
        holder.itemView.setOnClickListener { onClick(item) }
    }
}

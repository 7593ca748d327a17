package ch.valneza.disco.ui.screens.feeds.newsTickerLight.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.disco.model.UIArticleTeaserModel

/** One teaser of the news ticker: its keyword over its title. */
class NewsTickerLightItemViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {

    fun bind(item: UIArticleTeaserModel) {
        textView.text = listOfNotNull(item.keyword, item.title).joinToString("\n")
    }

    companion object {

        fun create(parent: ViewGroup): NewsTickerLightItemViewHolder = NewsTickerLightItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_newsticker_light_teaser, parent, false) as TextView
        )

        /** Shows [item] in [container] in place of what it held, e.g. the hidden view that sizes the ticker. */
        fun setItemView(item: UIArticleTeaserModel, container: ViewGroup) {
            container.removeAllViews()
            container.addView(create(container).also { it.bind(item) }.itemView)
        }
    }
}

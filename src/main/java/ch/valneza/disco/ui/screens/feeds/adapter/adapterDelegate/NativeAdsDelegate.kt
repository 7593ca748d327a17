/*
 * Claims the feed rows that are DiscoNativeAdTeaser and gives each a UnityNativeAdViewHolder
 * around a plain TextView. On bind it does not fill the row itself; it posts an
 * AdapterDelegateTask carrying the holder and the teaser's linked element to the row view.
 * bindNativeAd is a static entry point that writes an ad's title into a holder's titleView.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.misc.ui.adapterdelegates.AdapterDelegate
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.DiscoNativeAdTeaser
import ch.valneza.unity.sdk.model.domain.NativeAdTeaser
import ch.valneza.unity.ui.feature.articles.viewholders.UnityNativeAdViewHolder

/** Feed delegate for native ads; the ad is bound in a task posted on the row. */
class NativeAdsDelegate : AdapterDelegate<List<DiscoFeedItem>>() {

    override fun isForViewType(items: List<DiscoFeedItem>, position: Int): Boolean =
        items[position] is DiscoNativeAdTeaser

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder =
        UnityNativeAdViewHolder(TextView(parent!!.context))

    override fun onBindViewHolder(
        items: List<DiscoFeedItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The task runs later from the view's message queue, so the row can stay unfilled until
        // then; the cast holds because rows of this view type passed the DiscoNativeAdTeaser
        // check.
        holder.itemView.post(AdapterDelegateTask(0, holder, (items[position] as DiscoNativeAdTeaser).linkedElement))
    }

    companion object {
        @JvmStatic
        fun bindNativeAd(holder: UnityNativeAdViewHolder, ad: NativeAdTeaser) {
            // Only the title is shown; no other field of the ad is bound.
            holder.titleView.text = ad.title
        }
    }
}

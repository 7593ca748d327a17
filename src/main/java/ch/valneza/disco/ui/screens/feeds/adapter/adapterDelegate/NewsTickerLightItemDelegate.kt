/*
 * Shows a horizontally scrolling, snapping strip of news ticker entries as one row of the vertical
 * feed. The delegate matches DiscoNewsTickerLightModel positions and builds a holder that owns a
 * NewsTickerLightAdapter for the inner RecyclerView. While the strip is scrolled, the holder
 * records the deepest idle scroll depth in maxScrollDepth. When an entry is tapped, it reports
 * that depth through the tracking listener before it calls the click callback. Each bind resets
 * the depth, lays out the entry with the longest text in a separate container and hands the list
 * to the inner adapter.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemNewstickerLightBinding
import ch.valneza.disco.misc.extensions.getScrollDepth
import ch.valneza.disco.misc.ui.snap.StartSnapHelper
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.DiscoNewsTickerLightModel
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder
import ch.valneza.disco.ui.screens.feeds.newsTickerLight.adapter.NewsTickerLightAdapter
import ch.valneza.disco.ui.screens.feeds.newsTickerLight.viewHolder.NewsTickerLightItemViewHolder

class NewsTickerLightItemDelegate(
    activity: Activity,
    private val clickListener: ((DiscoFeedItem) -> Unit)? = null,
    private val horizontalScrollDepthTrackListener: ((Float, DiscoFeedItem) -> Unit)? = null
) : BaseItemDelegate(activity, clickListener) {

    override fun getLayoutId(): Int =
        R.layout.item_newsticker_light

    override fun getBinding(parent: ViewGroup?): ItemNewstickerLightBinding =
        ItemNewstickerLightBinding.inflate(inflater, parent, false)

    override fun isForViewType(items: List<DiscoFeedItem>, position: Int): Boolean =
        items[position] is DiscoNewsTickerLightModel

    /**
     * Both listeners go to the holder, because clicks and scroll tracking happen inside the nested
     * list and not on the outer row.
     */
    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder =
        NewsTickerLightViewHolder(
            activity,
            getBinding(parent),
            clickListener,
            horizontalScrollDepthTrackListener
        )

    override fun onBindViewHolder(
        items: List<DiscoFeedItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as NewsTickerLightViewHolder

       when (val item = items[position]) {
            is DiscoNewsTickerLightModel -> {
                holder.onBind(item)
            }
        }
    }

    class NewsTickerLightViewHolder(
        val context: Context,
        binding: ItemNewstickerLightBinding,
        clickListener: ((DiscoFeedItem) -> Unit)? = null,
        val scrollDepthTrackListener: ((Float, DiscoFeedItem) -> Unit)? = null,
    ) : BaseViewBindingRecyclerViewHolder<DiscoFeedItem, ItemNewstickerLightBinding>(binding) {

        /**
         * Largest scroll depth seen at rest since the last click report or bind.
         */
        private var maxScrollDepth = 0f

        private var newsTickerLightAdapter: NewsTickerLightAdapter
        init {
            // For an inner entry tap, the depth is reported and the baseline reset first, and then
            // the click callback runs.
            newsTickerLightAdapter = NewsTickerLightAdapter(context) { item ->
                trackScrollDepth(item)
                clickListener?.invoke(item)
            }

            binding.inlRecyclerView.adapter = newsTickerLightAdapter
            binding.inlRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Marks the inner list's size as independent of adapter content changes, as
            // RecyclerView.setHasFixedSize defines.
            binding.inlRecyclerView.setHasFixedSize(true)

            binding.inlRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Only settled positions count. Depths passed during a fling or drag are
                    // ignored, and the stored value only grows until it is reset.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val scrollDepth = recyclerView.getScrollDepth()
                        if (scrollDepth > maxScrollDepth) {
                            maxScrollDepth = scrollDepth
                        }
                    }
                }
            })
            // Makes the inner list come to rest with an item aligned to its start.
            val startSnapHelper = StartSnapHelper()
            startSnapHelper.attachToRecyclerView(binding.inlRecyclerView)
        }

        /**
         * Sends the maximum recorded since the last report or bind. The baseline then becomes the
         * current depth instead of zero, so the next report starts from where the strip stands
         * now.
         */
        internal fun trackScrollDepth(feed: DiscoFeedItem) {
            scrollDepthTrackListener?.invoke(maxScrollDepth, feed)
            with(binding.inlRecyclerView) {
                maxScrollDepth = getScrollDepth()
            }
        }

        /**
         * Keeps only UIArticleTeaserModel entries and ranks them by title length, falling back to
         * keyword length and then to 0, in descending order. For example, a null title with
         * keyword "abcd" scores 4 and beats the title "ab". It returns null for an empty list or
         * when no teasers are in the list.
         */
        private fun getItemWithLongestText(list: List<DiscoFeedItem>): UIArticleTeaserModel? {
            if (list.isNotEmpty()) {
                val articleList = list.toList().filterIsInstance<UIArticleTeaserModel>()
                val sortedList =  articleList
                    .sortedWith(Comparator { o1, o2 -> (o2.title?.length ?: o2.keyword?.length ?: 0).compareTo(o1.title?.length ?: o1.keyword?.length ?: 0) })
                if (sortedList.isNotEmpty()) return sortedList[0]
            }
            return null
        }

        override fun onBind(item: DiscoFeedItem?) {
            super.onBind(item)
            // Resets the depth, because a recycled holder may still carry the value from a
            // different ticker.
            maxScrollDepth = 0f

            itemView.setTag(R.id.viewType, item)

            when (item) {
                is DiscoNewsTickerLightModel -> {
                    val discoFeedItems = item.discoFeedItems
                        discoFeedItems?.let {
                            // The teaser with the most text is placed in inlFakeViewContainer.
                            // That container therefore shows the longest content and not
                            // necessarily any entry that is visible in the strip.
                            getItemWithLongestText(it)?.let { longestTextItem ->
                                NewsTickerLightItemViewHolder.setItemView(
                                    longestTextItem,
                                    binding.inlFakeViewContainer
                                )
                            }
                            // The inner adapter receives the full list, including non-teaser
                            // items, even when no teaser was found for the container.
                            newsTickerLightAdapter.updateItems(discoFeedItems)
                        }
                }
            }
        }
    }
}

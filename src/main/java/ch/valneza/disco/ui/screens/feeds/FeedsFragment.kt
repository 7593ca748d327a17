/*
 * Shows one category's feed in a list and reloads it whenever the parent MainFragment reports a
 * new category id. Each id starts a coroutine that runs loadFeed and writes every Resource it
 * emits into the feed LiveData. A later id cancels the earlier load. On success, rows places the
 * ticker and its button ahead of the transformed feed items and sets them on the adapter. Errors,
 * row clicks and ticker scroll depth are only logged.
 */
package ch.valneza.disco.ui.screens.feeds

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.DiscoApplication
import ch.valneza.disco.R
import ch.valneza.disco.misc.extensions.transformArticleTeaserToSingleUIModel
import ch.valneza.disco.misc.extensions.transformArticleTeaserToUI
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.DiscoNewsTickerLightModel
import ch.valneza.disco.model.MenuTypes
import ch.valneza.disco.model.NewstickerButtonItem
import ch.valneza.disco.model.data.FeedResponse
import ch.valneza.disco.ui.screens.feeds.adapter.FeedsAdapter
import ch.valneza.disco.ui.screens.main.MainFragment
import ch.valneza.unitysdk.data.repository.util.Resource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/** The feed of the category that the menu chose, at first the first top-navigation category. */
class FeedsFragment : Fragment(R.layout.fragment_feeds) {

    /**
     * Created with the fragment rather than its view, so a recreated view is observed with the
     * latest loaded value.
     */
    private val feed = MutableLiveData<Resource<FeedResponse>>()
    private val clickedRow = MutableLiveData<DiscoFeedItem>()
    private lateinit var feedsAdapter: FeedsAdapter
    private var loading: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The feed's click report
        clickedRow.observe(this, FeedsFunctionObserver({ row: Any? -> Timber.i("Feed row clicked: %s", row) }, 0))
        // The category that the menu chose through the main screen; a new choice replaces the load under way
        ((parentFragment as? MainFragment)?.categoryId ?: MutableLiveData<String?>(null)).observe(this) { categoryId ->
            loading?.cancel()
            // Runs in the fragment's lifecycleScope, so a load goes on while the view is gone. If
            // the parent is not a MainFragment, the fallback LiveData yields null once, and only
            // the first top-navigation category is loaded.
            loading = lifecycleScope.launch { loadFeed(categoryId).collect { feed.value = it } }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        feedsAdapter = FeedsAdapter(requireActivity(), { clickedRow.value = it }).apply {
            scrollDepthListener = { depth, item -> Timber.i("Ticker scrolled to %s at %s", depth, item) }
        }
        view.findViewById<RecyclerView>(R.id.feedsRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = feedsAdapter
        }
        // Observed only after feedsAdapter is assigned, since success handling writes into it.
        feed.observe(viewLifecycleOwner, FeedsObserverDispatcher(this, 0))
    }

    companion object {
        @JvmStatic
        fun onResourceChanged(fragment: FeedsFragment, resource: Resource<*>?) {
            // Statuses other than success and error, and a null resource, change nothing, so the
            // list keeps its previous rows.
            when (resource?.status) {
                Resource.Status.SUCCESS -> fragment.feedsAdapter.setItems(rows(resource.data as FeedResponse))
                Resource.Status.ERROR -> Timber.e(resource.error, "Feed not loaded")
                else -> Unit
            }
        }

        /** Loads the feed of [categoryId], or of the first top-navigation category when it is null. */
        fun loadFeed(categoryId: String?): Flow<Resource<FeedResponse>> = flow {
            val component = DiscoApplication.applicationComponent
            // Waits for the first successful category result, then takes the first top-navigation
            // entry that has a category id. For example, entries with ids null, "42" and "7" give
            // "42". With no such entry the flow ends without emitting. If the use case's flow ends
            // without a success, first throws NoSuchElementException.
            val id = categoryId ?: component.categoryUseCase.execute().first { it.status == Resource.Status.SUCCESS }
                .data?.items?.get(MenuTypes.TOP_NAVIGATION)?.firstNotNullOfOrNull { it.networkItem?.categoryId } ?: return@flow
            // A null URL for the stored tenant and this category also ends the flow without
            // emitting.
            val url = component.configValuesProvider
                .getCategoryUrl(component.preferenceUtils.getTenantId().toString(), id) ?: return@flow
            emitAll(component.unityRepository.load<FeedResponse>(url, FeedResponse::class.java))
        }

        @JvmStatic
        fun invokeObserver(function: Function1<Any?, *>, value: Any?) {
            function(value)
        }

        // The ticker (with its button) comes first when the feed has ticker teasers.
        private fun rows(feed: FeedResponse): List<DiscoFeedItem> {
            val provider = DiscoApplication.applicationComponent.itemUIParametersProvider
            val ticker = feed.newsticker.orEmpty().map { it.transformArticleTeaserToSingleUIModel(provider) }
            // With three ticker teasers, the list starts with one ticker row holding all three,
            // followed by the button row. With none, neither row appears.
            val head = if (ticker.isEmpty()) emptyList() else listOf(DiscoNewsTickerLightModel(ticker), NewstickerButtonItem())
            // A null items list, or a null result from the transformation, adds no rows after the
            // ticker.
            return head + feed.items.orEmpty().transformArticleTeaserToUI(provider).orEmpty()
        }
    }
}

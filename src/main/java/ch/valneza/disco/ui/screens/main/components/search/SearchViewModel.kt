package ch.valneza.disco.ui.screens.main.components.search

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.valneza.disco.ui.screens.feeds.FeedsFragment
import ch.valneza.unity.sdk.model.domain.ArticleTeaser
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {

    /** The last query with the titles of the feed's articles (ticker teasers first) that contain it. */
    val pairs = MutableLiveData<Pair<String, List<String>>>()

    /** The results as the text to show, one per line (SearchBundleFactory is a raw Function). */
    @Suppress("UNCHECKED_CAST")
    val results: LiveData<Any?> =
        Transformations.map(pairs, SearchBundleFactory() as Function<Pair<String, List<String>>, Any?>)

    /** Searches the feed of [categoryId], or of the first top-navigation category when it is null. */
    fun search(query: String, categoryId: String?) {
        viewModelScope.launch {
            val feed = FeedsFragment.loadFeed(categoryId).lastOrNull()?.data
            val articles = feed?.newsticker.orEmpty() + feed?.items.orEmpty().filterIsInstance<ArticleTeaser>()
            pairs.value = query to articles.mapNotNull { it.content?.title }
                .filter { query.isNotEmpty() && it.contains(query, ignoreCase = true) }
        }
    }

    companion object {
        @JvmStatic
        fun mapPair(pair: Pair<*, *>?): Any? = (pair?.second as? List<*>).orEmpty().joinToString("\n")
    }
}

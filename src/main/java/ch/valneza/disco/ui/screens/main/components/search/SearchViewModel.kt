package ch.valneza.disco.ui.screens.main.components.search

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

class SearchViewModel : ViewModel() {

    /** The last query with its results; the app has no search source, so results stay empty. */
    val pairs = MutableLiveData<Pair<String, List<String>>>()

    /** The results as the text to show, one per line (SearchBundleFactory is a raw Function). */
    @Suppress("UNCHECKED_CAST")
    val results: LiveData<Any?> =
        Transformations.map(pairs, SearchBundleFactory() as Function<Pair<String, List<String>>, Any?>)

    fun search(query: String) {
        pairs.value = query to emptyList()
    }

    companion object {
        @JvmStatic
        fun mapPair(pair: Pair<*, *>?): Any? = (pair?.second as? List<*>).orEmpty().joinToString("\n")
    }
}

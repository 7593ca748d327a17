/*
 * The search box of the main screen. An editor action starts SearchViewModel.search with the typed
 * text and the category the parent MainFragment has chosen. The fragment observes pairs for the
 * summary line and results for the result text, each through an observer built with an index.
 */
package ch.valneza.disco.ui.screens.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.feeds.FeedsFunctionObserver
import ch.valneza.disco.ui.screens.feeds.FeedsObserverDispatcher
import ch.valneza.disco.ui.screens.main.MainFragment
import ch.valneza.disco.ui.screens.main.components.search.SearchViewModel

class SearchFragment : Fragment() {

    /**
     * Set in onViewCreated; onPairChanged reads it and so must not run before then.
     */
    private lateinit var summary: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        summary = view.findViewById(R.id.search_summary)
        val results = view.findViewById<TextView>(R.id.search_results)
        // Any editor action starts a search and is consumed. Without a MainFragment parent the
        // category is null.
        view.findViewById<TextView>(R.id.search_input).setOnEditorActionListener { input, _, _ ->
            viewModel.search(input.text.toString(), (parentFragment as? MainFragment)?.categoryId?.value)
            true
        }
        viewModel.pairs.observe(viewLifecycleOwner, FeedsObserverDispatcher(this, 1))
        // Empty text, as when no title matches, shows search_no_results instead.
        val showResults: (Any?) -> Unit = { text ->
            results.text = (text as String).ifEmpty { getString(R.string.search_no_results) }
        }
        viewModel.results.observe(viewLifecycleOwner, FeedsFunctionObserver(showResults, 1))
    }

    companion object {
        @JvmStatic
        fun invokeObserver(function: Function1<Any?, *>, value: Any?) {
            // Calls the function with the value as given.
            function(value)
        }

        @JvmStatic
        fun onPairChanged(fragment: SearchFragment, pair: Pair<*, *>?) {
            // Only the query, the first element of the pair, goes into the summary string; the
            // matches themselves are not used here.
            fragment.summary.text = fragment.getString(R.string.search_summary, pair?.first)
        }
    }
}

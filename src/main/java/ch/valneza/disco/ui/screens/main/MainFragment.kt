package ch.valneza.disco.ui.screens.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.feeds.FeedsFragment
import ch.valneza.disco.ui.screens.menu.MenuFragment
import ch.valneza.disco.ui.screens.search.SearchFragment

/** The main screen: the search and the category menu above the feed. */
class MainFragment : Fragment() {

    /** The category that the menu chose for the feed; null for the first top-navigation category. */
    val categoryId = MutableLiveData<String?>(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) view.post(MainDispatchRunnable(0, this, view))
    }

    companion object {
        /** Fills the main view's containers with the search, the menu and the feed once the view is attached. */
        @JvmStatic
        fun runForView(fragment: MainFragment, view: View) {
            if (!fragment.isAdded) return
            fragment.childFragmentManager.beginTransaction()
                .replace(R.id.searchContainer, SearchFragment())
                .replace(R.id.menuContainer, MenuFragment())
                .replace(R.id.feedsContainer, FeedsFragment())
                .commit()
        }
    }
}

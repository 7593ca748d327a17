/*
 * Shows the top-navigation categories of MenuViewModel as a list of tappable TextViews, with the
 * load error underneath. Each new model is rendered in a task posted to the view, and
 * onMenuModelChanged rebuilds the list from that model. onViewClicked handles both the close view
 * and the entries: close hides the menu, and an entry writes its category into the parent
 * MainFragment's categoryId.
 */
package ch.valneza.disco.ui.screens.menu

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.main.MainFragment
import ch.valneza.unity.piano.misc.convertDpToPixels

/** The category menu: the top navigation names, or why they could not be loaded. */
class MenuFragment : Fragment(R.layout.fragment_menu) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The close view and every entry share the same kind of listener; onViewClicked tells them
        // apart by the id R.id.menuClose.
        view.findViewById<View>(R.id.menuClose).setOnClickListener(MenuClickDispatcher(this, 0))
        ViewModelProvider(this).get(MenuViewModel::class.java).menuModel.observe(viewLifecycleOwner) {
            // Rendering is posted, so by the time it runs the view may be gone; onMenuModelChanged
            // returns early in that case.
            view.post(MenuTaskDispatcher(0, this, it))
        }
    }

    companion object {
        @JvmStatic
        fun onMenuModelChanged(fragment: MenuFragment, model: MenuViewModel.MenuObserverModel) {
            val view = fragment.view ?: return
            val items = view.findViewById<LinearLayout>(R.id.menuItems)
            // The list is rebuilt from scratch for each model, so no entries are left over from
            // the one before.
            items.removeAllViews()
            model.entries.forEach { entry ->
                items.addView(TextView(view.context).apply {
                    text = entry.name
                    // The tag carries the categoryId that onViewClicked later reads back.
                    tag = entry.categoryId
                    // 8 dp of padding on every side of each entry.
                    context.convertDpToPixels(8).let { setPadding(it, it, it, it) }
                    setOnClickListener(MenuClickDispatcher(fragment, 0))
                })
            }
            // A null error clears the error text.
            view.findViewById<TextView>(R.id.menuError).text =
                model.error?.let { fragment.getString(R.string.menu_error, it) }
        }

        /** The close view hides the menu; an entry has the feed show its category. */
        @JvmStatic
        fun onViewClicked(fragment: MenuFragment, view: View) {
            // Closing only hides this view. An entry sets categoryId only when the parent is a
            // MainFragment, and an entry with no categoryId sets null.
            if (view.id == R.id.menuClose) fragment.view?.visibility = View.GONE
            else (fragment.parentFragment as? MainFragment)?.categoryId?.value = view.tag as String?
        }
    }
}

/*
 * Fragment on the fragment_sheet_close layout that removes itself from its parent's fragment
 * manager when its root view is tapped. onViewCreated makes the whole root view clickable, and
 * onViewClicked does the removal.
 */
package ch.valneza.unity.location.prompt.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.menu.MenuClickDispatcher

class LocationPromptDialogFragment : Fragment(R.layout.fragment_sheet_close) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is a MenuClickDispatcher built with this fragment and the index 1.
        view.setOnClickListener(MenuClickDispatcher(this, 1))
    }

    companion object {
        /** Closes the sheet. */
        @JvmStatic
        fun onViewClicked(fragment: LocationPromptDialogFragment, view: View) {
            // commit() is asynchronous: the fragment leaves on the manager's next pass, and the
            // commit throws if the manager has already saved its state.
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }
}

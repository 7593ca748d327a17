/*
 * A sheet inflated from fragment_sheet_close whose root view gets a CustomScreenClickDispatcher
 * built with this fragment and 2; onViewClicked closes it by removing the fragment through its
 * parent manager.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.push

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.custom.CustomScreenClickDispatcher

class BottomSheetPushGroupsFragment : Fragment(R.layout.fragment_sheet_close) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setOnClickListener(CustomScreenClickDispatcher(this, 2))
    }

    companion object {
        /** Closes the sheet. */
        @JvmStatic
        fun onViewClicked(fragment: BottomSheetPushGroupsFragment, view: View) {
            // commit is asynchronous and throws if the manager has already saved its state.
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }
}

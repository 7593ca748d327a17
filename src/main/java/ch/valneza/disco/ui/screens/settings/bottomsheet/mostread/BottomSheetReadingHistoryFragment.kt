/*
 * A sheet inflated from fragment_sheet_close whose root view gets an AboDetailsClickDispatcher
 * built with this fragment and 2; onViewClicked closes it by removing the fragment through its
 * parent fragment manager.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.mostread

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.abo.details.AboDetailsClickDispatcher

class BottomSheetReadingHistoryFragment : Fragment(R.layout.fragment_sheet_close) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setOnClickListener(AboDetailsClickDispatcher(this, 2))
    }

    companion object {
        /** Closes the sheet. */
        @JvmStatic
        fun onViewClicked(fragment: BottomSheetReadingHistoryFragment, view: View) {
            // commit is asynchronous and throws IllegalStateException if it is called after the
            // manager has saved its state.
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }
}

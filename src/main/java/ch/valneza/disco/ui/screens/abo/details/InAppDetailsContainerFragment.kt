/*
 * Shows the sheet's close layout. onViewClicked closes the sheet by removing this fragment from
 * its parent fragment manager and ignores which view was clicked.
 */
package ch.valneza.disco.ui.screens.abo.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ch.valneza.disco.R

class InAppDetailsContainerFragment : Fragment(R.layout.fragment_sheet_close) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is set on the root view, so a click anywhere on the sheet's layout reaches
        // it.
        view.setOnClickListener(AboDetailsClickDispatcher(this, 0))
    }

    companion object {
        /** Closes the sheet. */
        @JvmStatic
        fun onViewClicked(fragment: InAppDetailsContainerFragment, view: View) {
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }
}

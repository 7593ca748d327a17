/*
 * Fragment on the same sheet layout. Each tap on its root view posts a task to that view's message
 * queue. The static closeContainer removes the fragment with one committed transaction.
 */
package ch.valneza.unity.piano.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.room.o_2
import ch.valneza.disco.R

class PianoContainerFragment : Fragment(R.layout.fragment_sheet_close) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Posting defers the work until the current click dispatch has finished.
        view.setOnClickListener { view.post(o_2(this, 2)) }
    }

    companion object {
        @JvmStatic
        fun closeContainer(fragment: PianoContainerFragment) {
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }
}

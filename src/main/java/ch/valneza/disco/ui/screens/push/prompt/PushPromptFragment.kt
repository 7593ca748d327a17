/*
 * A bottom sheet asking the reader to allow notifications. onViewCreated attaches its own
 * BottomSheetBehavior to the sheet, makes the allow button put an app notification settings Intent
 * into intent, observes intent so that onIntentChanged starts it, and posts q_2. showPrompt makes
 * the sheet visible, reads the topic names and posts p_2 with them and the behavior; expandPrompt
 * lists the topics and expands the sheet. dismissPrompt removes the fragment through its parent
 * manager.
 */
package ch.valneza.disco.ui.screens.push.prompt

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.room.o_2
import androidx.room.p_2
import androidx.room.q_2
import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.gift.GiftFragmentObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Bottom sheet asking the reader to allow push notifications. */
class PushPromptFragment : Fragment(R.layout.fragment_push_prompt) {

    /**
     * Made once per fragment instance with the default constructor and attached again to each new
     * view.
     */
    private val behavior = BottomSheetBehavior<View>()

    /** The Intent to start, set when the reader accepts. */
    val intent = MutableLiveData<Intent>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view.findViewById<View>(R.id.fragment_push_sheet).layoutParams as CoordinatorLayout.LayoutParams).behavior =
            behavior
        view.findViewById<View>(R.id.fragment_push_allow).setOnClickListener {
            // The settings screen opened by ACTION_APP_NOTIFICATION_SETTINGS takes the package
            // from EXTRA_APP_PACKAGE.
            intent.value = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        }
        // The later button does nothing itself; it posts o_2 to the view.
        view.findViewById<View>(R.id.fragment_push_later).setOnClickListener { view.post(o_2(this, 1)) }
        intent.observe(viewLifecycleOwner, GiftFragmentObserver(1, this))
        view.post(q_2(this, 1))
    }

    companion object {
        @JvmStatic
        fun showPrompt(fragment: PushPromptFragment) {
            val sheet = fragment.requireView().findViewById<View>(R.id.fragment_push_sheet)
            sheet.visibility = View.VISIBLE
            // The topic names are read from resources at the moment the prompt is shown.
            val topics = fragment.resources.getStringArray(R.array.fragment_push_topics).toList()
            sheet.post(p_2(fragment, topics, fragment.behavior))
        }

        /** Lists the topics on the sheet and expands it. */
        @JvmStatic
        fun expandPrompt(fragment: PushPromptFragment, topics: List<*>, behavior: BottomSheetBehavior<*>) {
            fragment.requireView().findViewById<TextView>(R.id.fragment_push_topics).text = topics.joinToString("\n")
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        @JvmStatic
        fun dismissPrompt(fragment: PushPromptFragment) {
            // Asynchronous, like any commit; it throws if the manager has already saved its state.
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
        }

        @JvmStatic
        fun onIntentChanged(fragment: PushPromptFragment, intent: Intent?) {
            // A null Intent is ignored.
            intent?.let(fragment::startActivity)
        }
    }
}

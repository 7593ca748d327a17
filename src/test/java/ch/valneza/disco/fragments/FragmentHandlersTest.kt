/*
 * Adds fragments to a bare FragmentActivity and checks their click and observer handlers. The
 * first test loops over six sheet fragments. Where a listener class is named, it checks that class
 * on the root, then clicks the root and idles, expecting each fragment to remove itself and its
 * view. The second test follows the push prompt from hidden to shown and expanded, through the
 * settings intent, to dismissal. The third drives the gift info view from its giftInfo value.
 */
package ch.valneza.disco.fragments

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ch.valneza.disco.R
import ch.valneza.disco.model.GiftInfoModel
import ch.valneza.disco.ui.screens.abo.details.AboDetailsClickDispatcher
import ch.valneza.disco.ui.screens.abo.details.InAppDetailsContainerFragment
import ch.valneza.disco.ui.screens.custom.CustomScreenClickDispatcher
import ch.valneza.disco.ui.screens.gift.BottomSheetGiftInfoFragment
import ch.valneza.disco.ui.screens.loginprompt.RequireLoginBottomSheetDialogFragment
import ch.valneza.disco.ui.screens.menu.MenuClickDispatcher
import ch.valneza.disco.ui.screens.push.prompt.PushPromptFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.mostread.BottomSheetReadingHistoryFragment
import ch.valneza.disco.ui.screens.settings.bottomsheet.push.BottomSheetPushGroupsFragment
import ch.valneza.unity.location.prompt.ui.LocationPromptDialogFragment
import ch.valneza.unity.piano.ui.PianoContainerFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FragmentHandlersTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun <F : Fragment> add(fragment: F): F {
        // commitNow attaches the fragment synchronously, so requireView works right after, and the
        // generic return keeps the concrete type for the caller.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Runs every task queued on the main looper, including ones posted by click handlers.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun clickDispatchersAndPianoRunnableCloseTheirSheets() {
        // Each sheet is paired with the listener class expected on its root view; null skips that
        // check.
        val sheets = listOf(
            InAppDetailsContainerFragment() to AboDetailsClickDispatcher::class.java,
            BottomSheetReadingHistoryFragment() to AboDetailsClickDispatcher::class.java,
            RequireLoginBottomSheetDialogFragment() to CustomScreenClickDispatcher::class.java,
            BottomSheetPushGroupsFragment() to CustomScreenClickDispatcher::class.java,
            LocationPromptDialogFragment() to MenuClickDispatcher::class.java,
            PianoContainerFragment() to null
        )
        for ((fragment, dispatcher) in sheets) {
            val view = add(fragment).requireView()
            if (dispatcher != null) assertEquals(dispatcher, shadowOf(view).onClickListener.javaClass)
            // performClick returns true only if a click listener was set and called.
            assertTrue(view.performClick())
            // Idling lets any posted removal finish before isAdded is read.
            idle()
            // The class name is the failure message, so a failing run names the sheet that stayed.
            assertFalse(fragment.javaClass.simpleName, fragment.isAdded)
            // Removing the fragment must also detach its view from the hierarchy.
            assertNull(view.parent)
        }
    }

    @Test
    fun pushPromptShowsExpandsStartsIntentAndGoes() {
        val fragment = add(PushPromptFragment())
        val view = fragment.requireView()
        val sheet = view.findViewById<View>(R.id.fragment_push_sheet)
        // The sheet is hidden until the queued work runs.
        assertEquals(View.GONE, sheet.visibility)
        idle() // q_2 shows the sheet, p_2 expands it
        assertEquals(View.VISIBLE, sheet.visibility)
        assertEquals("Breaking news\nLocal news", view.findViewById<TextView>(R.id.fragment_push_topics).text.toString())
        // The bottom sheet behavior lives in the sheet's CoordinatorLayout params.
        val behavior = (sheet.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)

        view.findViewById<View>(R.id.fragment_push_allow).performClick()
        // nextStartedActivity consumes the next intent recorded by the shadow activity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)
        assertEquals(activity.packageName, started.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        view.findViewById<View>(R.id.fragment_push_later).performClick()
        idle()
        // The later button removes the fragment after idling.
        assertFalse(fragment.isAdded)
    }

    @Test
    fun giftObserverShowsAndHidesTheGiftInfo() {
        val fragment = add(BottomSheetGiftInfoFragment())
        val view = fragment.requireView() as TextView
        fragment.giftInfo.value = GiftInfoModel(3)
        // No idle is needed: the check right after the assignment shows the update is applied at
        // once.
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("3 articles left to gift", view.text.toString())
        fragment.giftInfo.value = null
        // A null value hides the view.
        assertEquals(View.GONE, view.visibility)
    }
}

package ch.valneza.disco

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.ui.screens.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Starts the app as its host does and prints what the main screen shows (the README's start command). */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startShowsMenuAndFeedFromTheApi() {
        ApiStandIn.start()
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        var texts = emptyList<String>()
        // The texts are read again on every pass, so the printout shows the last state seen, even
        // after a timeout.
        idleUntil {
            texts = visibleTexts(root)
            "Home" in texts && feedRows(root) > 3
        }
        println("Main screen:\n" + texts.joinToString("\n") { "  $it" })
        // The collected texts serve as the failure message.
        assertTrue(texts.toString(), "Home" in texts)
        assertTrue(feedRows(root) > 3)
    }

    /**
     * Adds up the adapter item counts of the RecyclerViews reached, without descending into them.
     * For example, two sibling lists of 4 and 2 items give 6. A RecyclerView whose parent is
     * itself a RecyclerView counts 0.
     */
    private fun feedRows(view: View): Int = when (view) {
        is RecyclerView -> if (view.parent is RecyclerView) 0 else view.adapter?.itemCount ?: 0
        is ViewGroup -> (0 until view.childCount).sumOf { feedRows(view.getChildAt(it)) }
        else -> 0
    }

    private fun visibleTexts(view: View): List<String> = when {
        // isShown is false if the view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        !view.isShown -> emptyList()
        // A blank text falls back to the hint, which covers empty input fields. If both are
        // missing, listOfNotNull adds nothing.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

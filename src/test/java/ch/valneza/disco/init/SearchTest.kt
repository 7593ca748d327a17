package ch.valneza.disco.init

import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import ch.valneza.disco.ApiStandIn
import ch.valneza.disco.R
import ch.valneza.disco.idleUntil
import ch.valneza.disco.ui.screens.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Test
    fun searchBoxTouchAndQueryReachTheirHandlers() {
        ApiStandIn.start()
        // The search sits on the main screen
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drains startup work so the search views are in place before lookup.
        shadowOf(getMainLooper()).idle()
        // The box's parent holds the input, summary and results views looked up below.
        val view = activity.findViewById<View>(R.id.search_box).parent as View
        val input = view.findViewById<EditText>(R.id.search_input)
        // The shadow input method manager reports whether the soft keyboard is shown.
        val keyboard = shadowOf(activity.getSystemService(InputMethodManager::class.java))

        // A touch on the bar outside the input: UpdatedSearchTouchListener case 0.
        val box = view.findViewById<View>(R.id.search_box)
        val now = SystemClock.uptimeMillis()
        assertFalse(keyboard.isSoftInputVisible)
        // Down must return true, showing a listener took the touch; both events share one
        // timestamp and the point (1, 1).
        assertTrue(box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0)))
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertTrue(input.hasFocus())
        assertTrue(keyboard.isSoftInputVisible)

        // A query searches the home feed's titles: the pair reaches onPairChanged, its mapped results invokeObserver.
        assertEquals("Mehr Geld für die Bahn", search(view, "bahn"))
        // A query with no match gives the no-results text.
        assertEquals("No results", search(view, "Basel"))
    }

    private fun search(view: View, query: String): String {
        val summary = view.findViewById<TextView>(R.id.search_summary)
        // The query is submitted through the editor's search action, as the keyboard's search key
        // would.
        view.findViewById<EditText>(R.id.search_input).apply { setText(query) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The curly quotes must match the summary text exactly, or the wait never ends.
        idleUntil { summary.text.toString() == "Results for “$query”" }
        assertEquals("Results for “$query”", summary.text.toString())
        return view.findViewById<TextView>(R.id.search_results).text.toString()
    }
}

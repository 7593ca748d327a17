package ch.valneza.disco.init

import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.search.SearchFragment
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
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        val input = view.findViewById<EditText>(R.id.search_input)
        val keyboard = shadowOf(activity.getSystemService(InputMethodManager::class.java))

        // A touch on the bar outside the input: UpdatedSearchTouchListener case 0.
        val box = view.findViewById<View>(R.id.search_box)
        val now = SystemClock.uptimeMillis()
        assertFalse(keyboard.isSoftInputVisible)
        assertTrue(box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0)))
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertTrue(input.hasFocus())
        assertTrue(keyboard.isSoftInputVisible)

        // A query: the pair reaches onPairChanged, its mapped results invokeObserver.
        input.setText("zurich")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(getMainLooper()).idle()
        assertEquals("Results for “zurich”", view.findViewById<TextView>(R.id.search_summary).text.toString())
        assertEquals("No results", view.findViewById<TextView>(R.id.search_results).text.toString())
    }
}

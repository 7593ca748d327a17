package ch.valneza.disco.config

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ch.valneza.disco.ApiStandIn
import ch.valneza.disco.R
import ch.valneza.disco.ui.screens.menu.MenuFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuFragmentTest {

    @Test
    fun showsTopNavigationNamesAndCloses() {
        ApiStandIn.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MenuFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val items = fragment.requireView().findViewById<LinearLayout>(R.id.menuItems)
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (items.childCount > 0) break
            Thread.sleep(50)
        }
        // "Culture" is not available for the app
        assertEquals(listOf("Home", "World", "Sport"), (0 until items.childCount).map { (items.getChildAt(it) as TextView).text.toString() })
        fragment.requireView().findViewById<View>(R.id.menuClose).performClick()
        assertEquals(View.GONE, fragment.requireView().visibility)
    }
}

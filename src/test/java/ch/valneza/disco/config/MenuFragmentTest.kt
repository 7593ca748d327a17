package ch.valneza.disco.config

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.ApiStandIn
import ch.valneza.disco.R
import ch.valneza.disco.idleUntil
import ch.valneza.disco.ui.screens.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuFragmentTest {

    @Test
    fun showsTopNavigationNamesChoosesFeedAndCloses() {
        ApiStandIn.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val items = { activity.findViewById<LinearLayout?>(R.id.menuItems) }
        val feed = { activity.findViewById<RecyclerView?>(R.id.feedsRecyclerView) }
        // The title of the feed's second row once it shows
        val secondRow = { (feed()?.findViewHolderForAdapterPosition(1)?.itemView as? TextView)?.text?.toString() }
        idleUntil { (items()?.childCount ?: 0) > 0 && feed()?.adapter?.itemCount == 15 }
        // "Culture" is not available for the app
        assertEquals(listOf("Home", "World", "Sport"), (0 until items()!!.childCount).map { (items()!!.getChildAt(it) as TextView).text.toString() })

        items()!!.getChildAt(1).performClick()
        // Waiting on the second row's title, not just the count, shows the World feed has actually
        // been bound.
        idleUntil { secondRow() == "Gipfel in Genf vertagt" }
        assertEquals(4, feed()!!.adapter!!.itemCount)
        items()!!.getChildAt(0).performClick()
        idleUntil { feed()!!.adapter!!.itemCount == 15 }
        assertEquals(15, feed()!!.adapter!!.itemCount)

        // The close button is looked up from the items' parent, which is the same view whose
        // visibility must become GONE.
        val menu = items()!!.parent as View
        menu.findViewById<View>(R.id.menuClose).performClick()
        assertEquals(View.GONE, menu.visibility)
    }
}

/*
 * Binds FeedsAdapter and NewsTickerLightAdapter rows in a bare FragmentActivity and checks what
 * they display, which clicks reach the click callback, and how scroll depth is reported. Each test
 * sets a RecyclerView as the content view and calls show, which idles the main looper for two
 * seconds so layout and posted binding finish before any view holder is read. The first test walks
 * a five-item feed by adapter position. The second checks getScrollDepth on an empty list and then
 * on a four-item horizontal list.
 */
package ch.valneza.disco.delegates

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.disco.misc.extensions.getScrollDepth
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.DiscoFirstPageEndFeedItem
import ch.valneza.disco.model.DiscoNativeAdTeaser
import ch.valneza.disco.model.DiscoNewsBriefingHeader
import ch.valneza.disco.model.DiscoNewsTickerLightModel
import ch.valneza.disco.model.NewstickerButtonItem
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.disco.ui.screens.feeds.adapter.FeedsAdapter
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.NewsBriefingItemDelegate.NewsBriefingViewHolder
import ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate.NewsTickerLightItemDelegate.NewsTickerLightViewHolder
import ch.valneza.disco.ui.screens.feeds.newsTickerLight.adapter.NewsTickerLightAdapter
import ch.valneza.unity.sdk.model.domain.NativeAdTeaser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measuring, so longer teasers are taller
@RunWith(RobolectricTestRunner::class)
class FeedRowsTest {

    /**
     * JUnit makes a new test-class instance for each test method, so each test gets its own
     * activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun show(list: RecyclerView) {
        activity.setContentView(list)
        // idleFor advances the looper clock, so tasks posted with a delay of up to two seconds
        // also run, not just the ones already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun feedRowsShowTheirItemsAndReportClicks() {
        val clicks = mutableListOf<DiscoFeedItem>()
        val depths = mutableListOf<Float>()
        // Every reported row click lands here, so clicks keeps both which items were reported and
        // in what order.
        val adapter = FeedsAdapter(activity) { clicks += it }
        // Only the first parameter, the depth, is kept; the assertion at the end expects exactly
        // one report.
        adapter.scrollDepthListener = { depth, _ -> depths += depth }
        val list = RecyclerView(activity).also { it.layoutManager = LinearLayoutManager(activity); it.adapter = adapter }
        val briefing = DiscoNewsBriefingHeader("Briefing", "Lead", textColor = Color.RED, backgroundColor = Color.BLUE)
        val button = NewstickerButtonItem()
        // Eight repeats of a 20-character phrase give a 160-character title, far longer than the
        // others, so with native text measuring it is the tallest teaser.
        val longest = "A long teaser title ".repeat(8)
        val teasers = listOf("Short", longest, "Mid title").map { UIArticleTeaserModel(title = it) }
        // The list order fixes adapter positions 0 to 4, which the lookups below rely on.
        adapter.setItems(listOf(briefing, button, DiscoNewsTickerLightModel(teasers), DiscoFirstPageEndFeedItem(),
            DiscoNativeAdTeaser(NativeAdTeaser("Ad"))))
        show(list)

        with((list.findViewHolderForAdapterPosition(0) as NewsBriefingViewHolder).binding) {
            assertEquals("Briefing", iahBriefingTitleTextView.text.toString())
            assertEquals("Lead", iahBriefingLeadTextView.text.toString())
            assertEquals(Color.RED, iahBriefingLeadTextView.currentTextColor)
            assertEquals(Color.BLUE, (root.background as ColorDrawable).color)
            root.performClick()
        }
        // The briefing row reports its own model, and this is the first click recorded.
        assertEquals(listOf(briefing), clicks)

        val buttonRow = list.findViewHolderForAdapterPosition(1)!!.itemView
        buttonRow.performClick()
        // A click on the button row's root adds nothing, as the size stays 1; only the inner
        // button frame reports the item.
        assertEquals(1, clicks.size)
        buttonRow.findViewById<View>(R.id.inbButtonFrameLayout).performClick()
        assertEquals(button, clicks.last())

        with((list.findViewHolderForAdapterPosition(2) as NewsTickerLightViewHolder).binding) {
            assertEquals(3, inlRecyclerView.adapter!!.itemCount)
            // The fake container holds the longest teaser, and the row takes the container's
            // height. So the first visible card, a shorter one, is less tall than the row.
            assertEquals(longest, (inlFakeViewContainer.getChildAt(0) as TextView).text.toString())
            assertEquals(inlFakeViewContainer.height, root.height)
            assertTrue(inlRecyclerView.getChildAt(0).height < root.height)
            // 5000 px is far past the width of three cards, so after the scroll settles the last
            // child is the final teaser, and the depth report reaches 1.
            inlRecyclerView.smoothScrollBy(5000, 0)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            inlRecyclerView.getChildAt(inlRecyclerView.childCount - 1).performClick()
        }
        assertEquals(teasers.last(), clicks.last())
        assertEquals(1f, depths.single(), 0.01f)

        assertEquals("DiscoFirstPageEndFeedItem", (list.findViewHolderForAdapterPosition(3)!!.itemView as TextView).text)
        assertEquals("Ad", (list.findViewHolderForAdapterPosition(4)!!.itemView as TextView).text) // bound by a posted task
    }

    @Test
    fun scrollDepthIsTheShareOfTheListSeen() {
        // No adapter yet, so the list has no children when first laid out.
        val list = RecyclerView(activity).also { it.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) }
        show(list)
        // An empty list reports a depth of 0.
        assertEquals(0f, list.getScrollDepth())

        list.adapter = NewsTickerLightAdapter(activity) {}.also { it.updateItems(List(4) { UIArticleTeaserModel(title = "T$it") }) }
        shadowOf(Looper.getMainLooper()).idle()
        // Four equal-width cards make the full length; for example, 300 px cards give 1200.
        val length = 4f * list.getChildAt(0).width
        assertTrue(list.width < length)
        // Depth is the visible width over the full length: a 400 px list over 1200 gives about
        // 0.33.
        assertEquals(list.width / length, list.getScrollDepth(), 0.01f)
        list.scrollBy(list.getChildAt(0).width, 0)
        // Scrolling by one card adds a quarter of the length to what has been seen: (400 + 300) /
        // 1200 ≈ 0.58.
        assertEquals((list.width + length / 4) / length, list.getScrollDepth(), 0.01f)
    }
}

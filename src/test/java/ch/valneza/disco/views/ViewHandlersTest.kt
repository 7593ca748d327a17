/*
 * Robolectric tests that click, touch, feed LiveData to and call WebView client callbacks on the
 * app's view holders, custom views, ad views and JavaScript bridge. They then check what reached
 * the listeners, the started activities, the loaded URLs and the evaluated scripts. All tests
 * share one resumed activity, its root FrameLayout and the clicked list, which every listener
 * appends to in call order. Work posted to the main looper only runs when idle() or idleFor drains
 * it, so each check of such work follows a drain.
 */
package ch.valneza.disco.views

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import ch.valneza.disco.domain.feeds.NewsletterFeedsItemNetworkProcessor
import ch.valneza.disco.ui.screens.custom.ShareToolbarComponent
import ch.valneza.disco.ui.screens.paywallInfo.old.AboPaywallContainer
import ch.valneza.disco.ui.screens.settings.bottomsheet.adapter.viewholders.SettingsBigHeaderViewHolder
import ch.valneza.disco.ui.screens.settings.bottomsheet.adapter.viewholders.SettingsDetailedViewHolder
import ch.valneza.disco.ui.screens.settings.bottomsheet.model.RefinedSettings
import ch.valneza.unity.disco.base.domain.analytics.parcely.ParselyAnalyticsHelper
import ch.valneza.unity.sdk.model.data.ContentRating
import ch.valneza.unity.ui.feature.ads.UnityBbwAdView
import ch.valneza.unity.ui.feature.ads.UnityHybridAdView
import ch.valneza.unitystory.ui.StoryDetailsJSObject
import ch.valneza.unitystory.ui.rating.ContentRatingViewHolder
import ch.valneza.unitystory.ui.slideshow.SlideshowInArticleView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewHandlersTest {

    /**
     * setup() takes the activity through create, start and resume, so lifecycle-bound observers on
     * it are active from the start.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val root = FrameLayout(activity).also { activity.setContentView(it) }
    private val clicked = mutableListOf<Any>()

    /**
     * Runs every task already due on the paused main looper, while delayed tasks wait until
     * idleFor advances the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun viewHoldersHandTheirItemToTheListener() {
        val detailed = RefinedSettings.SettingsDetailedItem("Push")
        SettingsDetailedViewHolder(TextView(activity)) { clicked += it }.apply { bind(detailed) }.itemView.performClick()
        val rating = ContentRating("Good")
        ContentRatingViewHolder(TextView(activity)) { clicked += it }.apply { bind(rating) }.itemView.performClick()
        val header = RefinedSettings.SettingsBigHeaderItem("Settings")
        val headerView = SettingsBigHeaderViewHolder(TextView(activity)) { clicked += it }.apply { bind(header) }.itemView
        // ACTION_DOWN is consumed (true), but the header reaches the listener only with the
        // ACTION_UP below, after detailed and rating.
        assertTrue(headerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)))
        assertEquals(listOf(detailed, rating), clicked)
        headerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertEquals(listOf(detailed, rating, header), clicked)
    }

    @Test
    fun viewClicksReachTheirViews() {
        // The container hands itself to its listener, so the list holds exactly that one instance.
        AboPaywallContainer(activity) { clicked += it }.apply { performClick() }.also { assertEquals(listOf(it), clicked) }
        val slideshow = SlideshowInArticleView(activity) { clicked += it }
        slideshow.pager.performClick()
        assertEquals(0, clicked.last())

        ShareToolbarComponent(activity, "https://disco.example/a").performClick()
        // The share click starts a chooser whose EXTRA_INTENT is an ACTION_SEND carrying the URL
        // as EXTRA_TEXT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "https://disco.example/a", send.action to send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun hybridAdShowsTheObservedUrlAndHidesWithout() {
        val ad = UnityHybridAdView(activity)
        val url = MutableLiveData<String>()
        ad.observe(activity, url)
        // No idle() precedes these checks, so the load and the visibility change happen within
        // setValue itself.
        url.value = "http://127.0.0.1:8765/ad.html"
        assertEquals("http://127.0.0.1:8765/ad.html", shadowOf(ad).lastLoadedUrl)
        assertEquals(View.VISIBLE, ad.visibility)
        url.value = null
        assertEquals(View.GONE, ad.visibility)
    }

    @Test
    fun postedRunnablesReachAdsScriptsAndListeners() {
        // Attached to the root so that runnables posted through View.post run on the main looper,
        // because a detached view holds them until it is attached.
        val bbw = UnityBbwAdView(activity, 30_000).also { root.addView(it) }
        val client = shadowOf(bbw).webViewClient
        client.onPageFinished(bbw, "http://127.0.0.1:8765/bbw.html")
        idle()
        assertEquals(View.VISIBLE, bbw.visibility)
        // Advancing 30 seconds gives exactly one reload, matching the 30_000 passed at
        // construction.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(1, shadowOf(bbw).reloadInvocations)
        // Once idle() runs the work posted by the error callback, the ad shown above is GONE
        // again.
        @Suppress("DEPRECATION")
        client.onReceivedError(bbw, -2, "offline", "http://127.0.0.1:8765/bbw.html")
        idle()
        assertEquals(View.GONE, bbw.visibility)

        val web = WebView(activity).also { root.addView(it) }
        val js = StoryDetailsJSObject(web)
        // callJs builds name(argument);, so onRated with {"id":1} evaluates onRated({"id":1});
        // after idling.
        js.callJs("onRated", "{\"id\":1}")
        idle()
        assertEquals("onRated({\"id\":1});", shadowOf(web).lastEvaluatedJavascript)
        // postMessage quotes both arguments, so ready and * become window.postMessage("ready",
        // "*");.
        js.postMessage("ready", "*")
        idle()
        assertEquals("window.postMessage(\"ready\", \"*\");", shadowOf(web).lastEvaluatedJavascript)

        val parsely = ParselyAnalyticsHelper()
        val newsletter = NewsletterFeedsItemNetworkProcessor()
        // These three updates are checked only after idle(), when local is zuerich and foreground
        // and paywalled are true.
        parsely.localChanged("zuerich")
        parsely.stateChanged(true)
        newsletter.paywallChanged(true)
        idle()
        assertEquals(listOf("zuerich", true, true), listOf(parsely.local, parsely.foreground, newsletter.paywalled))
    }
}

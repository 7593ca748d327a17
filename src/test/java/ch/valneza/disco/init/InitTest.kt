/*
 * Builds MainActivity and checks what its startup sets up. A Timber tree collects log messages so
 * the expected in-app update failure can be found. The media pulse tracker setup must equal one
 * built from string resources. UrlProcessing must receive the website URL, a default-host check
 * and a listener that opens links with a view intent, and destroying the activity must clear that
 * listener.
 */
package ch.valneza.disco.init

import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import ch.valneza.disco.DiscoApplication
import ch.valneza.disco.R
import ch.valneza.disco.domain.analytics.DiscoMediaPulseTracker
import ch.valneza.disco.ui.screens.MainActivity
import ch.valneza.unity.disco.base.misc.utils.UrlProcessing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class InitTest {

    @Test
    fun mainActivityRunsInitializersAndUpdateCheck() {
        val logs = mutableListOf<String>()
        // Planted before setup so startup logging is captured.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                logs += message
            }
        })
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = controller.get().application
        val component = DiscoApplication.applicationComponent
        // Play Core reports its failure on the main looper.
        shadowOf(getMainLooper()).idle()
        // Removed before asserting, so the tree does not carry over into other tests.
        Timber.uprootAll()
        // The collected messages are the failure message.
        assertTrue(logs.toString(), logs.any { it.startsWith("In-app update failed") })

        val setup = DiscoMediaPulseTracker.Setup(
            app, app.getString(R.string.mediaPulsePublisherId),
            app.getString(R.string.mediaPulseApplicationName), app.getString(R.string.mediaPulseBrand)
        )
        // Compared by equals against a setup built from the same resources.
        assertEquals(setup, component.discoMediaPulseTracker.setup)

        val site = component.configValuesProvider.getWebSiteUrl()!!
        assertEquals(site, UrlProcessing.websiteUrl)
        assertTrue(UrlProcessing.defaultHostProvider!!.isDefaultHost("$site/news"))
        // A URL on another host is not a default host.
        assertFalse(UrlProcessing.defaultHostProvider!!.isDefaultHost("https://elsewhere.example/news"))

        val link = Uri.parse("$site/news/1")
        UrlProcessing.urlProcessingListener!!.onUrlProcessed(link)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(link, started.data)

        // The activity is driven through pause and stop before destroy, in lifecycle order.
        controller.pause().stop().destroy()
        assertNull(UrlProcessing.urlProcessingListener)
    }
}

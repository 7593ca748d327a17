/*
 * WebView that starts hidden and drives its own visibility and reloading from its WebViewClient
 * callbacks. These callbacks do not change the view directly: they post tasks to the view's
 * message queue. The companion's static methods hold the show, hide and reload steps.
 */
package ch.valneza.unity.ui.feature.ads

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.room.g_2
import androidx.room.o_2
import androidx.room.q_2

/** A billboard web ad: shown once its page has loaded, hidden on error, reloaded every [refreshMs]. */
class UnityBbwAdView(context: Context, private val refreshMs: Long) : WebView(context) {
    init {
        // The view stays hidden until a load has finished.
        visibility = View.GONE
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                post(g_2(this@UnityBbwAdView, 3))
                // Each finished page schedules one more task refreshMs later.
                postDelayed(o_2(this@UnityBbwAdView, 3), refreshMs)
            }

            @Deprecated("Still called for main-frame errors")
            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                // Posted to the view's queue like the page-finished work.
                post(q_2(this@UnityBbwAdView, 3))
            }
        }
    }

    companion object {
        @JvmStatic
        fun showAd(view: UnityBbwAdView) {
            view.visibility = View.VISIBLE
        }

        @JvmStatic
        fun hideAd(view: UnityBbwAdView) {
            view.visibility = View.GONE
        }

        /**
         * reload() loads the current page again. That load ends in onPageFinished, which schedules
         * the next delayed task.
         */
        @JvmStatic
        fun refreshAd(view: UnityBbwAdView) = view.reload()
    }
}

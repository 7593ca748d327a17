/*
 * Runs one of five deferred actions, chosen by a, on the single object b. Cases 0 to 3 forward to
 * a query callback, a listener or an ad view. The last case saves a StringListWriter's items into
 * its preferences.
 */
package androidx.room

import ch.valneza.disco.domain.feeds.NewsletterFeedsItemNetworkProcessor
import ch.valneza.disco.domain.feeds.`NewsletterFeedsItemNetworkProcessor$paywallListener$1`
import ch.valneza.unity.disco.base.domain.analytics.parcely.ParselyAnalyticsHelper
import ch.valneza.unity.disco.base.domain.analytics.parcely.`ParselyAnalyticsHelper$localListener$1`
import ch.valneza.unity.ui.feature.ads.UnityBbwAdView

import prefs.StringListWriter

/** Deferred action; [a] selects which one runs on [b]. */
class g_2(
    @JvmField val b: Any,
    @JvmField val a: Int
) : Runnable {

    override fun run() {
        when (a) {
            // Reports the start of the transaction to the query callback with no bind arguments.
            0 -> (b as QueryInterceptorDatabase).c.onQuery("BEGIN EXCLUSIVE TRANSACTION", emptyList())
            1 -> `NewsletterFeedsItemNetworkProcessor$paywallListener$1`.onPaywallChanged(b as NewsletterFeedsItemNetworkProcessor)
            2 -> `ParselyAnalyticsHelper$localListener$1`.onLocalChanged(b as ParselyAnalyticsHelper)
            3 -> UnityBbwAdView.showAd(b as UnityBbwAdView)
            else -> {
                val stringListWriter = b as StringListWriter
                // Stores all items as one string, each followed by the separator
                synchronized(stringListWriter.items) {
                    // For items a and b with a comma separator, the stored value is a,b, with a
                    // trailing separator; commit writes synchronously.
                    stringListWriter.preferences.edit().putString(
                        stringListWriter.key,
                        StringBuilder().apply {
                            stringListWriter.items.forEach {
                                append(it)
                                append(stringListWriter.separator)
                            }
                        }.toString()
                    ).commit()
                }
            }
        }
    }
}

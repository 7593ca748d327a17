package ch.valneza.disco.domain.feeds

import android.os.Handler
import android.os.Looper
import androidx.room.g_2

/** Processes the newsletter feed items, which differ while the reader is behind the paywall. */
class NewsletterFeedsItemNetworkProcessor {
    private val handler = Handler(Looper.getMainLooper())
    @Volatile internal var reportedPaywall = false
    var paywalled = false
        internal set

    // The paywall state may be reported from any thread; it takes effect on the main thread.
    fun paywallChanged(paywalled: Boolean) {
        reportedPaywall = paywalled
        handler.post(g_2(this, 1))
    }
}

class `NewsletterFeedsItemNetworkProcessor$paywallListener$1` {
    companion object {
        fun onPaywallChanged(processor: NewsletterFeedsItemNetworkProcessor) {
            processor.paywalled = processor.reportedPaywall
        }
    }
}

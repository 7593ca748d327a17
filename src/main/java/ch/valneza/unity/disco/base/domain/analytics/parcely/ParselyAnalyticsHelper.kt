package ch.valneza.unity.disco.base.domain.analytics.parcely

import android.os.Handler
import android.os.Looper
import androidx.room.g_2
import androidx.room.q_2

/**
 * Keeps the Parse.ly tracking context: the reader's local edition and whether the app is in front.
 * Changes may be reported from any thread; they take effect on the main thread.
 */
class ParselyAnalyticsHelper {
    private val handler = Handler(Looper.getMainLooper())
    @Volatile internal var reportedLocal: String? = null
    @Volatile internal var reportedForeground = false
    var local: String? = null
        internal set
    var foreground = false
        internal set

    fun localChanged(local: String?) {
        reportedLocal = local
        handler.post(g_2(this, 2))
    }

    fun stateChanged(foreground: Boolean) {
        reportedForeground = foreground
        handler.post(q_2(this, 2))
    }
}

class `ParselyAnalyticsHelper$localListener$1` {
    companion object {
        fun onLocalChanged(helper: ParselyAnalyticsHelper) {
            helper.local = helper.reportedLocal
        }
    }
}

class `ParselyAnalyticsHelper$stateListener$1` {
    companion object {
        fun onStateChanged(helper: ParselyAnalyticsHelper) {
            helper.foreground = helper.reportedForeground
        }
    }
}

package ch.valneza.unity.disco.base.misc.utils

import android.net.Uri

/** Holds what URL processing needs from the app: its website, its own hosts and where URLs go. */
object UrlProcessing {
    var websiteUrl: String? = null
    var defaultHostProvider: DefaultHostProvider? = null
    var urlProcessingListener: UrlProcessingListener? = null

    fun interface UrlProcessingListener {
        fun onUrlProcessed(uri: Uri)
    }

    fun interface DefaultHostProvider {
        fun isDefaultHost(url: String): Boolean
    }
}

/*
 * Checks connectivity through the deprecated activeNetworkInfo each time isNetworkAvailableLast is
 * read. The result is never cached.
 */
package ch.valneza.disco.misc.utils

import android.content.Context
import android.net.ConnectivityManager

class NetworkUtils(private val context: Context) {
    /** Whether the last known network is connected. */
    @Suppress("DEPRECATION")
    val isNetworkAvailableLast: Boolean
        get() = context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true
}

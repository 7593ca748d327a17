package ch.valneza.unitysdk.config

import ch.valneza.unitysdk.data.remote.firebase.RootURLs

/** The SDK's built-in settings; its root URLs are used where the remote config names none. */
class UnityDataConfig(private val defaultRootURLs: RootURLs = RootURLs()) {
    fun getDefaultRootURLs() = defaultRootURLs
}

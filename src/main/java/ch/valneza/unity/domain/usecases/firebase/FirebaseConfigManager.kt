package ch.valneza.unity.domain.usecases.firebase

import androidx.lifecycle.MutableLiveData
import ch.valneza.disco.ui.screens.feeds.FeedsFunctionObserver
import ch.valneza.unity.sdk.model.data.Status
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Fetches the remote config once when created and tells the waiting listeners when that has ended. */
class FirebaseConfigManager(remoteConfig: FirebaseRemoteConfig) {

    private val status = MutableLiveData(Status.LOADING)
    private val listeners = mutableListOf<LoadingListener>()
    private var isLoaded = false

    init {
        status.observeForever(FeedsFunctionObserver(this, 2))
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            status.value = if (it.isSuccessful) Status.SUCCESS else Status.ERROR
        }
    }

    // A listener added after loading is told at once.
    fun addListenerAndNotifyIfLoaded(listener: LoadingListener) {
        val loaded = synchronized(this) { isLoaded.also { if (!it) listeners += listener } }
        if (loaded) listener.onLoadingFinished()
    }

    interface LoadingListener {
        fun onLoadingFinished()
    }

    companion object {
        // A failed fetch ends loading too: the values held (or the defaults) are used.
        @JvmStatic
        fun onStatusChanged(manager: FirebaseConfigManager, status: Status?) {
            if (status == null || status == Status.LOADING) return
            val waiting = synchronized(manager) {
                manager.isLoaded = true
                manager.listeners.toList().also { manager.listeners.clear() }
            }
            waiting.forEach { it.onLoadingFinished() }
        }
    }
}

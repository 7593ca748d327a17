package ch.valneza.unity.domain.usecases.app

/** Keeps the listeners interested in the application's state. */
class ApplicationStateManager {
    private val listeners = mutableSetOf<AppStateListener>()

    fun addAppStateListener(listener: AppStateListener) {
        listeners += listener
    }

    fun removeAppStateListener(listener: AppStateListener) {
        listeners -= listener
    }

    interface AppStateListener
}

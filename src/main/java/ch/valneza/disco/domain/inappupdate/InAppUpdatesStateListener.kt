package ch.valneza.disco.domain.inappupdate

import ch.valneza.unity.domain.usecases.app.ApplicationStateManager

/** The update manager's registration with the application state manager. */
class InAppUpdatesStateListener(manager: InAppUpdatesManager) : ApplicationStateManager.AppStateListener

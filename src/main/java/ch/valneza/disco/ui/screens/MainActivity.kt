/*
 * Hosts the main screen and drives the in-app update flow over the activity's lifetime. onCreate
 * takes shared objects from the application component and runs two initializers against this
 * activity. It then creates the update manager, starts a non-blocking update check, and adds
 * MainFragment on a fresh start. The update manager receives each activity result and is released
 * in onDestroy.
 */
package ch.valneza.disco.ui.screens

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import ch.valneza.disco.DiscoApplication
import ch.valneza.disco.domain.inappupdate.InAppUpdatesManager
import ch.valneza.disco.domain.initializers.MediaPulseInitializer
import ch.valneza.disco.domain.initializers.UrlProcessingListenerInitializer
import ch.valneza.disco.ui.screens.main.MainFragment

class MainActivity : FragmentActivity() {

    /**
     * Set in onCreate. onActivityResult and onDestroy rely on onCreate having run first.
     */
    private lateinit var inAppUpdatesManager: InAppUpdatesManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = DiscoApplication.applicationComponent
        listOf(
            MediaPulseInitializer(component.appDispatchers, component.discoMediaPulseTracker),
            UrlProcessingListenerInitializer(
                component.deepLinksHandler, component.configValuesProvider, component.defaultHostsChecker
            )
        ).forEach { it.init(this) }
        inAppUpdatesManager = InAppUpdatesManager(
            this, component.applicationStateManager, component.firebaseRemoteConfigPreferences
        )
        inAppUpdatesManager.initInAppUpdatesFlow(IN_APP_UPDATE_ALERT_KEY, isBlocking = false)
        // Only when there is no saved state: after recreation the fragment manager restores
        // MainFragment itself, and replacing it here would add a second, fresh instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, MainFragment()).commit()
        }
    }

    @Deprecated("Play Core reports the update flow's result here")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        inAppUpdatesManager.onActivityResult(requestCode, resultCode)
    }

    override fun onDestroy() {
        // Released before super.onDestroy, while the activity is still in place.
        inAppUpdatesManager.onDestroy()
        super.onDestroy()
    }

    companion object {
        const val IN_APP_UPDATE_ALERT_KEY = "in_app_update"
    }
}

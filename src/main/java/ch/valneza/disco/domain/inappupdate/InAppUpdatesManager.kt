/*
 * Runs Google Play's immediate (fullscreen) in-app update for one activity. initInAppUpdatesFlow
 * records whether the update is blocking, then asks Play for update info and launches the
 * fullscreen flow with FULLSCREEN_UPDATE_REQUEST when an immediate update is available. The host
 * activity must forward its results to onActivityResult, which repeats the check after a non-OK
 * result for a blocking update. A state listener is registered at construction and stays
 * registered until onDestroy is called.
 */
package ch.valneza.disco.domain.inappupdate

import android.app.Activity
import android.app.Activity.RESULT_OK
import ch.valneza.unity.di.ActivityScope
import ch.valneza.unity.domain.usecases.app.ApplicationStateManager
import ch.valneza.unity.firebase.events.data.FirebaseRemoteConfigPreferences
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
import com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE
import javax.inject.Inject
import timber.log.Timber

@ActivityScope
class InAppUpdatesManager @Inject constructor(
    private val activity: Activity,
    private val applicationStateManager: ApplicationStateManager,
    private val firebaseRemoteConfigPreferences: FirebaseRemoteConfigPreferences,
) {

    /**
     * When [isBlocking] parameter is set to true, this means that user have to update the app. Update is forced and
     * he can't skip it.
     * */
    private var isBlocking: Boolean = false
    private var isInitialized = false
    /**
     * Built on the first update check rather than at construction.
     */
    private val inAppUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(activity) }
    private val stateListener = InAppUpdatesStateListener(this)

    init {
        applicationStateManager.addAppStateListener(stateListener)
    }

    private fun checkForUpdates(alertKey: String? = null) {

        val appUpdateInfoTask = inAppUpdateManager.appUpdateInfo
        // Only a successful query can start the flow; a failed query is logged at debug level and
        // nothing is shown to the user.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->

            val allowUpdateFullScreen = appUpdateInfo.updateAvailability() == UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)

            // Both conditions are required, so an update that Play offers only as a flexible
            // update gives false and no flow starts.
            if (allowUpdateFullScreen) {
                startFullscreenUpdateFlow(appUpdateInfo)
            } else {
                if (appUpdateInfo.updateAvailability() == DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                }
            }

        }.addOnFailureListener { error ->
            Timber.d("In-app update failed with Exception: $error")
        }
    }

    private fun startFullscreenUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        inAppUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            AppUpdateType.IMMEDIATE,
            activity,
            FULLSCREEN_UPDATE_REQUEST
        )
    }

    /**
     * Method initializing in-app update flow. This method checks for an available update and starts the fullscreen update.
     */
    fun initInAppUpdatesFlow(alertKey: String, isBlocking: Boolean) {
        isInitialized = true
        this.isBlocking = isBlocking
        checkForUpdates(alertKey)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == FULLSCREEN_UPDATE_REQUEST) {
            // For a blocking update, any result other than RESULT_OK, such as the user backing out
            // of the fullscreen screen, runs the check again, so the flow reopens while the update
            // is still available. A non-blocking update is dropped after the first result.
            if (resultCode != RESULT_OK) {
                if (isBlocking) {
                    checkForUpdates(null)
                }
            }
        }
    }

    /** Unregisters the app state listener that init registered */
    fun onDestroy() {
        applicationStateManager.removeAppStateListener(stateListener)
    }

    companion object {
        /**
         * Passed to startUpdateFlowForResult and matched in onActivityResult, so only results from
         * this flow are handled.
         */
        const val FULLSCREEN_UPDATE_REQUEST = 1002
        const val DIALOG_UPDATE_REQUEST = 1001
    }


}

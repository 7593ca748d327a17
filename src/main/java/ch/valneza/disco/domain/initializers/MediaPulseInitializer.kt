/*
 * Activity initializer that sets up the MediaPulse tracker in a coroutine. It passes the
 * application plus a publisher id, application name and brand, all read from string resources.
 */
package ch.valneza.disco.domain.initializers

import androidx.fragment.app.FragmentActivity
import ch.valneza.disco.R
import ch.valneza.disco.domain.analytics.DiscoMediaPulseTracker
import ch.valneza.unity.disco.base.domain.initializers.ActivityInitializer
import ch.valneza.unitysdk.data.AppDispatchers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MediaPulseInitializer @Inject constructor(
    appDispatchers: AppDispatchers,
    private val mediaTracker: DiscoMediaPulseTracker
) : ActivityInitializer {

    /**
     * Resolved from appDispatchers on the first init call, not at injection.
     */
    private val coroutineScope: CoroutineScope by lazy { appDispatchers.coroutineScopeFor() }

    override fun init(activity: FragmentActivity) {
        // init returns at once and the tracker is set up asynchronously, so callers cannot assume
        // tracking is ready when init returns.
        coroutineScope.launch {
            mediaTracker.init(
                application = activity.application,
                pubId = activity.getString(R.string.mediaPulsePublisherId),
                appName = activity.getString(R.string.mediaPulseApplicationName),
                brand = activity.getString(R.string.mediaPulseBrand)
            )
        }
    }
}

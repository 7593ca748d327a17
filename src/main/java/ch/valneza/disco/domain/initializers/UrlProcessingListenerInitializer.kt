/*
 * Connects the shared UrlProcessing utility to the app's deep-link handling, but only for
 * MainActivity. init sets the website URL from remote configuration and a host provider that
 * delegates to DefaultHostsChecker. It then adds a lifecycle observer that installs the deep-link
 * listener on ON_CREATE and removes it on ON_DESTROY. Because these values are held on
 * UrlProcessing itself, they affect URL handling across the whole app.
 */
package ch.valneza.disco.domain.initializers

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import ch.valneza.disco.domain.deeplink.DeepLinksHandler
import ch.valneza.disco.ui.screens.MainActivity
import ch.valneza.unity.disco.base.data.FirebaseConfigValuesProvider
import ch.valneza.unity.disco.base.domain.initializers.ActivityInitializer
import ch.valneza.unity.disco.base.misc.utils.UrlProcessing
import ch.valneza.unity.domain.usecases.app.DefaultHostsChecker
import javax.inject.Inject

/**
 * Initializer used to register url processing listener which will be used to process urls with
 * [ch.valneza.unity.disco.base.misc.utils.UrlProcessing] utils
 */
class UrlProcessingListenerInitializer @Inject constructor(
    private val deepLinksHandler: DeepLinksHandler,
    private val firebaseConfigValuesProvider: FirebaseConfigValuesProvider,
    private val defaultHostsChecker: DefaultHostsChecker,
) : ActivityInitializer {

    /**
     * Each URI is passed to the deep-link handler with both extra arguments null.
     */
    val listener = UrlProcessing.UrlProcessingListener { uri ->
        deepLinksHandler.handleDeepLink(
            uri, null, null
        )
    }

    private val defaultHostsProvider = UrlProcessing.DefaultHostProvider { url ->
        defaultHostsChecker.isHostAllowedToAddSpecialParameters(url)
    }

    override fun init(activity: FragmentActivity) {
        // Other activities leave UrlProcessing unchanged.
        if (activity !is MainActivity) return

        UrlProcessing.websiteUrl = firebaseConfigValuesProvider.getWebSiteUrl()
        UrlProcessing.defaultHostProvider = defaultHostsProvider

        // The listener is cleared on ON_DESTROY, so UrlProcessing stops calling the deep-link
        // handler once the activity is gone.
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_CREATE) {
                    UrlProcessing.urlProcessingListener = listener
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    UrlProcessing.urlProcessingListener = null
                }
            }
        })
    }

}

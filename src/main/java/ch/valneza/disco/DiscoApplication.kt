/*
 * Sets up logging and builds the app-wide set of shared objects when the process starts. onCreate
 * plants a Timber debug tree, then creates one AppComponent and stores it in the companion's
 * applicationComponent, where screens such as MainActivity and FeedsFragment read their
 * dependencies. AppComponent creates every dependency eagerly as a property. Initializers run top
 * to bottom, so a property may only use those declared above it. The remote config instance feeds
 * the config values provider and the config manager, and that provider in turn feeds the category
 * use case, the item UI parameters and the hosts checker.
 */
package ch.valneza.disco

import android.app.Application
import android.content.Context
import ch.valneza.disco.data.DiscoApiRepository
import ch.valneza.disco.domain.analytics.DiscoMediaPulseTracker
import ch.valneza.disco.domain.deeplink.DeepLinksHandler
import ch.valneza.disco.domain.feeds.DiscoItemUIParametersProvider
import ch.valneza.disco.domain.usecase.CategoryUseCase
import ch.valneza.disco.domain.usecase.MenuResponseOverrider
import ch.valneza.unity.disco.base.data.FirebaseConfigValuesProvider
import ch.valneza.unity.domain.usecases.app.ApplicationStateManager
import ch.valneza.unity.domain.usecases.app.DefaultHostsChecker
import ch.valneza.unity.domain.usecases.firebase.FirebaseConfigManager
import ch.valneza.unity.firebase.events.data.FirebaseRemoteConfigPreferences
import ch.valneza.unitysdk.config.UnityDataConfig
import ch.valneza.unitysdk.data.AppDispatchers
import ch.valneza.unitysdk.data.local.UnityPreferenceUtils
import ch.valneza.unitysdk.data.local.db.converter.ObjectToStringConverter
import ch.valneza.unitysdk.data.repository.UnityRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import timber.log.Timber

class DiscoApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        // Assigned after Timber is planted. Because the property is lateinit, any read of
        // applicationComponent before this line runs throws.
        applicationComponent = AppComponent(this)
    }

    /** The app's shared singletons, built once when the application is created. */
    class AppComponent(private val context: Context) {
        fun provideContext(): Context = context

        // Remote values not fetched yet read as the bundled defaults
        val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance().apply {
            setDefaultsAsync(DefaultsXmlParser.getDefaultsFromXml(context, R.xml.remote_config_defaults).toMap())
        }
        /**
         * One instance is shared by the config values provider and the category use case, so both
         * read the same stored preferences.
         */
        val preferenceUtils = UnityPreferenceUtils(context)
        /**
         * Must stay below remoteConfig and preferenceUtils, since it is built from them. Later
         * properties that take configValuesProvider must likewise stay below it.
         */
        val configValuesProvider = FirebaseConfigValuesProvider(
            context, ObjectToStringConverter(), remoteConfig, UnityDataConfig(), preferenceUtils
        )
        val firebaseConfigManager = FirebaseConfigManager(remoteConfig)
        val unityRepository = UnityRepository()
        val discoApiRepository = DiscoApiRepository()
        /**
         * The MenuResponseOverrider passed here returns the menus unchanged, so menus reach the
         * use case as the API served them.
         */
        val categoryUseCase = CategoryUseCase(
            discoApiRepository, unityRepository, configValuesProvider,
            firebaseConfigManager, preferenceUtils, MenuResponseOverrider()
        )
        val itemUIParametersProvider = DiscoItemUIParametersProvider(context, configValuesProvider)
        val appDispatchers = AppDispatchers()
        val applicationStateManager = ApplicationStateManager()
        val discoMediaPulseTracker = DiscoMediaPulseTracker()
        val deepLinksHandler = DeepLinksHandler(context)
        val defaultHostsChecker = DefaultHostsChecker(configValuesProvider)
        val firebaseRemoteConfigPreferences = FirebaseRemoteConfigPreferences(context)
    }

    companion object {
        /**
         * Set once per process in onCreate. Every screen reads this same component.
         */
        lateinit var applicationComponent: AppComponent
    }
}

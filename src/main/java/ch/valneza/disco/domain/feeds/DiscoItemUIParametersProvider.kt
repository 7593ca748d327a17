/*
 * Bundles the remote config values with five helpers that the feed transformation uses. Each
 * helper is created once per provider, from the given context where it needs one.
 */
package ch.valneza.disco.domain.feeds

import android.content.Context

import ch.valneza.disco.misc.utils.AssetsDataManager
import ch.valneza.disco.misc.utils.ListElementsBuilder
import ch.valneza.disco.misc.utils.NetworkUtils
import ch.valneza.disco.misc.utils.StringProvider
import ch.valneza.disco.misc.utils.TimeUtils
import ch.valneza.unity.disco.base.data.FirebaseConfigValuesProvider

/** What the feed transformation needs besides the feed itself. */
class DiscoItemUIParametersProvider(context: Context, val firebaseRemoteConfig: FirebaseConfigValuesProvider) {
    val stringProvider = StringProvider(context)
    val listElementsBuilder = ListElementsBuilder()
    /**
     * Its asset cache lives as long as this provider does.
     */
    val assetsDataManager = AssetsDataManager(context)
    val timeUtils = TimeUtils()
    val networkUtils = NetworkUtils(context)
}

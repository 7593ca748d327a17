package ch.valneza.unity.domain.usecases.app

import android.net.Uri
import ch.valneza.unity.disco.base.data.FirebaseConfigValuesProvider

class DefaultHostsChecker(private val configValuesProvider: FirebaseConfigValuesProvider) {

    /** Only URLs on the website's own host get the special parameters. */
    fun isHostAllowedToAddSpecialParameters(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        val websiteHost = configValuesProvider.getWebSiteUrl()?.let { Uri.parse(it).host }
        return host.equals(websiteHost, ignoreCase = true)
    }
}

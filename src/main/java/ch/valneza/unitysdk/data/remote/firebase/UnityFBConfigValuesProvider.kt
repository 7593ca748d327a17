/*
 * Typed access to remote config values. The raw getters read strings by key, and the model getters
 * hand those strings to ObjectToStringConverter, which parses them with Gson into the small
 * classes at the end of the file. The tenant-specific URLs are endpoint templates whose {tenantID}
 * placeholder is filled in. The API environment comes from a stored preference rather than from
 * remote config.
 */
package ch.valneza.unitysdk.data.remote.firebase

import ch.valneza.unity.sdk.model.data.firebase.ThemeSettings
import ch.valneza.unitysdk.config.UnityDataConfig
import ch.valneza.unitysdk.data.local.UnityPreferenceUtils
import ch.valneza.unitysdk.data.local.db.converter.ObjectToStringConverter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The SDK's typed view of the remote config values (JSON values parsed with Gson). */
open class UnityFBConfigValuesProvider(
    private val objectToStringConverter: ObjectToStringConverter,
    private val remoteConfig: FirebaseRemoteConfig,
    private val dataConfig: UnityDataConfig,
    private val preferenceUtils: UnityPreferenceUtils
) {

    /**
     * The raw getters are open. A subclass that overrides one also changes the parsed model built
     * from it, because the model getters call these methods.
     */
    open fun getApiEndpointsString(): String = remoteConfig.getString(API_ENDPOINTS)

    open fun getRootURLsString(): String = remoteConfig.getString(ROOT_URL)

    /**
     * Declared nullable, although the value comes straight from getString.
     */
    open fun getWebSiteUrl(): String? = remoteConfig.getString(WEBSITE_URL)

    /**
     * Parses the rootUrl JSON on every call. An empty value gives null, and malformed JSON makes
     * Gson throw; nothing here catches it.
     */
    fun getRootURLsModel() = objectToStringConverter.fromString(getRootURLsString(), RootURLs::class.java) as RootURLs?

    fun getApiEndpointsModel() =
        objectToStringConverter.fromString(getApiEndpointsString(), ApiEndpoints::class.java) as ApiEndpoints?

    val firebaseNewsBriefingConfig: NewsBriefingConfig?
        get() = objectToStringConverter.fromString(
            remoteConfig.getString(NEWS_BRIEFING_CONFIG), NewsBriefingConfig::class.java
        ) as NewsBriefingConfig?

    val firebaseNewsBriefingCategoryInfo: NewsBriefingCategoryInfo?
        get() = objectToStringConverter.fromString(
            remoteConfig.getString(NEWS_BRIEFING_CATEGORY_INFO), NewsBriefingCategoryInfo::class.java
        ) as NewsBriefingCategoryInfo?

    // The environment follows the OIDC staging preference.
    fun getApiType() = if (preferenceUtils.isUseOIDCStaging()) ApiType.staging else ApiType.prod

    fun getArticlesCategoriesUrl(tenantId: String): String? =
        getApiEndpointsModel()?.categories?.replace(TENANT_ID, tenantId)

    /**
     * Unlike the categories URL, a missing menus entry gives an empty string rather than null.
     */
    fun getMenuFeedUrl(tenantId: String): String = getApiEndpointsModel()?.menus.orEmpty().replace(TENANT_ID, tenantId)

    /**
     * Remote config keys; these must match the keys set in the console or in the defaults.
     */
    companion object {
        const val API_ENDPOINTS = "apiEndpoints"
        const val ROOT_URL = "rootUrl"
        const val WEBSITE_URL = "websiteURL"
        const val NEWS_BRIEFING_CONFIG = "newsBriefingConfig"
        const val NEWS_BRIEFING_CATEGORY_INFO = "newsBriefingCategoryInfo"
        // The placeholder is matched literally and is case-sensitive.
        private const val TENANT_ID = "{tenantID}"
    }
}

/**
 * The entries are lowercase; the annotation silences the naming warning.
 */
@Suppress("EnumEntryName")
enum class ApiType { prod, staging }

/**
 * Gson targets: a field missing from the JSON stays null.
 */
class RootURLs(val category: String? = null, val tag: String? = null)

class ApiEndpoints(
    val categories: String? = null,
    val menus: String? = null,
    val newsletter: Newsletter? = null,
    val mostPopular: String? = null
)

class Newsletter(val url: String? = null, val images: String? = null, val subscription: String? = null)

/**
 * One ThemeSettings for each appearance, dark and light.
 */
class NewsBriefingConfig(val dark: ThemeSettings? = null, val light: ThemeSettings? = null)

class NewsBriefingCategoryInfo(val categoryId: String? = null)

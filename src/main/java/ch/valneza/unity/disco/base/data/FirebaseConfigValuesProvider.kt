/*
 * Resolves app settings from Firebase Remote Config, extending the SDK's base provider with
 * app-specific keys and typed models. Most getters read the live remote value on each access, and
 * JSON values are turned into model objects through the shared ObjectToStringConverter. Some
 * endpoint getters fall back to the bundled remote_config_defaults XML when the remote value is
 * empty. Several JSON settings hold one entry per environment, and the entry is chosen by a
 * staging preference or by the inherited API type. Keys are the companion constants, so renaming
 * one changes which remote parameter is read.
 */
package ch.valneza.unity.disco.base.data

import android.content.Context

import ch.valneza.unity.di.AppScope
import ch.valneza.unity.disco.base.R
import ch.valneza.unity.disco.base.misc.helpers.Strings
import ch.valneza.unity.disco.base.model.EditorsUrl
import ch.valneza.unity.disco.base.model.FirebaseBottomSectionsConfigUpdated
import ch.valneza.unity.disco.base.model.FirebaseEndOfArticleSections
import ch.valneza.unity.disco.base.model.FirebaseMostPopularConfig
import ch.valneza.unity.disco.base.model.GiftConfig
import ch.valneza.unity.disco.base.model.LayoutMappingModel
import ch.valneza.unity.disco.base.model.NumberOfRecommenderT11
import ch.valneza.unity.disco.base.model.RecommenderConfig
import ch.valneza.unity.domain.misc.extensions.isDarkMode
import ch.valneza.unity.sdk.model.data.firebase.ThemeSettings
import ch.valneza.unitysdk.config.UnityDataConfig
import ch.valneza.unitysdk.data.local.UnityPreferenceUtils
import ch.valneza.unitysdk.data.local.db.converter.ObjectToStringConverter
import ch.valneza.unitysdk.data.remote.firebase.UnityFBConfigValuesProvider

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import timber.log.Timber

/**
 * The same dependencies are handed to the base class and kept here, so inherited parsing and the
 * getters below read the same remoteConfig and preferences.
 */
@AppScope
class FirebaseConfigValuesProvider @Inject constructor(
    private val context: Context,
    private val objectToStringConverter: ObjectToStringConverter,
    private val remoteConfig: FirebaseRemoteConfig,
    private val dataConfig: UnityDataConfig,
    private val preferenceUtils: UnityPreferenceUtils
) : UnityFBConfigValuesProvider(
    objectToStringConverter,
    remoteConfig,
    dataConfig,
    preferenceUtils
) {

    // Reads a value from the bundled remote config defaults
    private fun getStringFromXMLMap(key: String): String {
        // Parses the bundled defaults XML again on every call; nothing is cached between lookups.
        val defaultMap =
            DefaultsXmlParser.getDefaultsFromXml(context, R.xml.remote_config_defaults)
        Timber.d("TTT get value from the default map ${defaultMap[key]}")
        // A key missing from the defaults, or holding no string, becomes an empty string, so
        // callers never get null.
        return defaultMap[key] as String? ?: ""
    }

    override fun getApiEndpointsString(): String {
        // The remote value wins; only an empty string from the base class falls back to the
        // "apiEndpoints" default.
        return super.getApiEndpointsString().ifEmpty { getStringFromXMLMap("apiEndpoints") }
    }

    override fun getRootURLsString(): String {
        return super.getRootURLsString().ifEmpty { getStringFromXMLMap("rootUrl") }
    }

    override fun getWebSiteUrl(): String? {
        // Both null and empty count as unset here, so either one falls back to the "websiteURL"
        // default.
        return super.getWebSiteUrl().takeUnless { it.isNullOrEmpty() } ?: getStringFromXMLMap("websiteURL")
    }

    fun getParameterByKey(key: String): String? {
        return when {
            // getKeysByPrefix matches any known key that starts with this text, so the value is
            // read when at least one such key exists. Otherwise the result is an empty string,
            // never null.
            remoteConfig.getKeysByPrefix(key).isNotEmpty() -> remoteConfig.getString(key)
            else -> ""
        }
    }

    fun getParameterOrValue(key: String, defaultValue: String?): String? {
        val parameter = getParameterByKey(key)
        // An empty result from getParameterByKey, as judged by Strings.isNotEmpty, is replaced by
        // defaultValue, which may itself be null.
        return if (Strings.isNotEmpty(parameter)) parameter else defaultValue
    }

    /**
     * Parses the JSON again on each access. Whether an empty or malformed value gives null depends
     * on the converter.
     */
    val bottomSections: FirebaseEndOfArticleSections?
        get() = objectToStringConverter.fromString(
            remoteConfig.getString(END_OF_ARTICLE_SECTIONS),
            FirebaseEndOfArticleSections::class.java
        ) as FirebaseEndOfArticleSections?

    fun getCategoryUrl(tenantId: String, category: String) = getRootURLsModel()?.category.let {
        // If the root-URL model or its category is null, the template comes from dataConfig's
        // defaults. For example, tenantId "a" and category "b" fill "{tenantID}/{categoryID}" to
        // give "a/b".
        it ?: dataConfig.getDefaultRootURLs().category
    }?.replace("{tenantID}", tenantId)
        ?.replace("{categoryID}", category)


    /**
     * Same fallback as getCategoryUrl, with only the {tenantID} placeholder filled.
     */
    fun getTag(tenantId: String) = getRootURLsModel()?.tag.let {
        it ?: dataConfig.getDefaultRootURLs().tag
    }?.replace("{tenantID}", tenantId)

    /**
     * Returns null when the endpoints model, its newsletter block or the url is missing.
     */
    fun getNewsLetterUrl(): String? {
        getApiEndpointsModel()?.newsletter?.url?.let {
            // getWebSiteUrl already falls back to the XML default, so "" is used only if that
            // still yields null. A template like "{websiteURL}/nl" then becomes "/nl".
            val websiteUrl = getWebSiteUrl() ?: ""
            return it.replace("{websiteURL}", websiteUrl)
        }
        return null
    }


    /**
     * Same substitution as getNewsLetterUrl, applied to the newsletter images template.
     */
    fun getNewsLetterImageUrl(): String? {
        getApiEndpointsModel()?.newsletter?.images?.let {
            val websiteUrl: String = getWebSiteUrl() ?: ""
            return it.replace("{websiteURL}", websiteUrl)
        }
        return null
    }

    /**
     * Same substitution as getNewsLetterUrl, applied to the subscription template.
     */
    fun getNewsLetterSubscriptionUrl(): String? {
        getApiEndpointsModel()?.newsletter?.subscription?.let {
            val websiteUrl = getWebSiteUrl() ?: ""
            return it.replace("{websiteURL}", websiteUrl)
        }
        return null
    }


    fun getMostPopularUrl(): String? {
        // If the model or mostPopular is missing, a fixed endpoint string is used, so the result
        // is never null despite the nullable type.
        return getApiEndpointsModel()?.mostPopular.let {
            it ?: "https://api.example/v1/recommender"
        }
    }

    val pushLibraryConfig: String
        get() {
            // Resolve the key once so the remote read and the XML fallback use the same staging or
            // production key.
            val key = pushLibraryKey
            val value = remoteConfig.getString(key)

            return when {
                // An empty remote value falls back to the bundled default under that same key.
                value.isEmpty() -> getStringFromXMLMap(key)
                else -> value
            }
        }

    val contactPageURL: String?
        get() = remoteConfig.getString(CONTACT_PAGE)
    val editorPickUrl: EditorsUrl?
        get() {
            // The staging OIDC preference selects which entry of the per-environment JSON map is
            // returned.
            val apiType = if (preferenceUtils.isUseOIDCStaging()) "staging" else "prod"

            // The JSON is expected to be an object keyed by "staging" and "prod". The TypeToken
            // keeps the generic map type so the values become EditorsUrl objects.
            val map = objectToStringConverter.fromString(remoteConfig.getString(EditorsPickUrl), object : TypeToken<LinkedHashMap<String, EditorsUrl>>() {}.type) as LinkedHashMap<String, EditorsUrl>?

            return map?.get(apiType)
        }
    

    val dynamicSectionPreloadRange: Int
        get() = remoteConfig.getLong(DYNAMIC_SECTION_PRELOADRANGE).toInt()
    val emergencyTokenUserId: String
        get() = remoteConfig.getString(EMERGENCY_TOKEN_USER_ID)

    fun getFAQPageURL(): String? = remoteConfig.getString(FAQPage)

    val feedURLOverride: String
        get() = remoteConfig.getString(FeedURLOverride)

    val firebaseNewsBriefingThemeBaseOnDarkStatus: ThemeSettings?
        get() {
            // Read the inherited news-briefing config once, then choose its dark or light theme
            // from the context's current night mode. A null config gives null.
            val newsBriefingConfig = firebaseNewsBriefingConfig
            return when {
                context.isDarkMode() -> newsBriefingConfig?.dark
                else -> newsBriefingConfig?.light
            }
        }

    val giftConfig: GiftConfig?
        get() {
            // Uses the same staging/prod selection as editorPickUrl, applied to the GiftConfig
            // JSON.
            val apiType = if (preferenceUtils.isUseOIDCStaging()) "staging" else "prod"

            val map = objectToStringConverter.fromString(remoteConfig.getString(GiftConfig), object : TypeToken<LinkedHashMap<String, GiftConfig>>() {}.type) as LinkedHashMap<String, GiftConfig>?

            return map?.get(apiType)
        }

    val iFrameTeaserMargin: String?
        get() = remoteConfig.getString(IFRAME_TEASER_MARGIN)
    val layoutMapping: LayoutMappingModel?
        get() = objectToStringConverter.fromString(
            remoteConfig.getString(MAPPING_LAYOUT),
            LayoutMappingModel::class.java
        ) as LayoutMappingModel?
    val mostPopularConfig: FirebaseMostPopularConfig?
        get() = objectToStringConverter.fromString(
            remoteConfig.getString(MOST_POPULAR),
            FirebaseMostPopularConfig::class.java
        ) as FirebaseMostPopularConfig?

    val numberOfRecommendedT11: NumberOfRecommenderT11?
        get() = objectToStringConverter.fromString(
            remoteConfig.getString(NUMBER_OF_RECOMMENDED_T_11),
            NumberOfRecommenderT11::class.java
        ) as NumberOfRecommenderT11?

    fun getOIDCConfig(): String = remoteConfig.getString(BAZ_OIDC_CONFIG)

    val paywallRemoveEmptyOverlay: String?
        get() = getParameterByKey(PAYWALL_REMOVE_EMPTY_OVERLAY)

    val paywallServiceId: String
        get() = remoteConfig.getString(PAYWALL_SERVICE_ID)
    val pianoConfig: String
        get() = remoteConfig.getString(PIANO_FB_CONFIG)
    val pianoOverlayCss: String
        get() = remoteConfig.getString(PIANO_OVERLAY_CSS)
    val pianoTermIdMap: String
        get() = remoteConfig.getString(PIANO_TERM_ID_TO_PRODUCT_ID_MAP)
    val privacyAndTermsURL: String?
        get() = remoteConfig.getString(PrivacyAndTermsURL)
    val recommenderConfig: RecommenderConfig?
        get() {
            // Unlike editorPickUrl and giftConfig, the map key here is the name of the inherited
            // getApiType() value, not the OIDC staging flag.
            val map = objectToStringConverter.fromString(recommenderConfigString, object : TypeToken<LinkedHashMap<String, RecommenderConfig>>() {}.type) as LinkedHashMap<String, RecommenderConfig>?

            return map?.get(getApiType().name)
        }

    val recommenderConfigString: String
        get() = remoteConfig.getString(RECOMMENDER_CONFIG)
    val sendBoutiquePurchaseInfo: String
        get() = remoteConfig.getString(SEND_BOUTIQUE_PURCHASE_INFO)
    val t11StoriesCount: Long
        get() = remoteConfig.getLong(T11StoriesCount)
    val tokenAlwaysRefresh: String
        get() = remoteConfig.getString(TOKEN_ALWAYS_REFRESH)
    val unityCommentsUrl: String
        get() = remoteConfig.getString(UNITY_COMMENTS_URL)
    val updatedBottomSections: FirebaseBottomSectionsConfigUpdated?
        get() = objectToStringConverter.fromString(
            remoteConfig.getString(ARTICLE_FOOTER_SECTIONS_CONFIG),
            FirebaseBottomSectionsConfigUpdated::class.java
        ) as FirebaseBottomSectionsConfigUpdated?
    val userAccountConfigString: String
        get() = remoteConfig.getString(USER_ACCOUNT_CONFIG)

    private val pushLibraryKey: String
        get() = if (preferenceUtils.isStagingPush()) PUSH_NOTIFICATIONS_LIBRARY_STAGING_KEY else PUSH_NOTIFICATIONS_LIBRARY_KEY

    fun hasPianoOverlayCss(): Boolean {
        // Checks whether any key starts with the CSS key, which lets callers tell "not configured"
        // from "configured as empty".
        return remoteConfig.getKeysByPrefix(PIANO_OVERLAY_CSS).isNotEmpty()
    }

    fun shouldShowPermissionOnFirstStart(): Boolean =
        remoteConfig.getBoolean(SHOW_ALL_PERMISSION_ON_FIRST_START)

    /**
     * Remote Config parameter names. They must match the keys used remotely and, for getters with
     * an XML fallback, the keys in the bundled defaults.
     */
    companion object {
        const val ARTICLE_FOOTER_SECTIONS_CONFIG = "ArticleFooterSectionsConfig"
        const val CONTACT_PAGE = "contactPage"

        const val DYNAMIC_SECTION_PRELOADRANGE = "DynamicSectionPreloadRange"
        const val EMERGENCY_TOKEN_USER_ID = "EmergencyTokenUserId"
        const val END_OF_ARTICLE_SECTIONS = "endOfArticleSections"
        const val EditorsPickUrl = "EditorsPickUrl"
        const val FAQPage = "FAQPage"
        const val FeedURLOverride = "feedURLOverride"
        const val IFRAME_TEASER_MARGIN = "iFrameTeaserMargin"
        const val MAPPING_LAYOUT = "MappingLayout"
        const val MOST_POPULAR = "MostPopular"
        const val NUMBER_OF_RECOMMENDED_T_11 = "numberOfRecommendedT_11"
        const val PAYWALL_REMOVE_EMPTY_OVERLAY = "paywall_remove_empty_overlay"
        const val PIANO_TERM_ID_TO_PRODUCT_ID_MAP = "PianoTermIdToProductIdMap"
        const val PAYWALL_SERVICE_ID = "paywallServiceID"
        const val PIANO_FB_CONFIG = "Piano"
        const val PIANO_OVERLAY_CSS = "PianoOverlayCss"
        const val PUSH_NOTIFICATIONS_LIBRARY_KEY = "push_library"
        const val PUSH_NOTIFICATIONS_LIBRARY_STAGING_KEY = "push_library_staging"
        const val PrivacyAndTermsURL = "PrivacyAndTermsURL"
        const val BAZ_OIDC_CONFIG = "oidc_config"
        const val RECOMMENDER_CONFIG = "recommender_config"
        const val SEND_BOUTIQUE_PURCHASE_INFO = "SendBoutiquePurchaseInfo"
        const val T11StoriesCount = "T11StoriesCount"
        const val TOKEN_ALWAYS_REFRESH = "TokenAlwaysRefresh"
        const val UNITY_COMMENTS_URL = "UnityCommentsUrl"
        const val USER_ACCOUNT_CONFIG = "UserAccountConfig"
        const val SHOW_ALL_PERMISSION_ON_FIRST_START = "ShowAllPermissionOnFirstStart"
        const val GiftConfig = "GiftConfig"
    }
}

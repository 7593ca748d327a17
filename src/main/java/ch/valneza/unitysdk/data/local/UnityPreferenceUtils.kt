/*
 * Reads the SDK's settings from a private shared-preferences file. Each getter reads the file
 * again. Absent keys give the defaults: tenant 1, with both staging flags off.
 */
package ch.valneza.unitysdk.data.local

import android.content.Context

/** The SDK's stored settings. */
class UnityPreferenceUtils(context: Context) {
    private val preferences = context.getSharedPreferences("unity_preferences", Context.MODE_PRIVATE)

    fun getTenantId() = preferences.getInt("tenantId", 1)

    fun isUseOIDCStaging() = preferences.getBoolean("useOIDCStaging", false)

    fun isStagingPush() = preferences.getBoolean("stagingPush", false)
}

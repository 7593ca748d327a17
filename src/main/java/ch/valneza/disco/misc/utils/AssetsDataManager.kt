package ch.valneza.disco.misc.utils

import android.content.Context

class AssetsDataManager(private val context: Context) {
    private val cache = mutableMapOf<String, String?>()

    /** The text of the asset file [key], read once; null when there is no such asset. */
    fun getValueFromCache(key: String): String? = cache.getOrPut(key) {
        runCatching { context.assets.open(key).bufferedReader().use { it.readText() } }.getOrNull()
    }
}

/*
 * Resolves string resource ids to text through the context it holds.
 */
package ch.valneza.disco.misc.utils

import android.content.Context

import androidx.annotation.StringRes

class StringProvider(private val context: Context) {
    fun getString(@StringRes id: Int): String = context.getString(id)
}

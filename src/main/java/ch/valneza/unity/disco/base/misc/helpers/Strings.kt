/*
 * Null-safe emptiness check that Java can call statically; a blank string such as " " still counts
 * as not empty.
 */
package ch.valneza.unity.disco.base.misc.helpers

object Strings {
    @JvmStatic
    fun isNotEmpty(value: String?) = !value.isNullOrEmpty()
}

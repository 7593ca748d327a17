/*
 * Masks out the night bits of the current UI mode. Only UI_MODE_NIGHT_YES counts as dark, so an
 * undefined night mode gives false.
 */
package ch.valneza.unity.domain.misc.extensions

import android.content.Context
import android.content.res.Configuration

fun Context.isDarkMode() =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

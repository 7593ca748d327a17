/*
 * Converts dp to pixels by scaling with the display density and rounding to the nearest pixel.
 */
package ch.valneza.unity.piano.misc

import android.content.Context

import kotlin.math.roundToInt

/**
 * For example, 10 dp at density 2.75 gives 27.5, and roundToInt rounds that up to 28.
 */
fun Context.convertDpToPixels(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

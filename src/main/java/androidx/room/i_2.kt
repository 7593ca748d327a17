/*
 * Runs one of three deferred actions, chosen by a, using c, b and d. Case 0 reports the SQL b with
 * the bind array d converted to a list; the other cases forward to a JS bridge or an image
 * callback.
 */
package androidx.room

import android.graphics.Bitmap

import ch.valneza.unitystory.ui.StoryDetailsJSObject

import tv.teads.sdk.utils.imageManager.ImageDownloader

/** Deferred action; [a] selects which one runs with [c], [b] and [d]. */
class i_2(
    @JvmField val a: Int,
    @JvmField val c: Any,
    @JvmField val b: Any,
    @JvmField val d: Any
) : Runnable {

    override fun run() {
        when (a) {
            0 -> (c as QueryInterceptorDatabase).c.onQuery(b as String, (d as Array<Any?>).toList())
            1 -> StoryDetailsJSObject.evaluateJs(c as StoryDetailsJSObject, b as String, d as String)
            else -> ImageDownloader.b(c as ImageDownloader, b as ImageDownloader.ImageDownloaderCallback, d as Bitmap)
        }
    }
}

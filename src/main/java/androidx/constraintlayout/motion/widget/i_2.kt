/*
 * Runs one of six deferred actions, chosen by the integer a, and casts b and c to the types that
 * action needs. If the types do not fit the chosen case, the cast fails with a ClassCastException,
 * and only when run executes.
 */
package androidx.constraintlayout.motion.widget

import android.graphics.Bitmap
import android.view.View

import com.google.android.exoplayer2.source.ads.AdsMediaSource

import java.io.IOException

import tv.teads.android.exoplayer2.ExoPlaybackException
import tv.teads.android.exoplayer2.ExoPlayerImplInternal
import tv.teads.android.exoplayer2.PlayerMessage
import tv.teads.android.exoplayer2.audio.AudioRendererEventListener
import tv.teads.android.exoplayer2.util.Log
import tv.teads.android.exoplayer2.util.Util
import tv.teads.coil.bitmap.RealBitmapReferenceCounter

/** Deferred action; [a] selects which one runs with [b] and [c]. */
class i_2(
    @JvmField val a: Int,
    @JvmField val b: Any,
    @JvmField val c: Any
) : Runnable {

    override fun run() {
        when (a) {
            0 -> {
                val viewTransition = b as ViewTransition
                val array = c as Array<View>
                val pathCreate = viewTransition.p
                // A value of -1 means there is no tag key; otherwise each view gets the current
                // System.nanoTime under that key.
                if (pathCreate != -1) {
                    array.forEach {
                        it.setTag(viewTransition.p, System.nanoTime())
                    }
                }
                // The same -1 check applies, but here the tag under q is cleared to null on every
                // view.
                if (viewTransition.q != -1) {
                    array.forEach {
                        it.setTag(viewTransition.q, null)
                    }
                }
            }
            // Forwards the IOException together with the b and c values held by the
            // AdsMediaSource.a_2 instance.
            1 -> (b as AdsMediaSource.a_2).`this$0`.k.handlePrepareError(b.b, b.c, c as IOException)
            2 -> com.longtailvideo.jwplayer.player.c.b(b as com.longtailvideo.jwplayer.player.c, c as List<*>)
            3 -> try {
                ExoPlayerImplInternal.b(c as PlayerMessage)
            } catch (e: ExoPlaybackException) {
                Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                // The checked failure is logged and rethrown as an unchecked one, so it surfaces
                // on whichever thread runs this action.
                throw RuntimeException(e)
            }
            4 -> {
                val eventDispatcher = b as AudioRendererEventListener.EventDispatcher
                // The String in c is passed to the dispatcher's listener b as the name of the
                // released decoder.
                Util.castNonNull(eventDispatcher.b).onAudioDecoderReleased(c as String)
            }
            else -> (b as RealBitmapReferenceCounter).b.put(c as Bitmap)
        }
    }
}

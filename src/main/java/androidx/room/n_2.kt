/*
 * Runs one of four deferred actions, chosen by a, using b and c. Case 2 is a countdown: each run
 * decrements a counter under a lock. Only the run that brings the counter to exactly zero executes
 * the wrapped Runnable, and any failure is routed to the callback's b method.
 */
package androidx.room

import ch.tamedia.digital.audience.AudienceCache

import kotlin.jvm.internal.Ref

import tv.teads.android.exoplayer2.mediacodec.f_2
import tv.teads.android.exoplayer2.util.Util
import tv.teads.android.exoplayer2.video.VideoRendererEventListener

/** Deferred action; [a] selects which one runs with [b] and [c]. */
class n_2(
    @JvmField val a: Int,
    @JvmField val b: Any,
    @JvmField val c: Any
) : Runnable {

    override fun run() {
        when (a) {
            0 -> (b as QueryInterceptorDatabase).c.onQuery(c as String, emptyList())
            1 -> AudienceCache.notifyListener(b as AudienceCache.ReadFromCacheListener, c as Ref.ObjectRef<*>)
            2 -> {
                val asynchronousMediaCodecCallback = b as f_2
                val runnable = c as Runnable
                synchronized(asynchronousMediaCodecCallback.a) {
                    // While l is set, runs are ignored and the counter is left unchanged.
                    if (!asynchronousMediaCodecCallback.l) {
                        asynchronousMediaCodecCallback.k -= 1
                        // With k at 2, the first run leaves 1 and does nothing, and the second
                        // reaches 0 and runs the Runnable. Going below 0 reports an
                        // IllegalStateException instead.
                        if (asynchronousMediaCodecCallback.k <= 0) {
                            if (asynchronousMediaCodecCallback.k < 0) {
                                asynchronousMediaCodecCallback.b(IllegalStateException())
                            } else {
                                asynchronousMediaCodecCallback.a()
                                try {
                                    runnable.run()
                                } catch (e: IllegalStateException) {
                                    asynchronousMediaCodecCallback.b(e)
                                } catch (e: Exception) {
                                    // Other exceptions are wrapped, so b always receives an
                                    // IllegalStateException.
                                    asynchronousMediaCodecCallback.b(IllegalStateException(e))
                                }
                            }
                        }
                    }
                }
            }
            else -> Util.castNonNull((b as VideoRendererEventListener.EventDispatcher).b).onVideoCodecError(c as Exception)
        }
    }
}

/*
 * Runs one of six deferred actions, chosen by a, on b. Case 4 builds the track groups of a k_2
 * once all its sample queues have an upstream format, then reports source info and preparation.
 * The last case notifies a SphericalGLSurfaceView's listeners and then tears down its surfaces.
 */
package androidx.room

import ch.valneza.disco.ui.screens.push.prompt.PushPromptFragment
import ch.valneza.unity.disco.base.domain.analytics.parcely.ParselyAnalyticsHelper
import ch.valneza.unity.disco.base.domain.analytics.parcely.`ParselyAnalyticsHelper$stateListener$1`
import ch.valneza.unity.ui.feature.ads.UnityBbwAdView

import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.k_2
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.MimeTypes

import tv.teads.android.exoplayer2.video.spherical.SphericalGLSurfaceView

/** Deferred action; [a] selects which one runs on [b]. */
class q_2(
    @JvmField val b: Any,
    @JvmField val a: Int
) : Runnable {

    override fun run() {
        when (a) {
            0 -> with(b as QueryInterceptorStatement) {
                // Passes the statement's own b and e fields to its callback d.
                d.onQuery(b, e)
            }
            1 -> PushPromptFragment.showPrompt(b as PushPromptFragment)
            2 -> `ParselyAnalyticsHelper$stateListener$1`.onStateChanged(b as ParselyAnalyticsHelper)
            3 -> UnityBbwAdView.hideAd(b as UnityBbwAdView)
            4 -> with(b as k_2) {
                // Finishes preparation once every sample queue knows its upstream format
                if (!J && !u && t && p != null) {
                    val seekMap = p
                    val sampleQueues = r
                    val size = sampleQueues.size
                    var index = 0
                    while (index < size) {
                        val queue = sampleQueues.get(index)
                        // If any queue has no upstream format yet, run returns and nothing is
                        // built; preparation then happens only on a later run.
                        if (queue!!.getUpstreamFormat() == null) {
                            return
                        }
                        index++
                    }
                    k.close()
                    val trackCount = r.size
                    val trackGroups = arrayOfNulls<TrackGroup>(trackCount)
                    val isAudioVideo = BooleanArray(trackCount)
                    // C takes the seek map's duration before the loop and is later reported in
                    // onSourceInfoRefreshed.
                    C = seekMap!!.durationUs
                    for (trackIndex in 0 until trackCount) {
                        var format = r.get(trackIndex)!!.getUpstreamFormat()!!
                        val mimeType = format.sampleMimeType
                        val isAudio = MimeTypes.isAudio(mimeType)
                        val isAudioOrVideo = isAudio || MimeTypes.isVideo(mimeType)
                        isAudioVideo[trackIndex] = isAudioOrVideo
                        // w ends up true if at least one track is audio or video.
                        w = isAudioOrVideo or w
                        val icyHeaders = q
                        if (icyHeaders != null) {
                            // Metadata from q is appended to audio tracks and to tracks whose s
                            // entry has b set; if the format has no metadata, it becomes the only
                            // metadata.
                            if (isAudio || s[trackIndex].b) {
                                val metadata = format.metadata
                                format = format.copyWithMetadata(
                                    if (metadata == null) Metadata(
                                        icyHeaders
                                    ) else metadata.copyWithAppendedEntries(
                                        icyHeaders
                                    )
                                )
                            }
                            // An audio format with an unknown bitrate of -1 takes q's bitrate,
                            // unless q's bitrate is also -1.
                            if (isAudio && format.bitrate == -1) {
                                val bitrate = icyHeaders.bitrate
                                if (bitrate != -1) {
                                    format = format.copyWithBitrate(bitrate)
                                }
                            }
                        }
                        trackGroups[trackIndex] = TrackGroup(format)
                    }
                    // x is 7 only when D is -1 and the duration equals Long.MIN_VALUE + 1; any
                    // other combination gives 1.
                    x = if (D == -1L && seekMap.durationUs == -9223372036854775807L) 7 else 1
                    v = k_2.d_2(
                        seekMap, TrackGroupArray(*trackGroups), isAudioVideo
                    )
                    // u is set before the callbacks, so a run re-entered from them returns at the
                    // first check.
                    u = true
                    e.onSourceInfoRefreshed(C, seekMap.isSeekable)
                    // checkNotNull throws if o is null, but onSourceInfoRefreshed has already been
                    // called by then.
                    Assertions.checkNotNull(o).onPrepared(this)
                }
                return
            }
            else -> with(b as SphericalGLSurfaceView) {
                val surface = h
                if (surface != null) {
                    // Listeners are told that the surface is destroyed before it is released.
                    for (videoSurfaceListener in a) {
                        videoSurfaceListener.onVideoSurfaceDestroyed(surface)
                    }
                }
                g?.release()
                surface?.release()
                // Clearing both fields means a second run skips the listeners and the release
                // calls.
                g = null
                h = null
            }
        }
    }
}

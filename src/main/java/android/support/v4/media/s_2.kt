/*
 * Acts as a factory for two extractor-factory interfaces and as a Bundleable creator that rebuilds
 * AdPlaybackState.AdGroup objects from a Bundle. fromBundle reads seven values under the keys
 * AdPlaybackState.AdGroup.b(0) through b(6). Each createExtractors variant either returns a new
 * one-element extractor array or hands off to b_2.a. The companion holds unrelated static helpers
 * for joining strings, logging through a zzge chain and null-checking three parameters.
 */
package android.support.v4.media

import android.net.Uri
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.wav.WavExtractor
import com.google.android.gms.measurement.internal.zzge

import kotlin.jvm.internal.Intrinsics

import tv.teads.android.exoplayer2.Bundleable
import tv.teads.android.exoplayer2.extractor.Extractor
import tv.teads.android.exoplayer2.extractor.mp4.Mp4Extractor
import tv.teads.android.exoplayer2.source.ads.AdPlaybackState

class s_2 : ExtractorsFactory, tv.teads.android.exoplayer2.extractor.ExtractorsFactory,
    Bundleable.Creator<Bundleable> {

    override fun fromBundle(bundle: Bundle): Bundleable {
        val id = bundle.getLong(AdPlaybackState.AdGroup.b(0))
        // If the count key is absent, count is -1; if the id key is absent, getLong's default
        // gives 0.
        val count = bundle.getInt(AdPlaybackState.AdGroup.b(1), -1)
        val parcelableArrayList = bundle.getParcelableArrayList<Uri>(AdPlaybackState.AdGroup.b(2))
        val intArray = bundle.getIntArray(AdPlaybackState.AdGroup.b(3))
        val longArray = bundle.getLongArray(AdPlaybackState.AdGroup.b(4))
        // Missing arrays are replaced by empty ones, so the AdGroup is never handed a null array.
        return AdPlaybackState.AdGroup(
            id,
            count,
            intArray ?: intArrayOf(),
            parcelableArrayList?.toTypedArray() ?: arrayOf(),
            longArray ?: longArrayOf(),
            bundle.getLong(AdPlaybackState.AdGroup.b(5)),
            bundle.getBoolean(AdPlaybackState.AdGroup.b(6))
        )
    }

    override fun createExtractors(): Array<Extractor> {
        return arrayOf(Mp4Extractor())
    }

    override fun createExtractors_2(): Array<com.google.android.exoplayer2.extractor.Extractor> {
        return arrayOf(WavExtractor())
    }

    override fun createExtractors(uri: Uri?, map: Map<String?, List<String?>?>?): Array<Extractor> {
        // Passes this factory, along with uri and map, to b_2.a, which builds the result.
        return tv.teads.android.exoplayer2.extractor.b_2.a(this, uri, map)
    }

    companion object {
        @JvmStatic
        fun a(prefix: String, middle: String?, suffix: String?): String {
            // A null middle or suffix is appended as the text null, so a("x", null, "y") gives
            // "xnully".
            return StringBuilder(prefix).append(middle).append(suffix).toString()
        }

        @JvmStatic
        fun b(measurement: zzge, message: String?) {
            measurement.zzay().zzd().zza(message)
        }

        @JvmStatic
        fun c(
            first: List<*>?,
            firstName: String,
            holder: RecyclerView.ViewHolder?,
            holderName: String,
            second: List<*>?,
            secondName: String
        ) {
            // The checks run in this order, so the first null among first, holder and second
            // throws, naming that parameter by the name given for it.
            Intrinsics.checkNotNullParameter(first, firstName)
            Intrinsics.checkNotNullParameter(holder, holderName)
            Intrinsics.checkNotNullParameter(second, secondName)
        }
    }
}

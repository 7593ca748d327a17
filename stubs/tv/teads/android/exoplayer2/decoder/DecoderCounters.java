// Stand-in for the Teads ExoPlayer fork's DecoderCounters (type only).
package tv.teads.android.exoplayer2.decoder;

public final class DecoderCounters {
}

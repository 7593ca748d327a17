// Stand-in for the Teads ExoPlayer fork's Extractor interface (marker only).
package tv.teads.android.exoplayer2.extractor;

public interface Extractor {
}
